/*
 * Funnels every Retrofit outcome into two abstract hooks: onSuccess for a 2xx reply with a body,
 * and onError for everything else. onFailure passes transport failures straight through.
 * onResponse turns an HTTP error into a Throwable whose message is the raw error body. On status
 * 401 it first logs the user out, shows a toast and opens the login screen.
 */
package com.eldezo.youwenedu.https;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.base.ErrorMessageBean;
import com.eldezo.youwenedu.ui.mine.activity.LoginActivity;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单个实体类接口回调
 * @param <T> 响应实体类型
 */
public abstract class CallbackImple<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response != null) {
            // A 2xx reply with a null body, such as a 204, falls to the else branch; its errorBody
            // is null as well, so it ends as the "response errorBody is null" error.
            if (response.isSuccessful() && response.body() != null) {
                onSuccess(call, response.body());
            } else {
                int errorcode = response.code();
                if (response.errorBody() != null) {
                    String mess = null;
                    try {
                        // string() consumes the body, so it is read once here and the same text is
                        // reused for the log, the parse and the error message.
                        mess = response.errorBody().string();
                        Log.e("okErrorMessageBean", mess);
                        // If this throws on non-JSON text, control jumps to the JsonParseException
                        // branch, and the 401 handling below does not run.
                        ErrorMessageBean errorMessageBean = new Gson().fromJson(mess, ErrorMessageBean.class);

                        // The session is cleared and login started before onError runs, so the
                        // subclass's error handler already sees a logged-out state.
                        if (errorcode == 401) {
                            UserManager.getInstance().logOut();
                            ToastUtil.showShortToast(App.context,"登录已经过期，请重新登录");
                            LoginActivity.start(App.context);
                        }
                        onError(call, new Throwable(mess));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // When reading fails, the body text is lost, so a fixed message is passed
                        // on and the 401 handling is skipped.
                        onError(call, new Throwable("response errorBody read stream IOException "));
                    } catch (JsonParseException e) {
                        // 错误内容不是 JSON（如纯文本或 HTML 错误页）：原样交给 onError
                        onError(call, new Throwable(mess));
                    }
                } else {
                    onError(call, new Throwable("response errorBody is null"));
                }
            }
        } else {
            onError(call, new Throwable("response is null"));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(call, t);
    }

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(Call<T> call, Throwable t);
}
