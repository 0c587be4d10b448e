/*
 * Tab page that shows the fragment_recommend layout. initPage only looks up the news_recyer
 * RecyclerView into a local variable, and the click handler has no statements.
 */
package com.eldezo.youwenedu.ui.tiku.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.TabHostFragment;

public class RecommedFragment extends TabHostFragment {
    @Override
    protected void initPage() {
        RecyclerView newsRecycler = mContentView.findViewById(R.id.news_recyer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onClick(View v) {

    }
}
