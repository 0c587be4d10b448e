/*
 * Article detail screen for the news id passed in the Intent. onCreate binds the views and fires
 * two independent requests. initData fills the title, modify time, browse count and HTML body.
 * getRecommend fills a related-articles list or hides its whole block. Tapping a related article
 * calls start again, so each one opens a new instance of this screen on top of the current one.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zzhoujay.richtext.RichText;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.adapter.HomeNewsAdapter;
import com.eldezo.youwenedu.ui.home.entity.NewsDescData;
import com.eldezo.youwenedu.ui.home.entity.NewsListData;
import com.eldezo.youwenedu.ui.home.entity.NewsRecommendBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import retrofit2.Call;

/**
 * 资讯详情：标题、时间、浏览量、正文(HTML)，下方相关资讯
 */
public class NewsDescActivity extends BaseFragmentActivity {

    private TextView newsTitleTv;
    private TextView newsTimeTv;
    private TextView browseCountTv;
    private TextView newsContentTv;
    private LinearLayout recommendLayout;
    private RecyclerView recommendRv;
    /**
     * News id from the Intent, 0 when the extra is absent, used unchanged in both request URLs.
     */
    private int id;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, NewsDescActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_desc);
        getTitleBar().setTitle("资讯详情");
        id = getIntent().getIntExtra("id", 0);
        newsTitleTv = findViewById(R.id.newsTitleTv);
        newsTimeTv = findViewById(R.id.newsTimeTv);
        browseCountTv = findViewById(R.id.browseCountTv);
        newsContentTv = findViewById(R.id.newsContentTv);
        recommendLayout = findViewById(R.id.recommendLayout);
        recommendRv = findViewById(R.id.recommendRv);
        recommendRv.setLayoutManager(new LinearLayoutManager(context));
        // Disabling nested scrolling keeps this list from running its own nested-scroll handling,
        // the usual setup when it sits inside another scrolling view.
        recommendRv.setNestedScrollingEnabled(false);
        // The two requests run in parallel and only initData drives the loading indicator, so the
        // recommendations may appear before or after the article.
        initData();
        getRecommend();
    }

    private void initData() {
        showLoadingProgress();
        String url = IAdress.newsDesc + "?id=" + id;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().NewsDescDataInfo(url).enqueue(new CallbackImple<NewsDescData>() {
            @Override
            public void onSuccess(Call<NewsDescData> call, NewsDescData bean) {
                hideLoadingProgress();
                if (!instance.isRequestSuccess(context, bean.getCode(), bean.getMsg())) {
                    return;
                }
                NewsDescData.DataBean data = bean.getData();
                // A success code with no data block shows the no-data view.
                if (data == null) {
                    showNoDataView();
                    return;
                }
                newsTitleTv.setText(data.getNewsTitle());
                newsTimeTv.setText(data.getModifyTime());
                // E.g. a browse count of 128 shows as 浏览 128.
                browseCountTv.setText("浏览 " + data.getBrowseCount());
                // The body is HTML rendered into the TextView by RichText; a null or empty body
                // leaves the view as inflated.
                if (!TextUtils.isEmpty(data.getContent())) {
                    RichText.fromHtml(data.getContent()).into(newsContentTv);
                }
            }

            @Override
            public void onError(Call<NewsDescData> call, Throwable t) {
                hideLoadingProgress();
            }
        });
    }

    /**
     * 相关资讯，没有时隐藏整块
     */
    private void getRecommend() {
        String url = IAdress.newsCommend + "?id=" + id;
        HttpUtil.getInstance().getApiInterface().NewsRecommendInfo(url).enqueue(new CallbackImple<NewsRecommendBean>() {
            @Override
            public void onSuccess(Call<NewsRecommendBean> call, NewsRecommendBean bean) {
                // Checks code 1 directly, with no isRequestSuccess call, and hides the block on a
                // failed code, null data or an empty list, just as onError does.
                if (bean.getCode() != 1 || bean.getData() == null || bean.getData().size() == 0) {
                    recommendLayout.setVisibility(View.GONE);
                    return;
                }
                recommendLayout.setVisibility(View.VISIBLE);
                // The response list feeds HomeNewsAdapter directly, so its entries share the
                // news-list row type.
                HomeNewsAdapter adapter = new HomeNewsAdapter(bean.getData());
                adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<NewsListData.DataBean.DataListBean>() {
                    @Override
                    public void onCustomItemClick(NewsListData.DataBean.DataListBean item, int position) {
                        // start here is this class's static launcher, opening another detail
                        // screen for the chosen id.
                        start(context, item.getId());
                    }
                });
                recommendRv.setAdapter(adapter);
            }

            @Override
            public void onError(Call<NewsRecommendBean> call, Throwable t) {
                recommendLayout.setVisibility(View.GONE);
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
