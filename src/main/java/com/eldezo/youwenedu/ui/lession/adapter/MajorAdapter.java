/*
 * Shows each major option as one title in R.layout.item_popu, taking the text from
 * PopuBean.getTitle().
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.lession.entity.PopuBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * 专业的
 */
public class MajorAdapter extends BaseAdapter<PopuBean> {

    public MajorAdapter(List<PopuBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_popu;
    }

    @Override
    public void convert(BaseRecycleHolder baseRecycleHolder, PopuBean popuBean, int position) {
        // The title is used as-is, with no empty-string fallback.
        baseRecycleHolder.setText(R.id.pop_title, popuBean.getTitle());
    }
}
