/*
 * Shows the comment list for one product, passed as prodId in the arguments. onCreateView builds
 * the ContentModel view on its first call and returns that same view on later calls. Clicks are
 * ignored.
 */
package com.eldezo.youwenedu.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.commenmodel.ContentModel;

/**
 * 播放页"学员评价"：课程评论列表（ContentModel，objType=course）
 */
public class ContentFragment extends BaseFragments {

    private View root;

    public static ContentFragment newInstance(int prodId) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putInt("prodId", prodId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            // Missing arguments give a prodId of 0.
            int prodId = getArguments() == null ? 0 : getArguments().getInt("prodId");
            root = new ContentModel(context, "course", false, prodId).getHolderView();
        }
        // A view that still has a parent cannot be added to a new container; Android throws
        // IllegalStateException. The cached view is therefore detached from its old parent before
        // reuse.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void onClick(View v) {
    }
}
