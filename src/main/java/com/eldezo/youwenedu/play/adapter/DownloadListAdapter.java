/*
 * Binds lesson items to download rows. Items already downloaded or in progress show a status text
 * in place of the checkbox, and the rest show a checkbox with the item's select flag. The
 * constructor registers a data observer that calls the activity's checkNum on each full data-set
 * change.
 */
package com.eldezo.youwenedu.play.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.play.DownLoadListActivity;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * 选择下载的视频列表：已下载、下载中显示状态，其余显示勾选框；选择变化后让页面重算已选数量
 */
public class DownloadListAdapter extends BaseAdapter<LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean> {

    public DownloadListAdapter(List<LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean> list, final DownLoadListActivity parentThis) {
        super(list);
        // 点击条目和全选都会 notifyDataSetChanged，这时重算数量
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                parentThis.checkNum();
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_download_list;
    }

    @Override
    public void convert(BaseRecycleHolder holder, LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean item, int position) {
        // A null node name is shown as an empty string.
        holder.setText(R.id.nameTv, item.getNodeName() == null ? "" : item.getNodeName());
        holder.setText(R.id.sizeTv, MathUtil.formatSize(mContext, item.getSize()));
        CheckBox checkBox = holder.getView(R.id.checkbox);
        TextView stateTv = holder.getView(R.id.stateTv);
        // Downloaded is tested first, so an item flagged both downloaded and downloading shows as
        // downloaded.
        if (item.isDownload()) {
            // Every branch sets both views' visibility and the checkbox state because rows are
            // recycled. Without this, a reused row could keep another item's hidden checkbox or
            // tick.
            checkBox.setVisibility(View.GONE);
            stateTv.setVisibility(View.VISIBLE);
            stateTv.setText("已下载");
        } else if (item.isDownloading()) {
            checkBox.setVisibility(View.GONE);
            stateTv.setVisibility(View.VISIBLE);
            stateTv.setText("下载中");
        } else {
            stateTv.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.isSelect());
        }
    }
}
