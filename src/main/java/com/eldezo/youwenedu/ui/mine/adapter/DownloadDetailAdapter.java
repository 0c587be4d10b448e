/*
 * Lists lectures from the download table in one of two modes fixed at construction. With a
 * non-empty nordId the rows are finished downloads that show their duration and play on tap. With
 * an empty one the rows are in-progress downloads that show state, progress and an icon, and taps
 * go to an OnItemClickListener. A separate edit mode, switched through setDelete, shows
 * checkboxes; a tap then flips the item's select flag, redraws the whole list and asks the owning
 * DownloadDetailActivity to recount through checkNum.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.download.DownState;
import com.eldezo.youwenedu.download.HttpDownManager;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.mine.activity.DownloadDetailActivity;
import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.utils.TimeUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * 下载列表adapter
 */

public class DownloadDetailAdapter extends BaseAdapter<DownloadingDb> {

    private HttpDownManager httpDownManager;
    private boolean pause = false;
    /**
     * Reassigned on every bind, so this field and progressBar hold the views of the row bound
     * last.
     */
    private TextView lession_progress;
    private ProgressBar progressBar;
    private int mSelectedPosition;
    private OnItemClickListener listener;
    /**
     * Empty or null selects in-progress mode; otherwise the play index is read from the text after
     * its first '-'.
     */
    private String nordId;
    private boolean isDelete;
    /**
     * Used both as the context for starting the player and to recount selections after each
     * toggle.
     */
    private DownloadDetailActivity parentThis;

    public DownloadDetailAdapter(List<DownloadingDb> list, HttpDownManager httpDownManager, String nordId, DownloadDetailActivity parentThis) {
        super(list);
        this.httpDownManager = httpDownManager;
        this.nordId = nordId;
        this.parentThis = parentThis;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    @Override
    public void convert(BaseRecycleHolder holder, final DownloadingDb item, final int position) {
        ImageView downStateIv = holder.getView(R.id.downStateIv);
        CheckBox titleCheckbox = holder.getView(R.id.titleCheckbox);
        TextView lessionTitlesTv = holder.getView(R.id.lession_titles_tv);
        progressBar = holder.getView(R.id.progressBar);
        TextView lession_size = holder.getView(R.id.lession_size);
        lession_progress = holder.getView(R.id.lession_progress);
        if (!TextUtils.isEmpty(item.getNodeName())) {
            lessionTitlesTv.setText(item.getProdName() + "  " + item.getNodeName());
        }


        // The checked state is set both ways on every bind because a recycled checkbox keeps its
        // last state.
        if (isDelete) {
            //是否可编辑,若是的话点击的时候不跳转
            titleCheckbox.setVisibility(View.VISIBLE);
            //设置是否选中切换
            if (item.getSelect()) {
                titleCheckbox.setChecked(true);
            } else {
                titleCheckbox.setChecked(false);
            }
        } else {
            titleCheckbox.setVisibility(View.GONE);
        }


        // Finished mode hides the state icon and the progress bar and shows the duration formatted
        // by TimeUtil in place of progress.
        if (!TextUtils.isEmpty(nordId)) {//已下载
            downStateIv.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            String duration = TimeUtil.secondToTime(item.getDuration());
            lession_progress.setTextColor(mContext.getResources().getColor(R.color.bg_exercise_num_tv));
            lession_progress.setText("时长:" + duration);
            if (!isDelete) {
                titleCheckbox.setVisibility(View.GONE);
            }
        } else {
            downStateIv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(item.getProgress());
            // A paused item shows the paused text at any position.
            if (item.getState() == DownState.PAUSE) {
                downStateIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.downloading));
                lession_progress.setText("已暂停");
                lession_progress.setTextColor(mContext.getResources().getColor(R.color.home_news_tip_color));
            }

            // Only the first two rows show a percentage for START or DOWN. From the third row on,
            // START reads "等待下载" and only DOWN shows a percentage, so START at 40 shows "40%" at
            // position 0 but "等待下载" at position 2. States other than PAUSE, START and DOWN leave
            // the icon and text from the earlier binding of this view.
            if (position == 0 || position == 1) {
                if (item.getState() == DownState.START || item.getState() == DownState.DOWN) {
                    downStateIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.download_pause));
                    lession_progress.setTextColor(mContext.getResources().getColor(R.color.bg_gradient_0e_s));
                    lession_progress.setText(item.getProgress() + "%");
                }
            } else {
                if (item.getState() == DownState.START) {
                    downStateIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.download_pause));
                    lession_progress.setText("等待下载");
                    lession_progress.setTextColor(mContext.getResources().getColor(R.color.bg_exercise_num_tv));
                } else if (item.getState() == DownState.DOWN) {
                    downStateIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.download_pause));
                    lession_progress.setTextColor(mContext.getResources().getColor(R.color.bg_gradient_0e_s));
                    lession_progress.setText(item.getProgress() + "%");
                }
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isDelete) {
                    if (item.getSelect()) {
                        item.setSelect(false);
                    } else {
                        item.setSelect(true);
                    }
                    // A full refresh rebinds every row so each checkbox matches its flag.
                    notifyDataSetChanged();
                    parentThis.checkNum();
                } else {
                    // In in-progress mode the item and its bind-time position go to the listener,
                    // and nothing happens if no listener is set.
                    if (TextUtils.isEmpty(nordId)) {
                        if (listener != null) {
                            listener.orderClick(item, position);
                        }
                    } else {
                        // For "35-4", i is 2 and index is "4", which gives play index 4. With no
                        // '-', i is -1 and the whole string is parsed, and a non-numeric part
                        // throws NumberFormatException.
                        int i = nordId.indexOf("-");
                        String index = nordId.substring(i + 1);
                        PlayActivity.start(parentThis, item.getProdId(), 0, nordId, item.getResourcePath(), Integer.parseInt(index));
                    }
                }

            }
        });
        // The size is formatted and shown on every bind in both modes.
        lession_size.setText(MathUtil.formatSize(mContext, item.getSize()));
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_download_detail;
    }

    /**
     * Redraws only the row at the given position, and only when the list has data; the field of
     * the same name is shadowed here and stays unchanged.
     */
    public void setSelectedPosition(int mSelectedPosition, int pageNo) {
        if (mData != null && mData.size() > 0) {
            notifyItemChanged(mSelectedPosition);
        }
    }


    //先定义一个回调接口
    public interface OnItemClickListener {
        /**
         * Called for taps in in-progress mode when edit mode is off.
         */
        void orderClick(DownloadingDb item, int position);
    }

    //定义一个方法，设置给点击事件设置监听器（其实是把监听器传递到了Adapter中，让Adapter持有外部类写好的监听事件）
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
