/*
 * Shows question-type subjects as titles in R.layout.item_popu. It highlights either the subject
 * stored in SPUtil or the position held in the public currentPosition field. Highlighting follows
 * the same rules as RightAdapter, but with the bg_gray_e6 background and tips_text_gray text
 * color.
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.QuestionTypeBean;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class SubjectAdapter extends BaseAdapter<QuestionTypeBean.DataBean> {
    public boolean isSelector = true;
    /**
     * This field is public and is never changed inside this class, so callers must set it and then
     * refresh the list. -1 means the highlight comes from SPUtil.
     */
    public int currentPosition = -1;

    public SubjectAdapter(List<QuestionTypeBean.DataBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_popu;
    }

    @Override
    public void convert(BaseRecycleHolder baseRecycleHolder, QuestionTypeBean.DataBean dataBean, int position) {
        //名称
        if (!TextUtils.isEmpty(dataBean.getNodeName())){
            baseRecycleHolder.setText(R.id.pop_title,dataBean.getNodeName());
        }
        TextView name = baseRecycleHolder.getView(R.id.pop_title);
        if (currentPosition == -1) {
            // If the stored id or name is empty, this method sets no style at all.
            if (!TextUtils.isEmpty(SPUtil.getSubjectId()) &&
                    !TextUtils.isEmpty(SPUtil.getSubjectName())) {
                String subjectId = SPUtil.getSubjectId();
                String subjectName = SPUtil.getSubjectName();
                // Both the id, as a string, and the name must match the stored subject. For
                // example, a stored id "12" matches a node id of 12 only if the names are also
                // equal.
                if (subjectId.equals(dataBean.getNodeId() + "") &&
                        subjectName.equals(dataBean.getNodeName())) {
                    name.setTextColor(Color.WHITE);
                    name.setBackgroundResource(R.drawable.bg_item_popup_press);
                } else {
                    name.setTextColor(Color.BLACK);
                    name.setBackgroundResource(R.drawable.bg_gray_e6);
                }
            }
        } else { // 从currentPostion判断
            if (position == currentPosition) {
                name.setTextColor(Color.WHITE);
                name.setBackgroundResource(R.drawable.bg_item_popup_press);
            } else {
                // Unselected rows in position mode use tips_text_gray, not the black used in
                // stored-subject mode.
                name.setTextColor(mContext.getResources().getColor(R.color.tips_text_gray));
                name.setBackgroundResource(R.drawable.bg_gray_e6);
            }
        }

    }
}
