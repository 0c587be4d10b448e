/*
 * Binds answer rows on the question detail screen. Each row holds an avatar, author, HTML content
 * in an expandable view, time, a reply-count link and like and dislike counts with icons; delete
 * and an owner tag appear for items flagged isMy. Taps only go to OnItemClickListener with the
 * bind-time position and the answer id. Results come back through setSelectedPosition and
 * setReplyPosition, which write into the item and rebind that one row.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.activity.QuestionAnswerDetailActivity;
import com.eldezo.youwenedu.ui.home.entity.QsDetailCommentListBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;
import com.eldezo.youwenedu.widget.ExpandableTextView;

import java.util.List;

public class QsDetailCommentListAdapter extends BaseAdapter<QsDetailCommentListBean.DataBean> {


    private OnItemClickListener itemClickListener;
    private  int mSelectedPosition;
    private boolean isCommiyt = false;
    private QuestionAnswerDetailActivity parentThis;


    public QsDetailCommentListAdapter(QuestionAnswerDetailActivity paretnThis, List<QsDetailCommentListBean.DataBean> mData) {
        super(mData);
        parentThis = paretnThis;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseRecycleHolder holder, QsDetailCommentListBean.DataBean item, int position) {

        ImageView answerImageView = holder.getView(R.id.im_answer);
        ImageView deleteIv = holder.getView(R.id.deleteIv);
        ExpandableTextView expandableTextView = holder.getView(R.id.expandableView);
        TextView answerNumTv = holder.getView(R.id.answer_des);
        TextView upCountTv = holder.getView(R.id.upCountTv);
        TextView downCountTv = holder.getView(R.id.downCountTv);
        TextView livingTv = holder.getView(R.id.livingTv);
        ImageView upCountIv = holder.getView(R.id.upCountIv);
        ImageView downCountIv = holder.getView(R.id.downCountIv);
        LinearLayout upCountLayout = holder.getView(R.id.upCountLayout);
        LinearLayout downCountLayout = holder.getView(R.id.downCountLayout);
        ImageView commentIv = holder.getView(R.id.iv_wenda_comment);
        // Both branches load an image, so a recycled row always replaces the previous avatar.
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            GlideImageLoader.displayRound(mContext,item.getHeadImg(),answerImageView);
        }else{
            GlideImageLoader.displayRound(mContext,mContext.getResources().getDrawable(R.mipmap.icon_user),answerImageView);
        }

        if (!TextUtils.isEmpty(item.getCreatorAccount())) {
            holder.setText(R.id.answer_name,item.getCreatorAccount());
        } else {
            holder.setText(R.id.answer_name,"");
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            expandableTextView.setText(Html.fromHtml(item.getContent()));
        } else {
            expandableTextView.setText("");
        }

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            holder.setText(R.id.answer_time,item.getCreateTime());
        } else {
            holder.setText(R.id.answer_time,"");
        }

        // A replyCount of 2 shows "查看2条回复"; 0 or less hides the link with GONE, so it takes no
        // space.
        if(item.getReplyCount()>0){
            answerNumTv.setText("查看"+item.getReplyCount()+"条回复");
            answerNumTv.setVisibility(View.VISIBLE);
        }else{
            answerNumTv.setVisibility(View.GONE);
        }

        // The comparison is exact and case-sensitive. "up" colours the like count, and any other
        // non-empty value colours the dislike count with the _af and _bf icons. A null or empty
        // likeType leaves both counts grey.
        if(!TextUtils.isEmpty(item.getLikeType())){
            if(item.getLikeType().equals("up")){
                upCountTv.setTextColor(mContext.getResources().getColor(R.color.home_news_tip_color));
                downCountTv.setTextColor(mContext.getResources().getColor(R.color.tips_text_gray));
                GlideImageLoader.displayFitx(mContext,mContext.getResources().getDrawable(R.drawable.icon_like_down),downCountIv);
                GlideImageLoader.displayFitx(mContext,mContext.getResources().getDrawable(R.drawable.icon_like_up),upCountIv);
            }else{
                upCountTv.setTextColor(mContext.getResources().getColor(R.color.tips_text_gray));
                downCountTv.setTextColor(mContext.getResources().getColor(R.color.home_news_tip_color));
                GlideImageLoader.displayFitx(mContext,mContext.getResources().getDrawable(R.drawable.icon_like_down_af),downCountIv);
                GlideImageLoader.displayFitx(mContext,mContext.getResources().getDrawable(R.drawable.icon_like_up_bf),upCountIv);
            }
        }else{
            upCountTv.setTextColor(mContext.getResources().getColor(R.color.tips_text_gray));
            downCountTv.setTextColor(mContext.getResources().getColor(R.color.tips_text_gray));
            GlideImageLoader.displayFitx(mContext,mContext.getResources().getDrawable(R.drawable.icon_like_down),downCountIv);
            GlideImageLoader.displayFitx(mContext,mContext.getResources().getDrawable(R.drawable.icon_like_up_bf),upCountIv);
        }

        // When the item is not flagged isMy, both views are GONE, and a GONE view receives no taps
        // even though an older listener may remain on it.
        if(item.isMy()){
            livingTv.setVisibility(View.VISIBLE);
            deleteIv.setVisibility(View.VISIBLE);
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.delete(item.getId());
                    }
                }
            });
        }else{
            deleteIv.setVisibility(View.GONE);
            livingTv.setVisibility(View.GONE);
        }
        // Counts are written on every bind, so the rebind after setSelectedPosition shows the new
        // totals.
        upCountTv.setText(""+item.getUpCount());
        downCountTv.setText(""+item.getDownCount());

        // These listeners capture the position given to this bind; the notifyItemChanged calls
        // below rebind the row and so refresh them.
        upCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    // Only reports the tap; counts and likeType stay unchanged until
                    // setSelectedPosition writes the outcome.
                    itemClickListener.onUpDownClick(position,"up",item.getId());
                }
            }
        });

        downCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onUpDownClick(position,"down",item.getId());
                }
            }
        });



        commentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.comment(position,item.getId());
                }
            }
        });

        // The whole item is handed over rather than just its id.
        answerNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.showDetail(position,item);
                }
            }
        });

    }

    /**
     * Writes the like state and both totals into the item and redraws only that row. For example,
     * (3, "up", 11, 2) makes row 3 show 11 and 2 with the like side coloured. The index must lie
     * within the list.
     */
    public void setSelectedPosition(int positon,String likeType,int up,int down){
        isCommiyt = true;
        mData.get(positon).setLikeType(likeType);
        mData.get(positon).setUpCount(up);
        mData.get(positon).setDownCount(down);
        notifyItemChanged(positon);
        mSelectedPosition = positon;
    }

    /**
     * Storing the new total lets the rebind show, update or, for 0, hide the reply-count link.
     */
    public void setReplyPosition(int position,int replayNum){
        isCommiyt = true;
        mData.get(position).setReplyCount(replayNum);
        notifyItemChanged(position);
        mSelectedPosition = position;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_qs_detail_list;
    }


    /**
     * onUpDownClick receives "up" or "down" exactly as the two layout clicks send them.
     */
    public interface OnItemClickListener{
        void delete(int id);
        void comment(int position, int id);
        void onUpDownClick(int position,String type ,int id);
        void showDetail(int position, QsDetailCommentListBean.DataBean item);
    }
}
