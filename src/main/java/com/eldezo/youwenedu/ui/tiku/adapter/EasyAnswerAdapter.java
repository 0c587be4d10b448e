/*
 * Gives each sub-question of an analysis item a title and an EditText, and copies the text into
 * that QuestionsBean on every change. Each row's watcher is kept in the EditText tag so it can be
 * swapped when the row is rebound to another sub-question. setSetDate switches all inputs to
 * read-only and redraws the list.
 */
package com.eldezo.youwenedu.ui.tiku.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.tiku.entity.AnswerCardBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * 解析题（简答）的小问作答：每个小问一个输入框，输入写回 QuestionsBean 的 answer
 */
public class EasyAnswerAdapter extends BaseAdapter<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean.QuestionsBean> {

    /*是否已提交，提交后只读*/
    private boolean setDate;

    public EasyAnswerAdapter(List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean.QuestionsBean> data) {
        super(data);
    }

    public void setSetDate(boolean setDate) {
        this.setDate = setDate;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecycleHolder holder, final AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean.QuestionsBean item, int position) {
        // 小问题干，没有时只显示序号
        String title = "第" + (position + 1) + "问";
        if (!TextUtils.isEmpty(item.getContent())) {
            title = title + "：" + item.getContent();
        }
        holder.setText(R.id.questionTitleTv, title);
        EditText answerEt = holder.getView(R.id.answerEt);
        // 复用的行先去掉上一条数据的监听
        Object old = answerEt.getTag();
        // Removing the previous watcher before setText stops the new text from being written into
        // the sub-question the row showed before.
        if (old instanceof TextWatcher) {
            answerEt.removeTextChangedListener((TextWatcher) old);
        }
        answerEt.setText(item.getAnswer() == null ? "" : item.getAnswer());
        answerEt.setEnabled(!setDate);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setAnswer(s.toString());
            }
        };
        // Added after setText, so binding the row does not itself cause a write-back.
        answerEt.addTextChangedListener(watcher);
        answerEt.setTag(watcher);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_easy_answer;
    }
}
