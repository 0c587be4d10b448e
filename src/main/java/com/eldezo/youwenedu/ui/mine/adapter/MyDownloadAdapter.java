/*
 * Lists downloaded courses. Rows not yet downloaded show a "正在下载" header with a course count.
 * Finished rows show a video count, and only the first of them shows the "已下载" header. A tap opens
 * DownloadDetailActivity: a not-yet-downloaded row at position 0 opens it with an empty node id
 * and name, and any other row opens it with its own node id and product name. The order of mData
 * matters, because the header rule reads the row before.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.activity.DownloadDetailActivity;
import com.eldezo.youwenedu.ui.mine.entity.DownloadListBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * 我的下载列表adapter
 */

public class MyDownloadAdapter extends BaseAdapter<DownloadListBean> {
    
    /**
     * Starts true and is read and written here only through its accessors.
     */
    private boolean isDelete = true;
    
    public MyDownloadAdapter(List<DownloadListBean> list) {
        super(list);
    }
    
    public boolean isDelete() {
        return isDelete;
    }
    
    public void setDelete(boolean delete) {
        isDelete = delete;
    }
    
    @Override
    public void convert(BaseRecycleHolder holder, final DownloadListBean item, final int position) {
        
        if (!TextUtils.isEmpty(item.getProdName())) {
            holder.setText(R.id.lession_titles_tv, item.getProdName());
        }
        
        
        TextView downloadStateTv = holder.getView(R.id.downloadStateTv);
        TextView lessionNumTv = holder.getView(R.id.lession_num_tv);
        
        TextView downloadingIv = holder.getView(R.id.downloadingIv);//下载
        TextView downloadNumTv = holder.getView(R.id.downloadNumTv);//数量
        
        // Both branches set the visibility of all four views, because recycled rows keep their
        // earlier state.
        if (item.isDownload()) {
            downloadingIv.setVisibility(View.GONE);
            downloadNumTv.setVisibility(View.GONE);
            
            // The first finished row (first in the list, or right after the in-progress row) shows
            // the "已下载" header each time it is bound, and later finished rows hide it.
            if (position == 0 || !mData.get(position - 1).isDownload()) {
                
                downloadStateTv.setText("已下载");
                downloadStateTv.setVisibility(View.VISIBLE);
            } else {
                downloadStateTv.setVisibility(View.GONE);
            }
            lessionNumTv.setVisibility(View.VISIBLE);
            // A course count of 3 shows "3个视频".
            lessionNumTv.setText(item.getCourseCount() + "个视频");
            
        } else {
            // Here the count is shown as a bare number beside the downloading indicator.
            downloadNumTv.setText(item.getCourseCount() + "");
            downloadNumTv.setVisibility(View.VISIBLE);
            downloadingIv.setVisibility(View.VISIBLE);
            lessionNumTv.setVisibility(View.GONE);
            downloadStateTv.setText("正在下载");
            downloadStateTv.setVisibility(View.VISIBLE);
        }
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time.
                if ((position == 0) &&
                        !item.isDownload()) {//正在下载
                    //跳转到下载详情
                    DownloadDetailActivity.start(mContext, "", "");
                } else {
                    DownloadDetailActivity.start(mContext, item.getNordId(), item.getProdName());
                }
            }
        });
    }
    
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_my_download;
    }
}
