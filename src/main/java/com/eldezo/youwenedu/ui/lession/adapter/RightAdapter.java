/*
 * Lists the child subjects of one category inside a grid cell of the left-column row. It
 * highlights either the subject stored in SPUtil or the child last tapped in this adapter. A tap
 * stores the subject id, name and parent id in SPUtil, posts a SelectedSubjectEvent and a
 * ChangeSuccessEvent, and redraws the grid. LeftAdapter must call setParentId and setFromType
 * before taps happen, because both values go into the stored data and the event.
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.IAdapter;
import com.eldezo.youwenedu.base.ViewHolder;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.event.SelectedSubjectEvent;
import com.eldezo.youwenedu.ui.lession.activity.SelectedSubjectActivity;
import com.eldezo.youwenedu.ui.lession.entity.LessionSubjctCategoryBean;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class RightAdapter extends IAdapter<LessionSubjctCategoryBean.DataBean.ChildrenBean> {

    private int flag = 0;
    /**
     * The category whose children are shown here. It is replaced by resetData when the left row is
     * reused.
     */
    private LessionSubjctCategoryBean.DataBean storeBean;
    /**
     * The parent id is saved to SPUtil and sent in the event as a string. An unset value would be
     * sent as "0".
     */
    private int parentId;
    private String fromType;
    /**
     * -1 means nothing has been tapped among the current children yet, so the highlight comes
     * from the subject stored in SPUtil.
     */
    private int currentPosition = -1;
    private boolean select = false;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setCurrentPostion(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * The children of the category become the adapter data, and each child uses
     * R.layout.item_popu.
     */
    public RightAdapter(Context context, LessionSubjctCategoryBean.DataBean storeBean, SelectedSubjectActivity activity) {

        super(context, storeBean.getChildren(), R.layout.item_popu);
        this.context = context;
        this.storeBean = storeBean;
    }

    @Override
    protected void getView(ViewHolder holder, final LessionSubjctCategoryBean.DataBean.ChildrenBean entity, final int position,
                           View convertView, boolean isConvert, int itemViewType, ViewGroup parent) {
        final TextView name = holder.getView(R.id.pop_title);
        name.setText(entity.getNodeName());
        //先从SP里判断
        if (currentPosition == -1) {
            if (!TextUtils.isEmpty(SPUtil.getSubjectId()) &&
                    !TextUtils.isEmpty(SPUtil.getSubjectName())) {
                String subjectId = SPUtil.getSubjectId();
                String subjectName = SPUtil.getSubjectName();
                // A child is highlighted only when both the id, compared as a string, and the name
                // match the stored subject. A child with the same id but a different name stays
                // unhighlighted.
                if (subjectId.equals(entity.getNodeId() + "") &&
                        subjectName.equals(entity.getNodeName())) {
                    name.setTextColor(Color.WHITE);
                    name.setBackgroundResource(R.drawable.bg_item_popup_press);
                } else {
                    name.setTextColor(Color.BLACK);
                    name.setBackgroundResource(R.drawable.bg_gray_f5);
                }
            }
        } else { // 从currentPostion判断
            if (position == currentPosition) {
                name.setTextColor(Color.WHITE);
                name.setBackgroundResource(R.drawable.bg_item_popup_press);
            } else {
                // In tapped mode, rows that are not tapped use the home_news_color text color
                // instead of black.
                name.setTextColor(context.getResources().getColor(R.color.home_news_color));
                name.setBackgroundResource(R.drawable.bg_gray_f5);
            }
        }
        // A new listener is attached on every bind, capturing this bind's entity and position.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用SP来确定该主题
                SPUtil.setSubjectId(entity.getNodeId() + "");
                SPUtil.setSubjectName(entity.getNodeName());
                SPUtil.setSubjectParentId(parentId + "");

                EventBus.getDefault().post(new SelectedSubjectEvent("" + entity.getNodeId(), "" + parentId, entity.getNodeName(), fromType));

                // After currentPosition is set, this grid ignores SPUtil until resetData clears
                // it. notifyDataSetChanged redraws every child so the old highlight goes away.
                setCurrentPostion(position);
                notifyDataSetChanged();
                EventUtil.post(new ChangeSuccessEvent(ChangeSuccessEvent.SELECTSUBJECT, true));
            }
        });
    }

    /**
     * Used when a recycled left row hands this adapter a different category. The children list
     * replaces the data wholesale, and the highlight goes back to the subject stored in SPUtil.
     */
    public void resetData(LessionSubjctCategoryBean.DataBean storeBean) {
        this.storeBean = storeBean;
        this.mDatas = storeBean.getChildren();
        this.currentPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * This method does nothing. Taps are handled by the listener attached to each title in
     * getView.
     */
    @Override
    public void onClick(View v) {
    }

}
