/*
 * Delivers a reply's raw JSON text together with its result_code and result_message while a
 * spinner dialog covers the screen. OkGo calls convertResponse first, which reads the body and
 * stores the text and both fields in instance fields. onSuccess then hands those fields, not its
 * Response argument, to onParseSuccess.
 */
package com.eldezo.youwenedu.https;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * String回调类
 */

public abstract class DialogStringCallback extends AbsCallback<String> {

  private ProgressDialog dialog;

  private void initDialog(Context context){
    dialog = new ProgressDialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    dialog.setMessage("加载中...");
  }
  public DialogStringCallback(Context context) {
    initDialog(context);
  }

  @Override public void onStart(Request<String, ? extends Request> request) {
    super.onStart(request);
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }

  @Override public void onSuccess(Response<String> response) {
    // These values come from the fields convertResponse filled; a body
    // {"result_code":1,"result_message":"ok"} arrives as that full text, 1 and "ok".
    onParseSuccess(responseBody, result_code, result_message);
  }

  @Override public void onFinish() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  @Override public String convertResponse(okhttp3.Response response) throws Throwable {
    ResponseBody body = response.body();
    // A null body returns null and leaves the three fields untouched.
    if (body == null) {
      return null;
    }
    responseBody = body.string();

    // If the text is not a JSON object, or lacks result_code or result_message, these calls throw,
    // so conversion fails and onParseSuccess is not reached.
    JSONObject jsonObj = new JSONObject(responseBody);
    result_code = jsonObj.getInt("result_code");
    result_message = jsonObj.getString("result_message");

    return responseBody;
  }

  private String responseBody;
  private int result_code;
  private String result_message;
  public abstract void onParseSuccess(String responseBody, int result_code, String result_message) ;
}
