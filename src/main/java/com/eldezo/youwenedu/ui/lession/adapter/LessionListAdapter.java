/*
 * Binds the video chapters of a course for the play page, drawn with
 * R.layout.item_lession_page_adapter. Each row shows the duration, title, a free tag and a
 * download mark. The row is drawn in one of three styles: the selected video (play label,
 * scrolling title), a playable video with study progress, or a video with no available time. When
 * the network state code from NetUtil is 1, videos that are not downloaded are hidden.
 * setSelectedPosition moves the select flag between beans and rebinds both rows.
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.utils.NetUtil;
import com.eldezo.youwenedu.utils.TimeUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;
import com.eldezo.youwenedu.widget.MarqueeTextView;

import java.util.List;

public class LessionListAdapter extends BaseAdapter<LessionPlayBean.DataBean.VideoListBean> {

    private int mSelectedPosition;


    public LessionListAdapter(List<LessionPlayBean.DataBean.VideoListBean> videoItemBeanList) {
        super(videoItemBeanList);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_lession_page_adapter;
    }

    @Override
    public void convert(BaseRecycleHolder baseRecycleHolder, LessionPlayBean.DataBean.VideoListBean videoItemBean, int position) {
        //时长
        baseRecycleHolder.setText(R.id.video_time, "时长:" + TimeUtil.secondToTime(videoItemBean.getDuration()));
        //播放状态的图片
        ImageView im_lession = baseRecycleHolder.getView(R.id.im_lession);
        TextView tv_free = baseRecycleHolder.getView(R.id.freeTv);
        MarqueeTextView video_title = baseRecycleHolder.getView(R.id.video_title);
        //视频名称
        if (!TextUtils.isEmpty(videoItemBean.getNodeName())) {
            video_title.setText(videoItemBean.getNodeName());
        }

        TextView videoPlayTv = baseRecycleHolder.getView(R.id.videoPlayTv);
        TextView video_download = baseRecycleHolder.getView(R.id.video_download);
        TextView video_study = baseRecycleHolder.getView(R.id.video_study);//已学习
        TextView video_study_progress = baseRecycleHolder.getView(R.id.video_study_progress);

        //是否免费
        if (videoItemBean.isFree()){//免费
          tv_free.setVisibility(View.VISIBLE);
        }else{//收费
            tv_free.setVisibility(View.GONE);
        }

        // 未下载的视频在该网络状态下隐藏
        if (!videoItemBean.isDownload() && NetUtil.getNetWorkStart(mContext) == 1) {
            // The item view is set to GONE, but the item stays in the data list, so adapter
            // positions and setSelectedPosition indices are unchanged.
            baseRecycleHolder.itemView.setVisibility(View.GONE);
        } else {

            // Visibility is restored explicitly because a recycled row may have been hidden for an
            // earlier item.
            baseRecycleHolder.itemView.setVisibility(View.VISIBLE);

            //是否下载
            if (videoItemBean.isDownload()) {
                video_download.setVisibility(View.VISIBLE);
            } else {
                video_download.setVisibility(View.GONE);
            }

            // The selected item shows the play label and hides the study progress.
            if (videoItemBean.isSelect()) {
                video_study.setVisibility(View.GONE);
                video_study_progress.setVisibility(View.GONE);
                videoPlayTv.setVisibility(View.VISIBLE);

                GlideImageLoader.displayFitx(mContext, mContext.getDrawable(R.mipmap.freew), im_lession);
                // A TextView marquee scrolls only when the view is single-line, horizontally
                // scrolling and focused. All of these are enabled together here, with an unlimited
                // repeat count.
                video_title.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                video_title.setFocusable(true);
                video_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                video_title.setSingleLine();
                video_title.setFocusableInTouchMode(true);
                video_title.setHorizontallyScrolling(true);

                video_title.setTextColor(mContext.getResources().getColor(R.color.home_news_tip_color));

            } else {
                // Rows that are not selected undo each marquee setting so a recycled view stops
                // scrolling. The ellipsize mode and single line stay as they are, which keeps the
                // title to one line.
                video_title.setMarqueeRepeatLimit(0);
                video_title.setFocusable(false);
                video_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                video_title.setSingleLine();
                video_title.setFocusableInTouchMode(false);
                video_title.setHorizontallyScrolling(false);

                // A positive available time is required before the progress text and the playable
                // icon and color are used.
                if (videoItemBean.getAvailableTime() > 0) {//有课时才可以播放
                    //显示已学习 和百分比
                    video_study.setVisibility(View.VISIBLE);
                    video_study_progress.setVisibility(View.VISIBLE);
                    //视频播放的长度
                    long videoCurrentTime = videoItemBean.getVideoCurrentTime();
                    Log.e("okgetVideoCurrentTime", "okk长度为" + videoCurrentTime + "视频总长度味" + videoItemBean.getDuration());
                    // The watched position and the duration are passed to MathUtil.divRoundLong,
                    // and the result is shown with a percent sign. The duration is converted to
                    // long through its string form.
                    video_study_progress.setText(MathUtil.divRoundLong(videoCurrentTime, Long.parseLong(videoItemBean.getDuration() + "")) + "%");

                    video_title.setTextColor(mContext.getResources().getColor(R.color.home_news_color));
                    GlideImageLoader.displayFitx(mContext, mContext.getDrawable(R.mipmap.freev), im_lession);
                } else {
                    // With no available time, the progress views are hidden and the title takes
                    // the greyed color and icon.
                    video_study.setVisibility(View.GONE);
                    video_study_progress.setVisibility(View.GONE);
                    //没课时 默认是这样的图片
                    video_title.setTextColor(mContext.getResources().getColor(R.color.bg_exercise_num_tv));
                    GlideImageLoader.displayFitx(mContext, mContext.getDrawable(R.mipmap.freeiv), im_lession);
                }
                // Play label is hidden for every row that is not selected.
                videoPlayTv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * mSelectedPosition starts at 0, so the first call clears the flag on item 0. Both the old and
     * new rows are rebound so only one row draws as selected. For example, moving from 2 to 5
     * clears item 2, marks item 5 and redraws rows 2 and 5.
     */
    public void setSelectedPosition(int position) {
        mData.get(mSelectedPosition).setSelect(false);
        notifyItemChanged(mSelectedPosition);
        mData.get(position).setSelect(true);
        notifyItemChanged(position);
        mSelectedPosition = position;

    }
}
