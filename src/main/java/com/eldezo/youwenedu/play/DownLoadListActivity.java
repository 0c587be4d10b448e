/*
 * Shows a course's lessons as a checklist and queues the chosen ones for download. On creation the
 * lesson list is read from PrefUtils, and each row is flagged as downloaded or downloading by
 * looking up its resource path in the completed and in-progress tables. The rows are then handed
 * to DownloadListAdapter. Row taps and the title-bar select-all action change the rows' select
 * flags and refresh the adapter. The download button gathers selected rows that are not yet
 * downloaded, checks free space, hands them to the shared HttpDownManager and moves on to
 * MyDownloadActivity.
 */
package com.eldezo.youwenedu.play;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.commenmodel.RetofitDownloadModel;
import com.eldezo.youwenedu.download.HttpDownManager;
import com.eldezo.youwenedu.gen.DownloadCompleteDbDao;
import com.eldezo.youwenedu.gen.DownloadingDbDao;
import com.eldezo.youwenedu.play.adapter.DownloadListAdapter;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.activity.MyDownloadActivity;
import com.eldezo.youwenedu.ui.mine.db.DownloadCompleteDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.utils.PrefUtils;
import com.eldezo.youwenedu.utils.SDCardUtils;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.view.TitleBar;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 下载列表界面
 */
public class DownLoadListActivity extends BaseFragmentActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.downloadRv)
    RecyclerView downloadRv;
    @BindView(R.id.romTv)
    TextView romTv;
    @BindView(R.id.downloadTv)
    TextView downloadTv;
    @BindView(R.id.downloadCheckTv)
    TextView downloadCheckTv;
    @BindView(R.id.bottomRLayout)
    RelativeLayout bottomRLayout;
    @BindView(R.id.downCountTv)
    TextView downCountTv;
    /**
     * Title-bar action whose label switches between 全选 and 取消全选; doCheckAll does nothing while
     * this is still null.
     */
    private TextView textAction;
    private String nordId = "";
    /**
     * Flipped on each select-all press; doCheckAll reads it to decide whether to select or clear
     * the eligible rows.
     */
    private boolean isDelete = false;
    private String bucket_name;
    /**
     * Lesson rows loaded in initDate and passed to the adapter; every handler reads and changes
     * their select, download and downloading flags.
     */
    private List<LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean> childrenDate;
    private HttpDownManager httpDownManager;
    private RetofitDownloadModel retofitDownloadModel;
    private DownloadListAdapter adapter;
    /**
     * Read from the intent, defaulting to 0, and passed to courseInsert when downloads are queued.
     */
    private int prodId;


    /**
     * dataBean travels as a Serializable extra and is read back with getSerializableExtra in
     * initDate.
     */
    public static void start(Context context,LessionPlayBean.DataBean dataBean,int prodId) {
        Intent intent = new Intent(context, DownLoadListActivity.class);
        intent.putExtra("dataBean",dataBean);
        intent.putExtra("prodId",prodId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_list);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes to the bound views such as titleTv and
        // downloadRv.
        initDate();
    }

    private void initDate() {
        getTitleBar().setTitle("选择下载课程");
        // The label changes first, then isDelete flips, then doCheckAll runs; so the first press
        // sets isDelete to true and selects every eligible row.
        textAction = (TextView) getTitleBar().addAction(new TitleBar.TextAction("全选") {
            @Override
            public void performAction(View view) {
                if (isDelete) {
                    textAction.setText("全选");
                } else {
                    textAction.setText("取消全选");
                }
                isDelete = !isDelete;
                doCheckAll();
            }
        });
        textAction.setTextSize(15);
        textAction.setTextColor(getResources().getColor(R.color.black));
        LessionPlayBean.DataBean dataBean= (LessionPlayBean.DataBean)getIntent().getSerializableExtra("dataBean");
        // Restores the saved lesson list under the key "childrenDate" written twice. Every select
        // flag is then cleared so nothing from an earlier visit shows as chosen.
        childrenDate= (List<LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean>) PrefUtils.getObject(context,"childrenDate"+"childrenDate");
        for (LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean childrenDatum : childrenDate) {
            childrenDatum.setSelect(false);
        }
        nordId = PrefUtils.getString(context, "nordId", "");
        prodId=getIntent().getIntExtra("prodId",0);
        if (dataBean!=null&&!TextUtils.isEmpty(dataBean.getProdName())){
            titleTv.setText(dataBean.getProdName());
        }
        httpDownManager=HttpDownManager.getInstance();
        retofitDownloadModel=RetofitDownloadModel.getInstance();
        // The manager is a shared instance, so this screen's nordId and dataBean are set on it
        // before any download is queued from here.
        httpDownManager.setNordId(nordId);
        httpDownManager.setDataBean(dataBean);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        downloadRv.setLayoutManager(linearLayoutManager);
        // Each row gets two lookups by resource path. A match in the completed table marks it
        // downloaded, and any match in the in-progress table marks it downloading. Select-all and
        // the download button rely on these flags.
        for (LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean childrenDatum : childrenDate) {
            DownloadCompleteDb unique = httpDownManager.getDownloadCompleteDbDao().queryBuilder()
                    .where(DownloadCompleteDbDao.Properties.ResourcePath.eq(childrenDatum.getResourcePath()))
                    .unique();
            if (unique!=null){
                childrenDatum.setDownload(true);
            }else{
                childrenDatum.setDownload(false);
            }
            List<DownloadingDb> downloadingDbList = httpDownManager.getDownloadingDao().queryBuilder()
                    .where(DownloadingDbDao.Properties.ResourcePath.eq(childrenDatum.getResourcePath()))
                    .list();
            if (downloadingDbList!=null&&downloadingDbList.size()>0){
                childrenDatum.setDownloading(true);
            }else{
                childrenDatum.setDownloading(false);
            }
        }
        adapter=new DownloadListAdapter(childrenDate,this);
        downloadRv.setAdapter(adapter);
        adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean>() {
            @Override
            public void onCustomItemClick(LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean item, int position) {
                // Tapping a selected row always deselects it. Otherwise the in-progress table is
                // queried afresh: a match only shows a toast, and with no match the row is
                // selected unless it is already downloaded.
                if (item.isSelect()){
                    item.setSelect(false);
                }else{
                    DownloadingDb unique=httpDownManager.getDownloadingDao().queryBuilder()
                            .where(DownloadingDbDao.Properties.ResourcePath.eq(item.getResourcePath()))
                            .unique();
                    if (unique!=null){
                        ToastUtil.showShortToast(context,"该课程已在下载中");
                    }else{
                        if (!item.isDownload()){
                            item.setSelect(true);
                        }

                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The initial count shows only rows already in the in-progress table; when that table is
        // empty the text is left as laid out.
        List<DownloadingDb> downloadingDbList = httpDownManager.getDownloadingDao().queryBuilder().build().list();
        if (downloadingDbList!=null&&downloadingDbList.size()>0){
            downCountTv.setText(""+downloadingDbList.size());
        }
        String rom="剩余空间"+ SDCardUtils.getSDAvailableSize(context);
        SpannableString ss=new SpannableString(rom);
        // The label 剩余空间 is four characters long, so the span starting at index 4 colours only the
        // size text that follows it.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F69306")),4,rom.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        romTv.setText(ss);
    }

    /**
     * isDelete true means select all and false means clear all. Downloaded and in-progress items
     * are left untouched either way.
     */
    private void doCheckAll() {
        if (null != textAction) {
            for (LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean childrenDatum : childrenDate) {
                if (!childrenDatum.isDownload() && !childrenDatum.isDownloading()){
                    if (isDelete) {
                        //全选
                        if (!childrenDatum.isSelect()) {
                            childrenDatum.setSelect(true);
                        }
                    } else {
                        //取消全选
                        if (childrenDatum.isSelect()) {
                            childrenDatum.setSelect(false);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Counts selected rows not marked downloaded and shows the number; for example, three selected
     * rows of which one is downloaded show 2.
     */
    public void checkNum() {
        int num = 0;
        for (LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean childrenDatum : childrenDate) {
            if (childrenDatum.isSelect()){
                if (!childrenDatum.isDownload()){
                    num++;
                }
            }
        }
        downCountTv.setText(""+num);
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.downloadTv, R.id.downloadCheckTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.downloadTv:
                List<LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean> downloadDateList=new ArrayList<>();
                int num=0;
                long seleteSize=0;
                // Collects the selected, not yet downloaded rows and sums their sizes for the
                // space check below.
                for (LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean childrenDatum : childrenDate) {
                    if (childrenDatum.isSelect()){
                        if (!childrenDatum.isDownload()){
                            num++;
                            downloadDateList.add(childrenDatum);
                            seleteSize=seleteSize+childrenDatum.getSize();
                        }
                    }
                }
                // With nothing eligible selected, only a toast appears and nothing is queued.
                if (downloadDateList.size()<=0){
                    ToastUtil.showShortToast(context,"请选择下载课程");
                    return;
                }
                List<DownloadingDb> downloadingDbList = httpDownManager.getDownloadingDao().queryBuilder().build().list();
                if (downloadingDbList!=null&&downloadingDbList.size()>0){
                    // The count shown adds rows already downloading to the newly chosen ones, e.g.
                    // 2 chosen plus 3 in progress shows 5.
                    num=num+downloadingDbList.size();
                }
                String sdSize=SDCardUtils.getSDAvailableSize(context);
                // Both strings go through getSize, so they compare in the same units. Downloads
                // are queued only when free space exceeds the selection by more than 500. With
                // "2.5GB" free and "300MB" chosen, that is 2560 − 300 = 2260, so the rows are
                // queued.
                double sdsize=getSize(sdSize);
                String seletsize = MathUtil.formatSize(context, seleteSize);
                double seleteSi=getSize(seletsize);
                if (sdsize-seleteSi>500){
                    downCountTv.setText(""+num);
                    // The rows are queued and the course is recorded before navigating. finish()
                    // keeps this screen from staying on the back stack.
                    httpDownManager.insertDownloading(downloadDateList);
                    httpDownManager.courseInsert(prodId);
                    MyDownloadActivity.start(context);
                    finish();
                }else{
                    ToastUtil.showShortToast(context,"内存不足");
                }

                break;
            case R.id.downloadCheckTv:
                MyDownloadActivity.start(context);
                finish();
                break;
        }
    }

    /**
     * Parses the number before the first unit letter. GB or 吉 is multiplied by 1024 and MB or 兆 is
     * kept as is, so "1.5GB" gives 1536.0. A string with none of these units returns 0, and text
     * that is not a number before the unit makes Double.parseDouble throw.
     */
    private double getSize(String size) {
        double seleteSize=0;
        if (size.contains("GB")){
            String substring = size.substring(0, size.indexOf("G"));
            seleteSize=(Double.parseDouble(substring)*1024);
        }else if (size.contains("MB")){
            String substring = size.substring(0, size.indexOf("M"));
            seleteSize=(Double.parseDouble(substring));
        }else if (size.contains("吉")){
            String substring = size.substring(0, size.indexOf("吉"));
            seleteSize=(Double.parseDouble(substring)*1024);
        }else if (size.contains("兆")){
            String substring = size.substring(0, size.indexOf("兆"));
            seleteSize=(Double.parseDouble(substring));
        }
        return seleteSize;
    }
}
