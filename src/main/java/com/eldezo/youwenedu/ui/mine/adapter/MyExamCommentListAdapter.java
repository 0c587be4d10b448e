/*
 * Binds each row of a recycler list of exam-question comments, showing either a teacher reply or
 * the member's own comment, plus the question text. convert picks the reply form when replyInfo is
 * non-empty and the comment form otherwise. Each form sets the delete icon, member label and
 * divider visibility itself, so a recycled row does not keep the other form's state. Deletion goes
 * out through OnItemClickListener.orderDelete with the comment id. Tapping the row opens
 * DoExerciseActivity on the question's node or paper.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.entity.MyExamCommentListBean;
import com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivity;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class MyExamCommentListAdapter extends BaseAdapter<MyExamCommentListBean.DataBean.DataListBean>  {

    private Context context;
    /**
     * Receives delete taps; it stays null until setOnItemClickListener is called, and taps are
     * ignored while it is null.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public MyExamCommentListAdapter(List<MyExamCommentListBean.DataBean.DataListBean> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public void convert(BaseRecycleHolder holder, MyExamCommentListBean.DataBean.DataListBean bean, final int position) {
        TextView answerMemberTv = holder.getView(R.id.answerMemberTv);
        TextView createTimeTv = holder.getView(R.id.createTimeTv);
        ImageView delete_iv = holder.getView(R.id.deleteIv);
        ImageView answer_iv = holder.getView(R.id.im_answer);
        TextView answer_tv = holder.getView(R.id.answer_des);
        TextView memberTv = holder.getView(R.id.memberTv);
        View horizontalView = holder.getView(R.id.horizontalView);

        TextView iv_lession_type = holder.getView(R.id.iv_lession_type);
        ImageView iv_lession = holder.getView(R.id.iv_lession);
        TextView course_name_tv = holder.getView(R.id.lession_titles_tv);

        TextView examContentTv = holder.getView(R.id.examContentTv);
        RelativeLayout courseLayout = holder.getView(R.id.courseRLayout);

        // Every bind resets the row so the question text is shown and the course block is hidden,
        // whichever state the reused holder had before.
        examContentTv.setVisibility(View.VISIBLE);
        courseLayout.setVisibility(View.GONE);
        //内容典型问题——回复
        if (!TextUtils.isEmpty(bean.getReplyInfo())) {
            // Replies use the bundled user icon and a fixed teacher label, not the member's avatar
            // or account.
            GlideImageLoader.displayRound(context, context.getResources().getDrawable(R.mipmap.icon_user), answer_iv);
            answerMemberTv.setText("答疑老师");
            //回复时间
            if (!TextUtils.isEmpty(bean.getReplyTime())) {
                createTimeTv.setText(bean.getReplyTime());
            }
            // 回复内容
            String htmlStringAll = "回复@" + bean.getMemberAccount() + ":" + bean.getReplyInfo();
            // The colour runs from the @ to the first colon, end exclusive. For member "amy" and
            // reply "ok", the text "回复@amy:ok" gives at 2 and maohao 6, so "@amy" is coloured and
            // the colon is not.
            int at = htmlStringAll.indexOf("@");
            int maohao = htmlStringAll.indexOf(":");
            SpannableString span = new SpannableString(htmlStringAll);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#2B64A0")), at, maohao, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            answer_tv.setText(span);

            // The same colouring is applied without the 回复 prefix, and this is the text left in
            // answer_tv. "@amy:ok" colours indices 0 to 4.
            String replyContent = "@" +bean.getMemberAccount() + ":" + bean.getReplyInfo();
            int at2 = replyContent.indexOf("@");
            int maohao2 = replyContent.indexOf(":");
            SpannableString span2 = new SpannableString(replyContent);
            span2.setSpan(new ForegroundColorSpan(Color.parseColor("#2B64A0")), at2, maohao2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answer_tv.setText(span2);

            // The reply form hides the delete icon and shows the member label and the divider.
            delete_iv.setVisibility(View.GONE);
            memberTv.setVisibility(View.VISIBLE);
            horizontalView.setVisibility(View.VISIBLE);

        } else {
            // 内容典型问题——评论
            if (!TextUtils.isEmpty(bean.getHeadImg())) {
                GlideImageLoader.displayRound(context, bean.getHeadImg(), answer_iv);
            } else {
                GlideImageLoader.displayRound(context, context.getResources().getDrawable(R.mipmap.icon_user), answer_iv);
            }

            if(!TextUtils.isEmpty(bean.getMemberAccount())){
                answerMemberTv.setText(bean.getMemberAccount());
            }

            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                createTimeTv.setText(bean.getCreateTime());
            }

            if (!TextUtils.isEmpty(bean.getCommentInfo())) {
                answer_tv.setText(bean.getCommentInfo());
            }
            delete_iv.setVisibility(View.VISIBLE);
            memberTv.setVisibility(View.GONE);
            horizontalView.setVisibility(View.GONE);
            // The listener is read when the icon is tapped, so a listener set after binding is
            // still used. bean.getId() identifies the comment to delete.
            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.orderDelete(bean.getId());
                    }
                }
            });
        }

        //试题内容
        if (!TextUtils.isEmpty(bean.getExamContent())) {
            examContentTv.setText(Html.fromHtml(bean.getExamContent()));
        }

        // 1: 闯关, 2: 试卷, 0: 其他
        int examFromType = 0;

        // A positive nodeId takes priority over paperId. nodeId 5 with paperId 9 gives 1, nodeId 0
        // with paperId 9 gives 2, and zero or negative values for both keep 0.
        if (bean.getNodeId() > 0) {
            examFromType = 1;
        } else if (bean.getPaperId() > 0) {
            examFromType = 2;
        }

        final int finalExamFromType = examFromType;

        //进入答题页面——跳试题行页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Node and paper ids are turned into strings by concatenation, so a zero id is
                // sent as "0".
                DoExerciseActivity.start(context, bean.getNodeId() + "", bean.getPaperId()+"", finalExamFromType, 2, bean.getExamItemId());
            }

        });
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mycourse_nomal;
    }

    /**
     * Callback for row actions; orderDelete receives the id of the comment whose delete icon was
     * tapped.
     */
    public interface OnItemClickListener {

        void orderDelete(int id);

        void orderCancel(int id);
    }

}
