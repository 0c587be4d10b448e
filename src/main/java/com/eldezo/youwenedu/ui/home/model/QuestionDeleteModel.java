/*
 * Sends a delete request for the question with the given id and, when the server reports success,
 * posts a ChangeSuccessEvent tagged with fromType and shows a short toast. The request starts as
 * soon as an id is supplied, through either the two-argument constructor or setId. The callback
 * reads context and fromType only when the response arrives, so both must be set by then. Failures
 * are ignored, and isSuccess then stays at its last value.
 */
package com.eldezo.youwenedu.ui.home.model;

import android.content.Context;

import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.ToastUtil;

import retrofit2.Call;

public class QuestionDeleteModel {
    private Context                    context;
    /**
     * Holds the outcome of the latest response only; it stays false until a response passes
     * isRequestSuccess, so reading it right after setId still shows the old value.
     */
    private boolean                    isSuccess = false;
    private int                        id;
    private int                        fromType;
    private int                        questionType;

    public boolean isSuccess (){
        return isSuccess;
    }
    public QuestionDeleteModel(Context context, int id) {
        this.id = id;
        init(id);
        this.context = context;
    }
    public QuestionDeleteModel(Context context){
        this.context=context;
    }

    public void setId(int id) {
        // Each call starts a new delete request at once, so calling it twice sends two requests.
        this.id = id;
         init(id);
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    private void init(int id) {
        // The id goes in the query string, e.g. id 7 gives MyQuestionDelete + "?id=7".
        String url = IAdress.MyQuestionDelete + "?id=" + id;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().MyCourseCommentDelete(url)
                .enqueue(new CallbackImple<ResentPswData>() {
                    @Override
                    public void onSuccess(Call<ResentPswData> call, ResentPswData data) {
                        // The code and message from the body decide success; the event and toast
                        // follow only when it passes.
                        isSuccess = instance.isRequestSuccess(context, data.getCode(), data.getMsg());
                        if (isSuccess) {
                            ChangeSuccessEvent event = new ChangeSuccessEvent(fromType, isSuccess);
                            EventUtil.post(event);
                            ToastUtil.showShortToast(context, "删除成功");
                        }
                    }

                    @Override
                    public void onError(Call<ResentPswData> call, Throwable t) {

                    }
                });
    }
}
