/*
 * Holder model for a question list, whose view is the inflated R.layout.model_question layout. The
 * constructor passes the context, question string, show flag and position unchanged to BaseHolder.
 * The four-argument initHolderView keeps the context and question string in fields and returns the
 * newly inflated layout.
 */
package com.eldezo.youwenedu.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.commenmodel.BaseHolder;
import com.eldezo.youwenedu.ui.home.adapter.HomeQuestionAnswerAdapter;

public class QuestionListModel extends BaseHolder {

    private LinearLayout noOrderLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView questionRecyer;
    private String questionList;
    private Context context;
    private HomeQuestionAnswerAdapter adapter;
    private int pageNum = 1;
    private int typeId;


    public QuestionListModel(Context context, String questionList, boolean isShow, int pos) {
        super(context, questionList, isShow, pos);
    }

    @Override
    public View initHolderView(String questionList, boolean isShow, int pos) {
        return null;
    }

    @Override
    public View initHolderView(Context context, String questionList, boolean isShow, int typeId) {
        // These fields are set only when this variant runs, not in the constructor.
        this.questionList = questionList;
        this.context = context;
        // With a null root, the layout's own root layout params are not applied until a parent
        // adds the view.
        return LayoutInflater.from(context).inflate(R.layout.model_question, null);
    }

    @Override
    public void bandData(Object type, Object pos) {

    }

}
