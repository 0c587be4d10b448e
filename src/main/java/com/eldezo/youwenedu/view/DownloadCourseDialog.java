/*
 * Bottom dialog for picking course videos to download, working on the caller's video list, whose
 * items carry select, download and downloading flags. The constructor clears every select flag.
 * Item taps and the select-all button change the flag only on items that are neither downloaded
 * nor downloading, and the adapter redraws rows from those flags. Confirm collects the selected,
 * still eligible items, hands them with prodId and courseName to HttpDownManager, marks them
 * downloading in the shared list, then closes and opens the download screen. courseName stays null
 * until setCourseName is called.
 */
package com.eldezo.youwenedu.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.download.HttpDownManager;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.activity.MyDownloadActivity;
import com.eldezo.youwenedu.utils.SDCardUtils;
import com.eldezo.youwenedu.utils.TimeUtil;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页的下载弹窗：勾选课程视频（已下载、下载中的不能选），确认后加入下载队列并打开我的下载。
 */
public class DownloadCourseDialog extends Dialog implements View.OnClickListener {

    /**
     * Used only to start the download screen; the dialog itself is built on the separate context
     * argument.
     */
    private final Activity activity;
    /**
     * Kept by reference, so select and downloading flags set here change the caller's own items.
     */
    private final List<LessionPlayBean.DataBean.VideoListBean> videoList;
    private final int prodId;
    private String courseName;
    private TextView courseNameTv;
    private TextView selectAllTv;
    /**
     * Toggled only by selectAllTv; it is not recomputed when rows are ticked one by one, so after
     * ticking every row by hand the first select-all tap still selects rather than clears.
     */
    private boolean selectAll = false;
    private VideoAdapter adapter;

    public DownloadCourseDialog(Context context, Activity activity, List<LessionPlayBean.DataBean.VideoListBean> videoList, int prodId) {
        super(context, R.style.dialog_center);
        this.activity = activity;
        // A null list becomes an empty one, so the loops and the adapter below need no null
        // checks.
        this.videoList = videoList == null ? new ArrayList<LessionPlayBean.DataBean.VideoListBean>() : videoList;
        this.prodId = prodId;
        init();
    }

    /**
     * Works only after the constructor, because courseNameTv is looked up in init; a null or empty
     * name is still stored but leaves the layout's own text on screen.
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
        if (!TextUtils.isEmpty(courseName)) {
            courseNameTv.setText(courseName);
        }
    }

    private void init() {
        setContentView(R.layout.dialog_download_course);
        courseNameTv = findViewById(R.id.courseNameTv);
        selectAllTv = findViewById(R.id.selectAllTv);
        selectAllTv.setOnClickListener(this);
        findViewById(R.id.confirmTv).setOnClickListener(this);
        findViewById(R.id.checkTv).setOnClickListener(this);
        // Clears selections left on the shared items by an earlier dialog over the same list.
        for (LessionPlayBean.DataBean.VideoListBean bean : videoList) {
            bean.setSelect(false);
        }
        RecyclerView downloadRv = findViewById(R.id.downloadRv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        downloadRv.setLayoutManager(manager);
        adapter = new VideoAdapter(videoList);
        adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionPlayBean.DataBean.VideoListBean>() {
            @Override
            public void onCustomItemClick(LessionPlayBean.DataBean.VideoListBean item, int position) {
                // Downloaded or downloading rows show a status text instead of a checkbox and
                // ignore taps.
                if (item.isDownload() || item.isDownloading()) {
                    return;
                }
                item.setSelect(!item.isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        downloadRv.setAdapter(adapter);
        TextView romTv = findViewById(R.id.romTv);
        // The prefix is four characters long, which is why the span below starts at index 4 and
        // colors only the size text; e.g. a five-character size gives a nine-character string,
        // colored from index 4 to 9.
        String rom = "剩余空间" + SDCardUtils.getSDAvailableSize(getContext());
        SpannableString ss = new SpannableString(rom);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F69306")), 4, rom.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        romTv.setText(ss);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selectAllTv) {
            // Each tap flips the mode: the first tap selects every eligible row and relabels the
            // button, the next tap clears them again.
            selectAll = !selectAll;
            selectAllTv.setText(selectAll ? "取消全选" : "全选");
            for (LessionPlayBean.DataBean.VideoListBean bean : videoList) {
                if (!bean.isDownload() && !bean.isDownloading()) {
                    bean.setSelect(selectAll);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.confirmTv) {
            List<LessionPlayBean.DataBean.VideoListBean> selected = new ArrayList<>();
            for (LessionPlayBean.DataBean.VideoListBean bean : videoList) {
                // Eligibility is checked again so an item that is downloaded or downloading is
                // never queued twice, even if its select flag is still set.
                if (bean.isSelect() && !bean.isDownload() && !bean.isDownloading()) {
                    selected.add(bean);
                }
            }
            // With nothing selected, nothing is queued and the dialog stays open.
            if (selected.size() == 0) {
                ToastUtil.showShortToast(getContext(), "请选择下载课程");
                return;
            }
            HttpDownManager httpDownManager = HttpDownManager.getInstance();
            httpDownManager.insertVideoDownloading(selected, prodId, courseName);
            httpDownManager.courseInsert(prodId);
            // Marking the items downloading in the shared list makes them unselectable the next
            // time a dialog is opened over the same list.
            for (LessionPlayBean.DataBean.VideoListBean bean : selected) {
                bean.setSelect(false);
                bean.setDownloading(true);
            }
            ToastUtil.showShortToast(getContext(), "已加入下载列表");
            dismiss();
            MyDownloadActivity.start(activity);
        } else if (id == R.id.checkTv) {
            // Closes and opens the download screen without queuing anything.
            dismiss();
            MyDownloadActivity.start(activity);
        }
    }

    /**
     * 视频列表：已下载、下载中显示状态，其余显示勾选框
     */
    private static class VideoAdapter extends BaseAdapter<LessionPlayBean.DataBean.VideoListBean> {

        VideoAdapter(List<LessionPlayBean.DataBean.VideoListBean> list) {
            super(list);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_download_list;
        }

        @Override
        public void convert(BaseRecycleHolder holder, LessionPlayBean.DataBean.VideoListBean item, int position) {
            holder.setText(R.id.nameTv, item.getNodeName() == null ? "" : item.getNodeName());
            holder.setText(R.id.sizeTv, "时长:" + TimeUtil.secondToTime(item.getDuration()));
            CheckBox checkBox = holder.getView(R.id.checkbox);
            TextView stateTv = holder.getView(R.id.stateTv);
            // When both flags are set, the downloaded label wins.
            if (item.isDownload() || item.isDownloading()) {
                checkBox.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(item.isDownload() ? "已下载" : "下载中");
            } else {
                stateTv.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(item.isSelect());
            }
        }
    }
}
