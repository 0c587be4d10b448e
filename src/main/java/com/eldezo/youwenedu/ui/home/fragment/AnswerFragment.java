/*
 * Recent-answers tab, reusing QuestionFragment's paging, pull-to-refresh and subject switching. It
 * changes only the endpoint, and it sets fromType -1 on each adapter built for page one.
 */
package com.eldezo.youwenedu.ui.home.fragment;

import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.ui.home.adapter.HomeQuestionAnswerAdapter;

/**
 * 问答-最近回答：列表显示回答时间
 */
public class AnswerFragment extends QuestionFragment {

    public static AnswerFragment newInstance(int typeId) {
        AnswerFragment fragment = new AnswerFragment();
        fragment.setArguments(typeArgs(typeId));
        return fragment;
    }

    @Override
    protected String getUrl() {
        return IAdress.lastPostmanAnswer;
    }

    @Override
    protected void initAdapter(HomeQuestionAnswerAdapter adapter) {
        adapter.setFromType(-1);
    }
}
