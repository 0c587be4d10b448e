/*
 * Fills the left column of the subject picker with one row per category. Each row holds an
 * ExpandGridView whose RightAdapter lists that category's children. When the row is rebound, the
 * nested adapter is reused and given the new category instead of being recreated. A selection flag
 * on the beans marks the chosen category.
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.lession.activity.SelectedSubjectActivity;
import com.eldezo.youwenedu.ui.lession.entity.LessionSubjctCategoryBean;
import com.eldezo.youwenedu.view.ExpandGridView;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class LeftAdapter extends BaseAdapter<LessionSubjctCategoryBean.DataBean> {

    private String fromType;
    private SelectedSubjectActivity parentThis;

    private int mSelectedPosition;

    public LeftAdapter(List<LessionSubjctCategoryBean.DataBean> list, String fromType, SelectedSubjectActivity activity) {
        super(list);
        this.fromType = fromType;
        this.parentThis = activity;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_lession_left;
    }

    @Override
    public void convert(BaseRecycleHolder baseRecycleHolder, LessionSubjctCategoryBean.DataBean storeBean, int position) {
        baseRecycleHolder.setText(R.id.lession_left_name, storeBean.getNodeName());
        ExpandGridView expandableView = baseRecycleHolder.getView(R.id.expandableView);

        // A recycled row may already carry a RightAdapter for another category. Reusing it avoids
        // building a new adapter on every scroll.
        RightAdapter rightAdapter = (RightAdapter) expandableView.getAdapter();
        if (rightAdapter == null) {
            // The module name and parent id are set here for a new adapter. The reuse branch sets
            // both too, so each category's children report the correct parent when tapped.
            rightAdapter = new RightAdapter(mContext, storeBean, parentThis);
            //设置模块名称
            rightAdapter.setFromType(fromType);
            rightAdapter.setParentId(storeBean.getNodeId());
            expandableView.setAdapter(rightAdapter);
        } else {
            // resetData swaps in the new children and clears the nested adapter's tapped position,
            // so the highlight falls back to the stored subject.
            rightAdapter.resetData(storeBean);
            rightAdapter.setParentId(storeBean.getNodeId());
            rightAdapter.setFromType(fromType);
        }
    }

    /**
     * mSelectedPosition starts at 0, so the first call clears item 0. For example, with 0
     * selected, calling with 3 clears item 0, redraws row 0, marks item 3, redraws row 3 and
     * remembers 3.
     */
    public void setSelectedPosition(int position) {
        mData.get(mSelectedPosition).isSelected = false;
        notifyItemChanged(mSelectedPosition);
        mData.get(position).isSelected = true;
        notifyItemChanged(position);
        mSelectedPosition = position;

    }
}
