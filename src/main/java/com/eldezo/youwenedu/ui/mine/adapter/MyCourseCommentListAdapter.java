/*
 * Binds each course comment to a row with one of two looks. When the comment has reply info, the
 * row shows a teacher-reply entry with the commenter's account coloured and no delete icon.
 * Otherwise it shows the commenter's avatar, name, time and text, with a delete icon that reports
 * the comment id to the OnItemClickListener. Both looks then show the course cover and name, and a
 * tap on the row opens PlayActivity for the course. The Context given to the constructor is used
 * for all image and resource loading.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.mine.entity.MyCourseCommentListBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class MyCourseCommentListAdapter extends BaseAdapter<MyCourseCommentListBean.DataBean.DataListBean> {
    
    public static final int TYPE_NORMAL = 1;// 普通的类型
    public static final int TYPE_REPLY_INFO = 2;// 回复信息类型
    /**
     * Optional; delete taps do nothing while it is null.
     */
    private OnItemClickListener listener;
    private Context context;
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    
    public MyCourseCommentListAdapter(List<MyCourseCommentListBean.DataBean.DataListBean> list , Context context) {
        super(list);
        this.context = context;
    }
    
    @Override
    public void convert(BaseRecycleHolder holder, final MyCourseCommentListBean.DataBean.DataListBean item, int position) {
    
        TextView answerMemberTv = holder.getView(R.id.answerMemberTv);
        TextView createTimeTv = holder.getView(R.id.createTimeTv);
        ImageView deleteIv = holder.getView(R.id.deleteIv);
        ImageView answerIv = holder.getView(R.id.im_answer);
        TextView answerDesTv = holder.getView(R.id.answer_des);
        TextView memberTv = holder.getView(R.id.memberTv);
        View horizontalView = holder.getView(R.id.horizontalView);
        TextView lessionTypeTv = holder.getView(R.id.iv_lession_type);
        ImageView lessionIv = holder.getView(R.id.iv_lession);
        TextView lessionTitlesTv = holder.getView(R.id.lession_titles_tv);
        TextView examContentTv = holder.getView(R.id.examContentTv);
        
        // Hidden on every bind, in both looks.
        examContentTv.setVisibility(View.GONE);
        
        // Each branch sets the visibility of the delete icon, member label and divider itself,
        // because recycled rows keep the look of their earlier binding.
        if (!TextUtils.isEmpty(item.getReplyInfo())) {//有回复
            
            GlideImageLoader.displayRound(context, context.getResources().getDrawable(R.mipmap.reply_icon), answerIv);
            answerMemberTv.setText("答疑老师");
            if (!TextUtils.isEmpty(item.getReplyTime())) {
                createTimeTv.setText(item.getReplyTime());
            }
            // For account "tom" and reply "ok" the text is "回复@tom:ok", where i is 2 and k is 6,
            // so "@tom" is coloured.
            String text = "回复@" + item.getMemberAccount() + ":" + item.getReplyInfo();
            int i = text.indexOf("@");
            int k = text.indexOf(":");
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2B64A0")), i, k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answerDesTv.setText(ss);
            
            
            // This second text is the one the view ends up showing. "@tom:ok" gives a span from 0
            // to 4 over "@tom"; an account that contains ':' ends the colour at that character.
            String replyInfo = "@" + item.getMemberAccount() + ":" + item.getReplyInfo();
            int index = replyInfo.indexOf("@");
            int index2 = replyInfo.indexOf(":");
            SpannableString spannableString = new SpannableString(replyInfo);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2B64A0")), index, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answerDesTv.setText(spannableString);
            
            deleteIv.setVisibility(View.GONE);
            memberTv.setVisibility(View.VISIBLE);
            horizontalView.setVisibility(View.VISIBLE);
            
        } else {//无回复
            // Falls back to the local user icon when there is no head image.
            if (!TextUtils.isEmpty(item.getHeadImg())) {
                GlideImageLoader.displayRound(context, item.getHeadImg(), answerIv);
            } else {
                GlideImageLoader.displayRound(context, context.getResources().getDrawable(R.mipmap.icon_user), answerIv);
            }
            // An empty account, time or comment leaves whatever text the recycled view already
            // showed.
            if (!TextUtils.isEmpty(item.getMemberAccount())) {
                answerMemberTv.setText(item.getMemberAccount());
            }
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                createTimeTv.setText(item.getCreateTime());
            }
            if (!TextUtils.isEmpty(item.getCommentInfo())) {
                answerDesTv.setText(item.getCommentInfo());
            }
            
            deleteIv.setVisibility(View.VISIBLE);
            memberTv.setVisibility(View.GONE);
            horizontalView.setVisibility(View.GONE);
            
            // The listener is set only in the no-reply look, and reply rows hide this icon.
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.orderDelete(item.getId());
                    }
                }
            });
        }
        //图片
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            GlideImageLoader.displayFitx(context, item.getCoverImg(), lessionIv);
        }
        //标题
        if (!TextUtils.isEmpty(item.getCourseName())) {
            lessionTitlesTv.setText(item.getCourseName());
        }
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Opens the player with the course id, 0, two empty strings and -1, the same for
                // every comment of that course.
                PlayActivity.start(context, item.getCourseId(), 0, "", "", -1);
                
            }
        });
    }
    
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mycourse_nomal;
    }
    
    
    //先定义一个回调接口
    public interface OnItemClickListener {
        void orderCancel(int examItemId);
        
        void orderDelete(int examItemId);
    }
}
