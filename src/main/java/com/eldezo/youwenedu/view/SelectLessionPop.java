/*
 * Popup shown below an anchor that lists subjects in a three-column grid, with the item at
 * currentPosition highlighted by SelectLessionAdapter. A tap moves the highlight to the tapped
 * item, redraws the grid and reports the item and its position to the listener. Tapping does not
 * close the popup; the caller closes it through hide.
 */
package com.eldezo.youwenedu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.adapter.SelectLessionAdapter;
import com.eldezo.youwenedu.ui.home.entity.QuestionTypeBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 问答科目筛选弹窗：在锚点下方以网格列出科目，当前科目高亮
 */
public class SelectLessionPop extends BasePopupWindow {

    private OnPopClickListener onPopClickListener;

    public SelectLessionPop(Context context, List<QuestionTypeBean.DataBean> typeList, int currentPosition) {
        super(context);
        setContentView(createPopupById(R.layout.pop_select_lession));
        setPopupGravity(Gravity.BOTTOM);
        setAlignBackground(true);

        RecyclerView popRv = findViewById(R.id.popRv);
        // Three columns; e.g. seven subjects fill rows of 3, 3 and 1.
        popRv.setLayoutManager(new GridLayoutManager(context, 3));
        SelectLessionAdapter adapter = new SelectLessionAdapter(typeList);
        adapter.setCurrentPostion(currentPosition);
        popRv.setAdapter(adapter);
        adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<QuestionTypeBean.DataBean>() {
            @Override
            public void onCustomItemClick(QuestionTypeBean.DataBean item, int position) {
                // The whole grid is redrawn because both the old and the new highlighted items
                // change.
                adapter.setCurrentPostion(position);
                adapter.notifyDataSetChanged();
                if (onPopClickListener != null) {
                    onPopClickListener.onPopTypeClick(item, position);
                }
            }
        });
    }

    /**
     * Passing the anchor places the popup relative to that view rather than to the screen.
     */
    public void show(View anchor) {
        showPopupWindow(anchor);
    }

    public void hide() {
        dismiss();
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public interface OnPopClickListener {
        void onPopTypeClick(QuestionTypeBean.DataBean data, int position);
    }
}
