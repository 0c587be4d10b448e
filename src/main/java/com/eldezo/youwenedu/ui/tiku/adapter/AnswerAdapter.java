/*
 * Renders the options of a choice question and keeps the selection state on each SelectItemBean.
 * In answering mode (types 1), a row click is only forwarded to OnItemClickListener.onCheck. The
 * adapter changes selection only through setSelectedPosition, which applies single-choice or
 * multiple-choice rules by examType, and through checkAnswer. getMultipleChoice reads the chosen
 * letters back. In review mode (types 2), clicks are ignored and convert colors each letter by
 * comparing it with the correct string.
 */
package com.eldezo.youwenedu.ui.tiku.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.tiku.entity.SelectItemBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题选项列表：答题时单选/判断只选一项，多选/不定项可多选；查看解析时标出正确和错误的选项
 */
public class AnswerAdapter extends BaseAdapter<SelectItemBean> {

    /*习题类型 1单选 2多选 3判断 4解析题 5不定项*/
    private int examType;
    /*1=答题 2=查看解析*/
    private int types;
    /*正确答案，如 "A,C"*/
    private String correct;
    private OnItemClickListener itemClickListener;

    /**
     * mContext is set here because convert reads colors through it.
     */
    public AnswerAdapter(Context context, List<SelectItemBean> data, int examType, int types) {
        super(data);
        this.mContext = context;
        this.examType = examType;
        this.types = types;
    }

    /**
     * setTypes and setCorrect do not refresh the list; rows change color only on the next notify
     * or rebind.
     */
    public void setTypes(int types) {
        this.types = types;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 选中某项：多选、不定项为切换，其余只保留这一项
     */
    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored, and so is any call on an empty list.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // Types 2 and 5 toggle one option, e.g. tapping B twice selects it and then clears it.
        // Other types clear all options and keep only the tapped one, e.g. with A selected,
        // tapping C leaves only C.
        if (examType == 2 || examType == 5) {
            SelectItemBean bean = mData.get(position);
            bean.setSelect(!bean.isSelect());
        } else {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setSelect(i == position);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 标记为已选（不切换），用于恢复多选题的作答
     */
    public void checkAnswer(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // Sets this option without clearing the others, so repeated calls add up to a multiple
        // selection.
        mData.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * 已选选项的字母，按选项顺序
     */
    public List<String> getMultipleChoice() {
        // Returns an empty list when nothing is selected; e.g. A and C selected gives [A, C].
        List<String> list = new ArrayList<>();
        for (SelectItemBean bean : mData) {
            if (bean.isSelect()) {
                list.add(bean.getSelectPlant());
            }
        }
        return list;
    }

    @Override
    public void convert(BaseRecycleHolder holder, final SelectItemBean item, final int position) {
        TextView plantTv = holder.getView(R.id.selectPlantTv);
        TextView contentTv = holder.getView(R.id.optionContentTv);
        plantTv.setText(item.getSelectPlant());
        if (!TextUtils.isEmpty(item.getContent())) {
            // Option text is treated as HTML; empty or null content clears the view so a recycled
            // row does not show the previous option.
            contentTv.setText(Html.fromHtml(item.getContent()));
        } else {
            contentTv.setText("");
        }
        if (types == 2) {
            // 查看解析：正确选项绿色，选错的红色
            boolean isRight = !TextUtils.isEmpty(correct) && correct.contains(item.getSelectPlant());
            if (isRight) {
                plantTv.setBackgroundResource(R.drawable.bg_oval_green);
                plantTv.setTextColor(Color.WHITE);
            } else if (item.isSelect()) {
                plantTv.setBackgroundResource(R.drawable.bg_oval_red);
                plantTv.setTextColor(Color.WHITE);
            } else {
                plantTv.setBackgroundResource(R.drawable.bg_answer_sheet);
                plantTv.setTextColor(mContext.getResources().getColor(R.color.home_news_color));
            }
        } else {
            if (item.isSelect()) {
                plantTv.setBackgroundResource(R.drawable.bg_oval_green);
                plantTv.setTextColor(Color.WHITE);
            } else {
                plantTv.setBackgroundResource(R.drawable.bg_answer_sheet);
                plantTv.setTextColor(mContext.getResources().getColor(R.color.home_news_color));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有答题时可以选择
                if (types == 1 && itemClickListener != null) {
                    itemClickListener.onCheck(item, position);
                }
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_answer_option;
    }

    public interface OnItemClickListener {
        void onCheck(SelectItemBean selectItemBean, int position);
    }
}
