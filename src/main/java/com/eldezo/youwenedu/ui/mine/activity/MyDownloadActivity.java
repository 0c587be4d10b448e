/*
 * Shows the local download list. On every onResume, and on each successful ChangeSuccessEvent of
 * type DOWNLOAD, getDownloadingDate rebuilds mData from two greenDAO tables reached through
 * HttpDownManager. One summary row covers all in-progress downloads, and one row is added per
 * finished course that has at least one downloaded video. The list or the empty-state text is then
 * shown. The event-bus registration in onCreate is paired with the unregistration in onDestroy.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.download.HttpDownManager;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.adapter.MyDownloadAdapter;
import com.eldezo.youwenedu.ui.mine.db.DownloadInfoDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;
import com.eldezo.youwenedu.ui.mine.entity.DownloadListBean;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownloadActivity extends BaseFragmentActivity {

    @BindView(R.id.noDateTv)
    TextView noDateTv;
    @BindView(R.id.downloadRv)
    RecyclerView downloadRv;
    private MyDownloadAdapter myDownloadAdapter;

    private HttpDownManager httpDownManager;

    /**
     * Passed to the adapter on each refresh; in item clicks it decides whether a tap toggles
     * selection.
     */
    private boolean isDelete = false;
    private List<DownloadListBean> mData = new ArrayList<>();

    /**
     * Event type that onChangeSuccess compares against to decide whether to reload.
     */
    private int DOWNLOAD = 77;


    public static void start(Context context) {
        context.startActivity(new Intent(context, MyDownloadActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        ButterKnife.bind(this);
        EventUtil.register(this);
        initDate();
    }

    private void initDate() {
        getTitleBar().setTitle(getString(R.string.view_download));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        downloadRv.setLayoutManager(linearLayoutManager);
        httpDownManager = HttpDownManager.getInstance();


    }


    @Override
    public void onResume() {
        super.onResume();
        getDownloadingDate();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSuccess(ChangeSuccessEvent changeSuccessEvent) {
        if (changeSuccessEvent.getType() == DOWNLOAD && changeSuccessEvent.isSuccess()) {
            getDownloadingDate();
        }
    }

    private void getDownloadingDate() {
        // The list is emptied first, so every call rebuilds it entirely from the database instead
        // of merging with earlier rows.
        mData.clear();

        List<DownloadingDb> downloadingDbs = httpDownManager.getDownloadingDao().queryBuilder().build().list();
        if (downloadingDbs.size() > 0) {
            // Because mData was just cleared, this condition holds and the summary row for
            // in-progress downloads is the one built.
            if (mData.size() == 0 || (mData.size() > 0 && mData.get(0).isDownload())) {
                DownloadingDb downloadingDb = downloadingDbs.get(0);
                DownloadListBean downloadListBean = new DownloadListBean();
                // The summary row takes its name, id and cover from the first in-progress record.
                // Its course count is the number of records, and its size is their summed sizes.
                // For example, records of 100, 200 and 300 give a count of 3 and a size of 600.
                downloadListBean.setCourseCount(downloadingDbs.size());
                downloadListBean.setProdName(downloadingDb.getProdName());
                downloadListBean.setNordId(downloadingDb.getNordId());
                downloadListBean.setCoverImg(downloadingDb.getCoverImg());
                // false marks this row as the in-progress summary; rows for finished courses are
                // built with true.
                downloadListBean.setDownload(false);
                long size = 0;
                for (DownloadingDb downloadingDb1 : downloadingDbs) {
                    size += downloadingDb1.getSize();
                }
                downloadListBean.setSize(size);
                mData.add(downloadListBean);
            } else if (mData.size() > 0 && !mData.get(0).isDownload()) {
                mData.get(0).setCourseCount(downloadingDbs.size());
            }
        } else {
            if (downloadingDbs.size() == 0 && mData.size() > 0 && !mData.get(0).isDownload()) {
                mData.remove(0);
            }
        }


        List<DownloadInfoDb> downloadInfoDbs = httpDownManager.getDownloadInfoDao().queryBuilder().build().list();

        if (downloadInfoDbs.size() > 0) {
            for (DownloadInfoDb infoDb : downloadInfoDbs) {
                // Records whose video list is null, empty or starts with null are skipped, because
                // the first video's node name is read for the year below.
                if (infoDb.getVideoList() != null && !infoDb.getVideoList().isEmpty() && infoDb.getVideoList().get(0) != null) {
                    List<LessionPlayBean.DataBean.VideoListBean> videoListBeans = infoDb.getVideoList();

                    int courseCount = 0;

                    if (videoListBeans != null && videoListBeans.size() > 0) {
                        for (LessionPlayBean.DataBean.VideoListBean vb : videoListBeans) {

                            if (vb.isDownload()) {
                                courseCount++;
                            }
                        }
                    }

                    // Only videos flagged as downloaded are counted. For example, 5 videos with 2
                    // downloaded give a row with a count of 2, and a course with 0 downloaded gets
                    // no row.
                    if (courseCount > 0) {
                        DownloadListBean downloadListBean = new DownloadListBean();
                        downloadListBean.setProdName(infoDb.getProdName());
                        downloadListBean.setNordId(infoDb.getNordId());
                        downloadListBean.setYear(infoDb.getVideoList().get(0).getNodeName());
                        downloadListBean.setCourseCount(courseCount);
                        downloadListBean.setCoverImg(infoDb.getCoverImg());
                        downloadListBean.setDownload(true);

                        mData.add(downloadListBean);
                    }
                }
            }
        }

        if (mData.size() > 0) {
            noDateTv.setVisibility(View.GONE);
            downloadRv.setVisibility(View.VISIBLE);

            // The adapter is created on the first non-empty load. Later refreshes hand it the same
            // mData list and the current delete flag, then notify it.
            if (myDownloadAdapter == null) {
                myDownloadAdapter = new MyDownloadAdapter(mData);
                downloadRv.setAdapter(myDownloadAdapter);
            } else {
                myDownloadAdapter.setListData(mData);
                myDownloadAdapter.setDelete(isDelete);
                myDownloadAdapter.notifyDataSetChanged();
            }

            // The listener is set again on each refresh. In delete mode a tap flips the row's
            // select flag, redraws the list and recounts.
            myDownloadAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<DownloadListBean>() {
                @Override
                public void onCustomItemClick(DownloadListBean model, int position) {
                    if (isDelete) {
                        if (model.isSelect()) {
                            model.setSelect(false);
                        } else {
                            model.setSelect(true);
                        }
                        myDownloadAdapter.notifyDataSetChanged();
                        checkNum();
                    }
                }
            });

        } else {
            // An empty result hides the list and shows the no-data text.
            noDateTv.setVisibility(View.VISIBLE);
            downloadRv.setVisibility(View.GONE);
        }

        checkNum();
    }

    /**
     * Counts rows whose select flag is set; returns 0 when mData is empty.
     */
    public int checkNum() {
        int num = 0;
        for (DownloadListBean downloadBean : mData) {
            if (downloadBean.isSelect()) {
                num++;
            }
        }

        return num;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unRegister(this);
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }
}
