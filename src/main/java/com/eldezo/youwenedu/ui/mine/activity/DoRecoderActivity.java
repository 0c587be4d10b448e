/*
 * Paged viewing-history screen: pull-down resets pageNum to 1 and pull-up increments it, and each
 * change calls initDate, which requests the page and either replaces, appends to or empties the
 * list. pageNum is shared by the refresh listeners, onResume and the response callback, so every
 * request depends on its value at call time. The first page replaces the adapter, later pages
 * append to it, and an empty later page rolls the counter back by one.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.adapter.MyStudyListAdapter;
import com.eldezo.youwenedu.ui.mine.entity.MyStudyHistoryListBean;
import com.eldezo.youwenedu.utils.DeviceUtil;

import java.util.List;

import retrofit2.Call;

/**
 * 听课记录：分页（每页10条）列出看过的视频，下拉刷新回到第1页，上拉加载下一页
 */
public class DoRecoderActivity extends BaseFragmentActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recoderRv)
    RecyclerView recoderRv;
    @BindView(R.id.noOrderLayout)
    LinearLayout noOrderLayout;

    /**
     * Current page, starting at 1; it is changed before the request is sent and undone only when a
     * later page comes back empty.
     */
    private int pageNum = 1;
    /**
     * Created on the first non-empty page and reused for appends; it stays null until a page
     * returns rows.
     */
    private MyStudyListAdapter myStudyListAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DoRecoderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_recoder);
        ButterKnife.bind(this);
        getTitleBar().setTitle("听课记录");
        // initView only wires listeners and loads nothing; the first request comes from onResume,
        // which runs after onCreate.
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recoderRv.setLayoutManager(layoutManager);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, so the response branch below replaces the
                // adapter instead of appending.
                pageNum = 1;
                initDate();
                // The header closes after a fixed 1000 ms delay, not when the request completes.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so initDate asks for the next page; for example,
                // with page 2 shown, this asks for page 3.
                pageNum++;
                initDate();
                // The footer likewise closes after a fixed 1000 ms delay, independent of the
                // response.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到本页从第1页重新加载，看过的课可能已更新
        pageNum = 1;
        initDate();
    }

    private void initDate() {
        showLoadingProgress();
        // The page number is appended straight onto the end of the address, so page 3 gives the
        // base path followed by "3".
        String url = IAdress.myStudyHistoryList + pageNum;
        final HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getMyStudyHistoryList(url).enqueue(new CallbackImple<MyStudyHistoryListBean>() {
            @Override
            public void onError(Call<MyStudyHistoryListBean> call, Throwable t) {
                hideLoadingProgress();
            }

            @Override
            public void onSuccess(Call<MyStudyHistoryListBean> call, MyStudyHistoryListBean data) {
                hideLoadingProgress();
                // Stops on a failed status or a missing data object, leaving the current list and
                // page counter as they are.
                if (!instance.isRequestSuccess(DoRecoderActivity.this, data.getCode(), data.getMsg())
                        || data.getData() == null) {
                    return;
                }
                List<MyStudyHistoryListBean.DataBean.DataListBean> list = data.getData().getDataList();
                if (list != null && list.size() > 0) {
                    // A first page, or a first non-empty page after earlier empty ones, builds a
                    // fresh adapter so the old rows are discarded.
                    if (pageNum == 1 || myStudyListAdapter == null) {
                        myStudyListAdapter = new MyStudyListAdapter(list);
                        recoderRv.setAdapter(myStudyListAdapter);
                    } else {
                        // Later pages append to the rows already shown.
                        myStudyListAdapter.addData(list);
                    }
                    recoderRv.setVisibility(View.VISIBLE);
                    noOrderLayout.setVisibility(View.GONE);
                } else if (pageNum == 1) {
                    if (myStudyListAdapter != null) {
                        myStudyListAdapter.clear();
                    }
                    noOrderLayout.setVisibility(View.VISIBLE);
                    recoderRv.setVisibility(View.GONE);
                } else {
                    // 没有更多了，页码退回
                    pageNum--;
                    // With pages 1 and 2 loaded, a pull-up asks for page 3; if it is empty, the
                    // counter goes back to 2, so the next pull-up asks for 3 again, and only this
                    // toast appears.
                    DeviceUtil.showToast(App.context, App.context.getResources().getString(R.string.attention_no_more_supply));
                }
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
