/*
 * Wraps JsonCallBack with a modal spinner dialog. The dialog is built in the constructor from the
 * given Context, shown when the request starts and dismissed when it finishes, on both success and
 * failure.
 */
package com.eldezo.youwenedu.https;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;

public abstract class DialogCallback<T> extends JsonCallBack<T> {

  private ProgressDialog dialog;

  /**
   * This runs from the constructor, so the Context must be able to host a dialog at that point;
   * requestWindowFeature has to come before the dialog is first shown.
   */
  private void initDialog(Context context){
    dialog = new ProgressDialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    dialog.setMessage("加载中...");
  }
  public DialogCallback(Context context, Class<T> clazz) {
    super(clazz);
    initDialog(context);
  }

  public DialogCallback(Context context, Type type) {
    super(type);
    initDialog(context);
  }

  @Override public void onStart(Request<T, ? extends Request> request) {
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }

  @Override public void onFinish() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
