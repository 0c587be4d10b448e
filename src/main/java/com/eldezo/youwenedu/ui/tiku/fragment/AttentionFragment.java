/*
 * Tab page that shows the fragment_attention layout; its page setup and its click handler have no
 * statements.
 */
package com.eldezo.youwenedu.ui.tiku.fragment;

import android.view.View;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.TabHostFragment;

public class AttentionFragment extends TabHostFragment {


    @Override
    protected void initPage() {

    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onClick(View v) {

    }
}
