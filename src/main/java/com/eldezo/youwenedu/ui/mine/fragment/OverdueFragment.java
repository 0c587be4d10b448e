/*
 * Tab page that supplies R.layout.fragment_nouse, the same layout NoUseFragment uses, through
 * getLayoutId, with empty initPage and onClick overrides.
 */
package com.eldezo.youwenedu.ui.mine.fragment;

import android.view.View;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.TabHostFragment;

public class OverdueFragment extends TabHostFragment {

    @Override
    protected void initPage() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nouse;
    }

    @Override
    public void onClick(View v) {

    }
}
