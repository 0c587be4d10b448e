/*
 * Binds question-bank entries from the myCourse response into rows of the tiku list layout and
 * opens the matching screen on tap. convert sets the title and hands the rest to bindTikuView,
 * which formats or clears the total count. There, isShow decides whether the progress block, with
 * the last practice time and percent bar, is shown at all. The type from the constructor picks the
 * click target and the empty-time text. StudyModel passes 3 here, so its rows open
 * QuestionBankActivity with the product id and level-2 category.
 */
package com.eldezo.youwenedu.ui.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.study.entity.MyCourseBean;
import com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivity;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class StudyTikuAdapter extends BaseAdapter<MyCourseBean.DataBean> {

    Context context;
    private int type;
    private OnItemClickListener listener;
    private boolean isShow;

    public StudyTikuAdapter(Context context, List<MyCourseBean.DataBean> data, int type, boolean isShow) {
        super(data);
        this.context = context;
        this.type = type;
        this.isShow = isShow;
    }

    /**
     * Unlike StudyListAdapter, type has no effect on the layout here; every row uses the tiku
     * layout.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_study_tiku_list;//题库列表

    }

    @Override
    public void convert(BaseRecycleHolder holder, final MyCourseBean.DataBean item, int position) {
        if (!TextUtils.isEmpty(item.getProdName()))
            holder.setText(R.id.lession_titles_tv, item.getProdName());
        bindTikuView(holder, item, position);

        // The listener is rebuilt on each bind so the captured item matches the recycled row.
        // Types 1 and 2 start PlayActivity, 3 starts QuestionBankActivity, and other values do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {//主页--课程/考试包
                    PlayActivity.start(context, item.getProdId(), 0, "", "", -1);
                } else if (type == 2) {//课程
                    PlayActivity.start(context, item.getProdId(), 0, "", "", -1);
                } else if (type == 3) {//题库
                    QuestionBankActivity.start(context, item.getProdId(), 0, item.getCategoryLevel2());
                }

            }
        });
    }

    private void bindTikuView(BaseRecycleHolder holder, MyCourseBean.DataBean item, int position) {
        RelativeLayout myTikuRLayout = holder.getView(R.id.myTikuRLayout);
        TextView totalCountTv = holder.getView(R.id.totalCountTv);
        // Only a positive total is formatted with the total_count string. With zero, the view
        // is left empty.
        if (item.getTotalCount() > 0) {
            String sum = String.format(mContext.getString(R.string.total_count), item.getTotalCount());
            totalCountTv.setText(sum);
        } else {
            totalCountTv.setText("");
        }

        // With isShow false the whole progress block is hidden and its views are not updated, so
        // whatever they held stays out of sight.
        if (isShow) {
            myTikuRLayout.setVisibility(View.VISIBLE);
            ProgressBar progressBar = holder.getView(R.id.progressBar);
            TextView createTimeTv = holder.getView(R.id.createTimeTv);
            if (!TextUtils.isEmpty(item.getLastLearnTime())) {
                createTimeTv.setText(item.getLastLearnTime());
            } else {
                if (type == 3)
                    createTimeTv.setText("暂无做题");
                else
                    createTimeTv.setText("暂无学习");
            }
            progressBar.setVisibility(View.VISIBLE);
            TextView studyPsTv = holder.getView(R.id.studyPsTv);
            // The fraction times 100 feeds MathUtil.toInt, so 0.25 is 25.0 before conversion. The
            // resulting int is both the percent label and the bar progress.
            double jingdu = item.getLearnProgress() * 100;
            int num = MathUtil.toInt(jingdu);
            studyPsTv.setText(num + "%");
            progressBar.setProgress(num);
        } else {
            myTikuRLayout.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(item.getExpireDateInfo()))
            holder.setText(R.id.lession_time_tv, "有效期: 至" + item.getExpireDateInfo());
        // The product name is written here to tiku_title, as well as to lession_titles_tv in
        // convert.
        if (!TextUtils.isEmpty(item.getProdName()))
            holder.setText(R.id.tiku_title, item.getProdName());

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, String chat_rommID);
    }
}
