/*
 * News screen for one subject, with a banner carousel on top and a paged news list below; every
 * item opens NewsDescActivity. onCreate reads nodeId from the Intent, wires refresh and load-more,
 * then starts two independent requests. getBanner shows or hides the carousel, and initData loads
 * the page held in pageNum. The banner loads only from onCreate, so pull-to-refresh reloads the
 * list but not the carousel. Paging rebuilds the adapter on page 1 and appends on later pages.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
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
import com.eldezo.youwenedu.ui.home.entity.NewsBannerBean;
import com.eldezo.youwenedu.ui.home.entity.NewsListData;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * 考培资讯：顶部轮播 + 当前科目资讯分页列表，点击进入资讯详情
 */
public class NewsActivity extends BaseFragmentActivity {

    private Banner newsBanner;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView newsRv;
    private HomeNewsAdapter adapter;
    /**
     * 1-based page index, shared between the listeners that change it and the response callback
     * that reads it to choose rebuild or append.
     */
    private int pageNum = 1;
    /**
     * 科目 id（一级分类）
     */
    private String nodeId;

    /**
     * nodeId is passed as a string extra and becomes categoryLevel1 in both request URLs.
     */
    public static void start(Context context, String nodeId) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("nodeId", nodeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        getTitleBar().setTitle("考培资讯");
        nodeId = getIntent().getStringExtra("nodeId");
        // A missing extra becomes an empty string, so the URLs carry an empty categoryLevel1
        // instead of the text null that string concatenation would produce.
        if (nodeId == null) {
            nodeId = "";
        }
        newsBanner = findViewById(R.id.newsBanner);
        newsRv = findViewById(R.id.newsRv);
        newsRv.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
                // The header closes after a fixed 1000 ms, whenever the reload actually finishes.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; e.g. from pageNum 2 it becomes 3 and requests
                // the third page of ten.
                pageNum++;
                initData();
                refreshLayout.finishLoadMore(1000);
            }
        });
        getBanner();
        // Only the first list load shows the loading indicator; the banner request never touches
        // it.
        showLoadingProgress();
        initData();
    }

    /**
     * 轮播图，没有数据时隐藏
     */
    private void getBanner() {
        String url = IAdress.newsBanner + "?categoryLevel1=" + nodeId;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().NewsBannerBean(url).enqueue(new CallbackImple<NewsBannerBean>() {
            @Override
            public void onSuccess(Call<NewsBannerBean> call, NewsBannerBean bean) {
                // Checks code 1 directly rather than through isRequestSuccess, so a failed code,
                // null data or an empty list just hides the carousel.
                if (bean.getCode() != 1 || bean.getData() == null || bean.getData().size() == 0) {
                    newsBanner.setVisibility(View.GONE);
                    return;
                }
                newsBanner.setVisibility(View.VISIBLE);
                // The carousel auto-plays and switches pages every 3000 ms; createView builds each
                // page from one entry of the list.
                newsBanner.setAutoPlay(true)
                        .setPages(bean.getData(), new BannerViewHolder() {
                            @Override
                            public View createView(Context context, int position, Object data) {
                                // data is one element of the list passed to setPages, hence the
                                // cast to NewsBannerBean.DataBean.
                                NewsBannerBean.DataBean bannerBean = (NewsBannerBean.DataBean) data;
                                ImageView imageView = new ImageView(context);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                GlideImageLoader.display(context, bannerBean.getImgUrl(), imageView);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping a slide opens the article with the banner
                                        // entry's id.
                                        NewsDescActivity.start(context, bannerBean.getId());
                                    }
                                });
                                return imageView;
                            }
                        })
                        .setDelayTime(3000)
                        .start();
            }

            @Override
            public void onError(Call<NewsBannerBean> call, Throwable t) {
                // A network failure also hides the carousel, leaving only the list.
                newsBanner.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        // Ten items per page with newsType 1, filtered by nodeId; e.g. pageNum 2 and nodeId 5
        // append ?currPage=2&pageSize=10&newsType=1&categoryLevel1=5 to IAdress.newsList.
        String url = IAdress.newsList + "?currPage=" + pageNum + "&pageSize=10&newsType=1&categoryLevel1=" + nodeId;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().NewsPageInfo(url).enqueue(new CallbackImple<NewsListData>() {
            @Override
            public void onSuccess(Call<NewsListData> call, NewsListData bean) {
                // Hidden first, so both early returns below leave no indicator showing.
                hideLoadingProgress();
                if (!instance.isRequestSuccess(context, bean.getCode(), bean.getMsg())) {
                    return;
                }
                // A null data block ends here without touching the list or the status views.
                if (bean.getData() == null) {
                    return;
                }
                List<NewsListData.DataBean.DataListBean> dataList = bean.getData().getDataList();
                if (dataList != null && dataList.size() > 0) {
                    // 第一页重建列表，之后追加
                    if (pageNum == 1) {
                        // A fresh adapter replaces the old one on every page-1 response, including
                        // a refresh, and later pages append to this instance.
                        adapter = new HomeNewsAdapter(dataList);
                        adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<NewsListData.DataBean.DataListBean>() {
                            @Override
                            public void onCustomItemClick(NewsListData.DataBean.DataListBean item, int position) {
                                NewsDescActivity.start(context, item.getId());
                            }
                        });
                        newsRv.setAdapter(adapter);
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
            public void onError(Call<NewsListData> call, Throwable t) {
                // A network failure only hides the indicator; the list keeps its current rows.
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
