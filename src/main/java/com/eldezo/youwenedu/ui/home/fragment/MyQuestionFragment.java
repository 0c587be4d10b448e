/*
 * Lists the user's own questions through QuestionFragment's paging, switching the endpoint and
 * putting the adapter in my-question mode with a delete callback. The callback hands the question
 * id to a shared QuestionDeleteModel. A main-thread ChangeSuccessEvent of type 4 that reports
 * success then reloads page one.
 */
package com.eldezo.youwenedu.ui.home.fragment;

import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.ui.home.adapter.HomeQuestionAnswerAdapter;
import com.eldezo.youwenedu.ui.home.model.QuestionDeleteModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答-我的提问：可删除自己的问题，删除成功后刷新
 */
public class MyQuestionFragment extends QuestionFragment {

    /**
     * Created on the first delete and reused for later ones; its type 4 must match the check in
     * onChangeSuccess, or a successful delete would not refresh the list.
     */
    private QuestionDeleteModel questionDeleteModel;

    public static MyQuestionFragment newInstance(int typeId) {
        MyQuestionFragment fragment = new MyQuestionFragment();
        fragment.setArguments(typeArgs(typeId));
        return fragment;
    }

    @Override
    protected String getUrl() {
        return IAdress.MyQuestionAndAnswer;
    }

    @Override
    protected void initAdapter(HomeQuestionAnswerAdapter adapter) {
        adapter.setFromMyQuestion(true);
        adapter.setItemClickListener(new HomeQuestionAnswerAdapter.OnItemClickListener() {
            @Override
            public void delete(int questionId) {
                // The callback is set on every new page-one adapter, but the model is created only
                // once per fragment.
                if (questionDeleteModel == null) {
                    questionDeleteModel = new QuestionDeleteModel(context);
                }
                // 成功后发出 ChangeSuccessEvent(4)
                questionDeleteModel.setFromType(4);
                questionDeleteModel.setId(questionId);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSuccess(ChangeSuccessEvent event) {
        // Without a view there is nothing to update, and onCreateView calls refresh() again when
        // the view is rebuilt.
        if (event.getType() == 4 && event.isSuccess() && getView() != null) {
            refresh();
        }
    }
}
