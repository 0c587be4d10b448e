/*
 * Binds each question-and-answer record to a row: course name, time, text, city with IP info,
 * avatar, a marker for the user's own posts, up/down counts and an optional reply block. Taps on
 * the up or down count are not handled here. They go to the OnItemClickListener set through
 * setItemClickListener, along with the row position and the record id. After the server accepts
 * the vote, the caller is expected to report the result through setSelectedPosition, which stores
 * the like type on that item and rebinds only that row.
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.lession.entity.AnswerDetailBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * Each item is an AnswerDetailBean.DataBean.DataListBean, and convert draws one item per row of
 * R.layout.item_answer_detail.
 */
public class AnswerDetailAdapter extends BaseAdapter<AnswerDetailBean.DataBean.DataListBean> {



    private int mSelectedPosition;

    private OnItemClickListener itemClickListener;
    private boolean isCommiyt = false;
    private Context mContext;

    /**
     * The Context is kept because the avatar loader and the default avatar drawable both need it.
     */
    public AnswerDetailAdapter(List<AnswerDetailBean.DataBean.DataListBean> answerList, Context mContext) {
        super(answerList);
        this.mContext=mContext;
    }

    /**
     * 外围点击事件
     * @param itemClickListener
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_answer_detail;
    }

    /**
     * Every text view gets a value on each bind, using an empty string when the field is empty, so
     * a recycled row never shows text left over from another record.
     */
    @Override
    public void convert(BaseRecycleHolder baseRecycleHolder, AnswerDetailBean.DataBean.DataListBean dataBean, final int position) {
        //问答记录
        if (!TextUtils.isEmpty(dataBean.getCourseName())){
            baseRecycleHolder.setText(R.id.answer_name,dataBean.getCourseName());
        }else{
            baseRecycleHolder.setText(R.id.answer_name,"");
        }
        //问答时间
        if (!TextUtils.isEmpty(dataBean.getCreateTime())){
            baseRecycleHolder.setText(R.id.answer_time,dataBean.getCreateTime());
        }else{
            baseRecycleHolder.setText(R.id.answer_time,"");
        }
        //问答内容
        if (!TextUtils.isEmpty(dataBean.getCommentInfo())){
            baseRecycleHolder.setText(R.id.answer_des,dataBean.getCommentInfo());
        }else{
            baseRecycleHolder.setText(R.id.answer_des,"");
        }
        //地址
        if (!TextUtils.isEmpty(dataBean.getCityName())){
            // The city and IP info are joined into one label, for example "CityIP:info". The label
            // stays empty whenever the city name is empty, even if IP info exists.
            baseRecycleHolder.setText(R.id.cityNameTv, dataBean.getCityName()+"IP:"+dataBean.getIpInfo());
        }else{
            baseRecycleHolder.setText(R.id.cityNameTv, "");
        }
        //头像
        ImageView im_answer = baseRecycleHolder.getView(R.id.im_answer);
        ImageView im_myself = baseRecycleHolder.getView(R.id.im_myself);//是否是自己发表的问答
        // GONE rather than INVISIBLE, so the marker takes no space on other people's posts.
        if(dataBean.isMy()){
            im_myself.setVisibility(View.VISIBLE);
        }else{
            im_myself.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBean.getHeadImg())){
            GlideImageLoader.displayRound(mContext,dataBean.getHeadImg(),im_answer);
        }else{
            // With no avatar URL, the bundled user icon is drawn through the same round loader, so
            // the shape matches rows that have a photo.
            GlideImageLoader.displayRound(mContext,mContext.getResources().getDrawable(R.mipmap.icon_user),im_answer);
        }

        //---------------------回复数据---------------
        RelativeLayout replyRLayout = baseRecycleHolder.getView(R.id.replyRLayout);
        //赞
        if (dataBean.getUpCount() > 0){
            baseRecycleHolder.setText(R.id.upCountTv,""+dataBean.getUpCount());
        }else{
            baseRecycleHolder.setText(R.id.upCountTv,"赞");
        }
        //踩
        if (dataBean.getDownCount() > 0){
            baseRecycleHolder.setText(R.id.downCountTv,""+dataBean.getDownCount());
        }else{
            baseRecycleHolder.setText(R.id.downCountTv,"踩");
        }
        // 赞、踩交给外围的监听（ContentModel 提交到服务器）
        baseRecycleHolder.getView(R.id.upCountTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The type string is "up" or "down". The id lets the listener submit the vote
                    // without looking the item up.
                    itemClickListener.onUpDownClick(position, "up", dataBean.getId());
                }
            }
        });
        baseRecycleHolder.getView(R.id.downCountTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUpDownClick(position, "down", dataBean.getId());
                }
            }
        });
        //回复内容
        if (!TextUtils.isEmpty(dataBean.getReplyInfo())){
            baseRecycleHolder.setText(R.id.reply_des,dataBean.getReplyInfo());
            replyRLayout.setVisibility(View.VISIBLE);
        }else{
            replyRLayout.setVisibility(View.GONE);
        }

        //回复时间
        if (!TextUtils.isEmpty(dataBean.getReplyTime())){
            baseRecycleHolder.setText(R.id.reply_time, dataBean.getReplyTime());
        }

    }

    /**
     * The position must index an existing item. Only the like type is changed, and
     * notifyItemChanged(position) re-runs convert for that single row instead of rebinding the
     * whole list.
     */
    public void setSelectedPosition(int position, String likeType) {
        isCommiyt = true;
        mData.get(position).setLikeType(likeType);
        notifyItemChanged(position);
        mSelectedPosition = position;

    }


    /**
     * A callback for vote taps. The position is zero-based in the adapter's data.
     */
    public interface OnItemClickListener{
        void onUpDownClick(int position,String item_type,int component_id);//下标从0开始的
    }
}
