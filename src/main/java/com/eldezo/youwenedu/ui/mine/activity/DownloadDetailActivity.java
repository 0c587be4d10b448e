/*
 * Download list screen with two modes chosen by nordId: when it is empty, rows come from the
 * downloading table and receive live progress; otherwise rows are built from completed-download
 * records of that course. Both modes share mData, which is handed to the adapter, and each row's
 * select flag drives checkNum, select-all and deleteSelected. initDate rebuilds mData from the
 * database; it runs at creation, after a delete and whenever a matching ChangeSuccessEvent
 * arrives. Registration with EventUtil in onCreate is paired with unregistration in onDestroy.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.download.DownState;
import com.eldezo.youwenedu.download.HttpDownManager;
import com.eldezo.youwenedu.event.ChangeProgressEvent;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.gen.DownloadCompleteDbDao;
import com.eldezo.youwenedu.gen.DownloadInfoDbDao;
import com.eldezo.youwenedu.gen.DownloadingDbDao;
import com.eldezo.youwenedu.ui.mine.adapter.DownloadDetailAdapter;
import com.eldezo.youwenedu.ui.mine.db.DownloadCompleteDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadInfoDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.view.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载详情：nordId 为空时列出正在下载的视频（点击暂停/继续），否则列出该课程已下载的视频（点击离线播放）；
 * 标题栏“编辑”进入选择删除
 */
public class DownloadDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.downRv)
    RecyclerView downRv;
    @BindView(R.id.selectTv)
    TextView selectTv;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.selectAllLayout)
    LinearLayout selectAllLayout;

    /**
     * 与 MyDownloadActivity 约定的刷新事件类型
     */
    private static final int DOWNLOAD = 77;

    /**
     * Empty or missing means downloading mode; any other value restricts rows to that course's
     * completed videos.
     */
    private String nordId;
    /**
     * Shown as the title in course mode and used as the product name when no course info row
     * exists.
     */
    private String prodName;
    private HttpDownManager httpDownManager;
    private DownloadDetailAdapter adapter;
    /**
     * The same list instance is passed to the adapter, so selection flags set here are the ones
     * the adapter renders.
     */
    private List<DownloadingDb> mData = new ArrayList<>();
    /**
     * True while the title action reads the finish label and the select-all bar is visible.
     */
    private boolean isDelete = false;
    /**
     * The title bar action's view, kept so setDelete can switch its label between edit and done.
     */
    private TextView editTv;

    public static void start(Context context, String nordId, String prodName) {
        Intent intent = new Intent(context, DownloadDetailActivity.class);
        intent.putExtra("nordId", nordId);
        intent.putExtra("prodName", prodName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_detail);
        ButterKnife.bind(this);
        // Must run before any download event is posted so progress updates reach this screen; it
        // is undone in onDestroy.
        EventUtil.register(this);
        nordId = getIntent().getStringExtra("nordId");
        prodName = getIntent().getStringExtra("prodName");
        httpDownManager = HttpDownManager.getInstance();
        initTitle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        downRv.setLayoutManager(layoutManager);
        // Runs after the layout manager is set so the adapter created inside has a layout to
        // attach to.
        initDate();
    }

    private void initTitle() {
        // The fixed downloading label is used when nordId is empty; otherwise the course name
        // passed in is shown.
        getTitleBar().setTitle(TextUtils.isEmpty(nordId) ? "正在下载" : prodName);
        // The action view is cast to TextView so its label can be rewritten later.
        editTv = (TextView) getTitleBar().addAction(new TitleBar.TextAction("编辑") {
            @Override
            public void performAction(View view) {
                // Each tap flips between edit and normal mode.
                setDelete(!isDelete);
            }
        });
    }

    private void setDelete(boolean delete) {
        isDelete = delete;
        editTv.setText(isDelete ? "完成" : "编辑");
        selectAllLayout.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        // Leaving edit mode clears every selection, so entering it again starts with nothing
        // ticked.
        if (!isDelete) {
            for (DownloadingDb item : mData) {
                item.setSelect(false);
            }
        }
        if (adapter != null) {
            adapter.setDelete(isDelete);
            adapter.notifyDataSetChanged();
        }
        // Recomputes the delete and select-all labels after the selection change.
        checkNum();
    }

    private void initDate() {
        // Rows are rebuilt from the database on every call, so any in-memory progress or selection
        // is replaced.
        mData.clear();
        if (TextUtils.isEmpty(nordId)) {
            // In downloading mode every downloading row is listed, whatever course it belongs to.
            mData.addAll(httpDownManager.getDownloadingDao().queryBuilder().build().list());
        } else {
            mData.addAll(getDownloadedList());
        }
        // The adapter and its click listener are created only once; later reloads just hand over
        // the same list again.
        if (adapter == null) {
            adapter = new DownloadDetailAdapter(mData, httpDownManager, nordId, this);
            adapter.setOnItemClickListener(new DownloadDetailAdapter.OnItemClickListener() {
                @Override
                public void orderClick(DownloadingDb item, int position) {
                    pauseOrResume(item, position);
                }
            });
            downRv.setAdapter(adapter);
        } else {
            adapter.setListData(mData);
        }
        // The adapter is kept in step with the current mode after each reload.
        adapter.setDelete(isDelete);
        adapter.notifyDataSetChanged();
        if (mData.size() > 0) {
            dismissAll();
        } else {
            // No rows means the empty view with the no-downloads message instead of the list.
            showNoDataView("暂无下载内容");
        }
        // Labels are recomputed because the rows and their flags were just replaced.
        checkNum();
    }

    /**
     * 该课程已下载完成的视频，转成列表统一使用的 DownloadingDb
     */
    private List<DownloadingDb> getDownloadedList() {
        // Completed records become DownloadingDb rows so both modes can share one adapter and row
        // type.
        List<DownloadingDb> list = new ArrayList<>();
        List<DownloadInfoDb> infoDbs = httpDownManager.getDownloadInfoDao().queryBuilder()
                .where(DownloadInfoDbDao.Properties.NordId.eq(nordId)).list();
        // Only the first info row for the course is used; with none, the product fields fall back
        // below.
        DownloadInfoDb infoDb = infoDbs.isEmpty() ? null : infoDbs.get(0);
        List<DownloadCompleteDb> completeDbs = httpDownManager.getDownloadCompleteDbDao().queryBuilder()
                .where(DownloadCompleteDbDao.Properties.NordId.eq(nordId)).build().list();
        for (DownloadCompleteDb completeDb : completeDbs) {
            DownloadingDb item = new DownloadingDb();
            item.setResourcePath(completeDb.getResourcePath());
            item.setNordId(completeDb.getNordId());
            item.setNodeId(completeDb.getNodeId());
            item.setNodeName(completeDb.getNodeName());
            item.setNodeType(completeDb.getNodeType());
            item.setResourceId(completeDb.getResourceId());
            item.setAvailableTime(completeDb.getAvailableTime());
            item.setDuration(completeDb.getDuration());
            item.setFree(completeDb.getFree());
            item.setNextNodeId(completeDb.getNextNodeId());
            item.setNextResourceId(completeDb.getNextResourceId());
            item.setSize(completeDb.getSize());
            // Completed rows are shown as fully downloaded.
            item.setProgress(100);
            if (infoDb != null) {
                item.setProdId(infoDb.getProdId());
                item.setProdName(infoDb.getProdName());
                item.setCoverImg(infoDb.getCoverImg());
            } else {
                // Without a course info row, prodId and coverImg keep their defaults and only the
                // name from the intent is set.
                item.setProdName(prodName);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * 正在下载的一行：暂停的点击继续，其余点击暂停
     */
    private void pauseOrResume(DownloadingDb item, int position) {
        // A paused row resumes; any other state is paused.
        if (item.getState() == DownState.PAUSE) {
            httpDownManager.resume(item);
        } else {
            httpDownManager.pause(item);
        }
        // Redraws the clicked row after the state change, the same call changeProgress uses for a
        // single row.
        adapter.setSelectedPosition(position, 0);
    }

    /**
     * 统计选中的条数，更新删除按钮
     */
    public int checkNum() {
        // Counts rows whose select flag is set and updates both labels; the result is also used as
        // the selection count by the click handler.
        int num = 0;
        for (DownloadingDb item : mData) {
            if (item.getSelect()) {
                num++;
            }
        }
        // The delete label shows the count, for example "删除(2)" with two rows ticked.
        deleteTv.setText(num > 0 ? "删除(" + num + ")" : "删除");
        // The select-all label switches to cancel only when every row is ticked; an empty list
        // always shows select-all because num is then 0.
        selectTv.setText(num > 0 && num == mData.size() ? "取消全选" : "全选");
        return num;
    }

    @OnClick({R.id.selectTv, R.id.deleteTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectTv:
                // Example: 1 of 3 rows selected gives 1 < 3, so all become selected; 3 of 3 gives
                // false, so all are cleared.
                boolean selectAll = checkNum() < mData.size();
                for (DownloadingDb item : mData) {
                    item.setSelect(selectAll);
                }
                adapter.notifyDataSetChanged();
                checkNum();
                break;
            case R.id.deleteTv:
                // Nothing selected shows a prompt and deletes nothing.
                if (checkNum() == 0) {
                    ToastUtil.showShortToast(context, "请选择要删除的视频");
                    return;
                }
                deleteSelected();
                break;
        }
    }

    /**
     * 删除选中的视频（队列行、已下载记录和文件），通知我的下载页刷新
     */
    private void deleteSelected() {
        // Selected rows are copied into a separate list first, because initDate below clears and
        // refills mData.
        List<DownloadingDb> selected = new ArrayList<>();
        for (DownloadingDb item : mData) {
            if (item.getSelect()) {
                selected.add(item);
            }
        }
        // The download manager removes the selected items.
        httpDownManager.delete(selected);
        ToastUtil.showShortToast(context, "删除成功");
        // Leaves edit mode before the reload so the rebuilt list is shown without checkboxes.
        setDelete(false);
        initDate();
        // Posts the shared refresh event type so other screens listening for it reload.
        EventUtil.post(new ChangeSuccessEvent(DOWNLOAD, true));
    }

    /**
     * 下载进度：刷新对应的一行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeProgress(ChangeProgressEvent event) {
        // Progress only applies in downloading mode; course mode lists completed files and ignores
        // it.
        if (!TextUtils.isEmpty(nordId)) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            DownloadingDb item = mData.get(i);
            // Rows are matched by resource path; only the first match is updated.
            if (TextUtils.equals(item.getResourcePath(), event.getPath())) {
                // 状态（下载中/暂停）以库里为准
                List<DownloadingDb> rows = httpDownManager.getDownloadingDao().queryBuilder()
                        .where(DownloadingDbDao.Properties.ResourcePath.eq(event.getPath())).list();
                if (rows.size() > 0) {
                    // Takes the state stored in the downloading table, since the progress event
                    // carries no state.
                    item.setState(rows.get(0).getState());
                }
                item.setProgress(event.getProgress());
                item.setReadLength(event.getRead());
                // Redraws only the matched row instead of the whole list.
                adapter.setSelectedPosition(i, 0);
                return;
            }
        }
    }

    /**
     * 下载完成或列表变化：重新读库
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadChanged(ChangeSuccessEvent event) {
        // Only success events with the shared DOWNLOAD type trigger a reload.
        if (event.getType() == DOWNLOAD && event.isSuccess()) {
            initDate();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no more events are delivered to this finished
        // activity.
        EventUtil.unRegister(this);
    }
}
