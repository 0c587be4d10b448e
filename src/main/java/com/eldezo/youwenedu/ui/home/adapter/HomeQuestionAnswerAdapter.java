/*
 * Binds question rows, each with a bold title, asker account, reply count, type name, first
 * answer, time label and round avatar, and opens the detail screen with the question id when the
 * row is tapped. Two settings shape the rows. fromType -1 switches the time wording and makes
 * delete use the first child's id, and fromMyQuestion shows a delete control that reports only an
 * id through OnItemClickListener.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.activity.QuestionAnswerDetailActivity;
import com.eldezo.youwenedu.ui.home.entity.HomeAnswerBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class HomeQuestionAnswerAdapter extends BaseAdapter<HomeAnswerBean.DataBean.DataListBean> {


    private boolean fromMyQuestion =false;
    private OnItemClickListener itemClickListener;
    private  int mSelectedPosition;
    private int  fromType;

    /**
     * This changes no rows by itself: the value is read only when rows are bound again, so set it
     * before the list is filled or refresh afterwards.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HomeQuestionAnswerAdapter(List<HomeAnswerBean.DataBean.DataListBean> mData) {
        super(mData);
    }

    /**
     * Refreshes every row, so the delete control appears or hides at once.
     */
    public void setFromMyQuestion(boolean fromMyQuestion){
        this.fromMyQuestion = fromMyQuestion;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecycleHolder holder, HomeAnswerBean.DataBean.DataListBean item, int position) {
        TextView tvQuestion = holder.getView(R.id.tv_question_title);
        TextView tvAnswer = holder.getView(R.id.tv_answer_title);
        TextView deleteTv = holder.getView(R.id.deleteTv);
        tvQuestion.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvQuestion.setText(item.getTitle());
        }

        if (!TextUtils.isEmpty(item.getCreatorAccount())) {
            holder.setText(R.id.user_name,item.getCreatorAccount());
        }
        // Written on every bind: a replyCount of 3 gives "全部3个回答", and 0 gives "全部0个回答".
        holder.setText(R.id.answer_nub,"全部"+item.getReplyCount()+"个回答");
        if (!TextUtils.isEmpty(item.getTypeName())) {
            holder.setText(R.id.answer_tips,item.getTypeName());
        }

        // Only the first child is shown, and its content is rendered as HTML. A question without
        // one shows no answer, not that of the question this row showed before.
        tvAnswer.setText("");
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            if (!TextUtils.isEmpty(item.getChildren().get(0).getContent())) {
                tvAnswer.setText(Html.fromHtml(item.getChildren().get(0).getContent()));
            }
        }

        if (!TextUtils.isEmpty(item.getCreateTime())) {

            // Only -1 picks the answer-time label; every other fromType, including the default 0,
            // gets the question-time label.
            if(fromType== -1){
                holder.setText(R.id.answer_time,"回答时间"+item.getCreateTime());
            }else{
                holder.setText(R.id.answer_time,"提问时间"+item.getCreateTime());
            }

        }

        ImageView imageView = holder.getView(R.id.img_user);
        // Without a head image the default user icon is loaded, so a recycled row never keeps
        // another user's avatar.
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            GlideImageLoader.displayRound(mContext, item.getHeadImg(), imageView);
        }else{
            GlideImageLoader.displayRound(mContext, mContext.getResources().getDrawable(R.mipmap.icon_user), imageView);
        }

        TextView livingTv = holder.getView(R.id.livingTv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionAnswerDetailActivity.start(mContext,item.getId());
            }
        });

        if(fromMyQuestion){

            deleteTv.setVisibility(View.VISIBLE);
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        // With fromType -1 the id sent is the first child's, so that mode relies
                        // on children holding at least one entry; otherwise the question's own id
                        // is sent.
                        if(fromType == -1){
                            itemClickListener.delete(item.getChildren().get(0).getId());
                        }else{
                            itemClickListener.delete(item.getId());
                        }

                    }
                }
            });
        }else{
            // INVISIBLE rather than GONE keeps the control's space, so the row layout is the same
            // in both modes.
            deleteTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_question_answe_itemr;
    }


    /**
     * Whatever its parameter name, this receives the first child's id when fromType is -1.
     */
    public interface OnItemClickListener{
        void delete(int questionId);
    }
}
