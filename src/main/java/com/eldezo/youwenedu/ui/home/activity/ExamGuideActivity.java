/*
 * Paged list of exam-guide news items for the subject in SPUtil, with pull-to-refresh and
 * load-more. pageNum is the shared state: refresh resets it to 1, load-more increments it, and
 * both call initData, which requests that page with ten items and newsType 2. The callback
 * rebuilds the adapter for page 1 and appends to it for later pages, so addData relies on an
 * adapter created by an earlier page-1 response. Tapping a row opens NewsDescActivity with the
 * row's id.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.adapter.HomeNewsAdapter;
import com.eldezo.youwenedu.ui.home.entity.ExamGuideBean;
import com.eldezo.youwenedu.ui.home.entity.NewsListData;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * 考试指南：资讯中“考试指南”分类的分页列表，点击进入资讯详情
 */
public class ExamGuideActivity extends BaseFragmentActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView guideRv;
    private HomeNewsAdapter adapter;
    /**
     * 1-based page index used in the request URL, and read again when the response arrives to
     * choose between rebuilding and appending.
     */
    private int pageNum = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExamGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_guide);
        getTitleBar().setTitle("考试指南");
        guideRv = findViewById(R.id.guideRv);
        guideRv.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
                // finishRefresh(1000) closes the header after a fixed 1000 ms, not when the
                // response arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // E.g. after two load-mores pageNum is 3, which requests the third page of ten.
                pageNum++;
                initData();
                refreshLayout.finishLoadMore(1000);
            }
        });
        // Only the first load shows the loading indicator; refresh and load-more rely on the
        // layout's own header and footer.
        showLoadingProgress();
        initData();
    }

    private void initData() {
        // pageNum is appended straight after IAdress.ExamGudide, so that base string has to end
        // where the page value belongs.
        String url = IAdress.ExamGudide + pageNum + "&pageSize=10&categoryLevel1=" + SPUtil.getSubjectId()
                + "&newsType=2";
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().ExamGuideList(url).enqueue(new CallbackImple<ExamGuideBean>() {
            @Override
            public void onSuccess(Call<ExamGuideBean> call, ExamGuideBean bean) {
                hideLoadingProgress();
                if (!instance.isRequestSuccess(context, bean.getCode(), bean.getMsg())) {
                    return;
                }
                if (bean.getData() == null) {
                    return;
                }
                List<NewsListData.DataBean.DataListBean> dataList = bean.getData().getDataList();
                if (dataList != null && dataList.size() > 0) {
                    // 第一页重建列表，之后追加
                    if (pageNum == 1) {
                        adapter = new HomeNewsAdapter(dataList);
                        adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<NewsListData.DataBean.DataListBean>() {
                            @Override
                            public void onCustomItemClick(NewsListData.DataBean.DataListBean item, int position) {
                                NewsDescActivity.start(context, item.getId());
                            }
                        });
                        guideRv.setAdapter(adapter);
                    } else {
                        adapter.addData(dataList);
                    }
                    dismissAll();
                } else if (pageNum == 1) {
                    if (adapter != null) adapter.clear();
                    showNoDataView();
                } else {
                    DeviceUtil.showToast(context, getResources().getString(R.string.attention_no_more_supply));
                }
            }

            @Override
            public void onError(Call<ExamGuideBean> call, Throwable t) {
                // A network failure only hides the indicator and leaves the list as it was.
                hideLoadingProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }
}
