/*
 * Builds the answer sheet as a list of rows, one row per question-type group. Each row shows the
 * type name as its title and a nested five-column grid of that group's questions. convert checks
 * the group's first element to choose a path. Multi-choice groups go straight to MuliAdapter.
 * Every other group is converted by toSheetList into AnswerSheetBean items for SingleAdapter.
 * typeName and defaultName supply the title, using a fixed label when the data carries no type
 * name.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.AnswerAnalysisBean;
import com.eldezo.youwenedu.ui.home.entity.AnswerIndeiniteBean;
import com.eldezo.youwenedu.ui.home.entity.AnswerJudgeBean;
import com.eldezo.youwenedu.ui.home.entity.AnswerMulitBean;
import com.eldezo.youwenedu.ui.home.entity.AnswerSheetBean;
import com.eldezo.youwenedu.ui.tiku.adapter.MuliAdapter;
import com.eldezo.youwenedu.ui.tiku.adapter.SingleAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡：每种题型一组，组标题为题型名，下面是题号网格。
 * 每个元素是同一种题型的列表（单选、多选、判断、案例分析、不定项）。
 */
public class AnswerShtAdapter extends BaseAdapter<Object> {

    /**
     * Number of columns in each nested question grid; for example, 12 questions fill rows of 5, 5
     * and 2.
     */
    private static final int SPAN_COUNT = 5;

    public AnswerShtAdapter(List<Object> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_answer_sheet_group;
    }

    @Override
    public void convert(BaseRecycleHolder holder, Object item, int position) {
        // Each item must be a non-empty List, because get(0) below throws on an empty one.
        List<?> group = (List<?>) item;
        RecyclerView gridRv = holder.getView(R.id.sheetGridRv);
        // A new layout manager and a new adapter are set on every bind, so a recycled row never
        // keeps the previous group's grid.
        gridRv.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        // Turns off nested scrolling on the inner grid so that scrolling is left to the outer
        // list.
        gridRv.setNestedScrollingEnabled(false);
        Object first = group.get(0);
        // Only the first element is checked, so a group is expected to hold a single bean type.
        if (first instanceof AnswerMulitBean) {
            List<AnswerMulitBean> mulitList = (List<AnswerMulitBean>) group;
            holder.setText(R.id.sheetTypeTv, typeName(mulitList.get(0).getExamTypeName(), "多选题"));
            gridRv.setAdapter(new MuliAdapter(mulitList));
        } else {
            // 判断、案例分析、不定项与单选的题号格子一样，转成 AnswerSheetBean 交给 SingleAdapter
            List<AnswerSheetBean> sheetList = toSheetList(group);
            // The title comes from the converted first item and falls back to a label based on the
            // original first element's type; for example, an AnswerJudgeBean group with an empty
            // type name shows 判断题.
            holder.setText(R.id.sheetTypeTv, typeName(sheetList.get(0).getExamTypeName(), defaultName(first)));
            gridRv.setAdapter(new SingleAdapter(sheetList));
        }
    }

    /**
     * Returns the fallback when the name is null or empty; a name made only of whitespace is kept
     * as it is.
     */
    private String typeName(String examTypeName, String defaultName) {
        return examTypeName == null || examTypeName.length() == 0 ? defaultName : examTypeName;
    }

    /**
     * Any element that is not a judge, analysis or indefinite bean, including an AnswerSheetBean,
     * is labelled as single choice.
     */
    private String defaultName(Object first) {
        if (first instanceof AnswerJudgeBean) {
            return "判断题";
        } else if (first instanceof AnswerAnalysisBean) {
            return "案例分析题";
        } else if (first instanceof AnswerIndeiniteBean) {
            return "不定项选择题";
        }
        return "单选题";
    }

    /**
     * Passes existing AnswerSheetBeans through unchanged and copies the same eight fields from
     * each judge, analysis or indefinite bean into a new AnswerSheetBean. Elements of any other
     * type are skipped, so the result can be shorter than the group.
     */
    private List<AnswerSheetBean> toSheetList(List<?> group) {
        List<AnswerSheetBean> sheetList = new ArrayList<>();
        for (Object obj : group) {
            if (obj instanceof AnswerSheetBean) {
                sheetList.add((AnswerSheetBean) obj);
            } else if (obj instanceof AnswerJudgeBean) {
                AnswerJudgeBean b = (AnswerJudgeBean) obj;
                sheetList.add(new AnswerSheetBean(b.getAnswer(), b.getType(), b.getExamTypeName(), b.isSelect(),
                        b.isCommited(), b.getDoResult(), b.getSortNum(), b.isFromAnswer()));
            } else if (obj instanceof AnswerAnalysisBean) {
                AnswerAnalysisBean b = (AnswerAnalysisBean) obj;
                sheetList.add(new AnswerSheetBean(b.getAnswer(), b.getType(), b.getExamTypeName(), b.isSelect(),
                        b.isCommited(), b.getDoResult(), b.getSortNum(), b.isFromAnswer()));
            } else if (obj instanceof AnswerIndeiniteBean) {
                AnswerIndeiniteBean b = (AnswerIndeiniteBean) obj;
                sheetList.add(new AnswerSheetBean(b.getAnswer(), b.getType(), b.getExamTypeName(), b.isSelect(),
                        b.isCommited(), b.getDoResult(), b.getSortNum(), b.isFromAnswer()));
            }
        }
        return sheetList;
    }
}
