/*
 * Shows the member's exercise records as a paged list of 20 items per page, with pull-to-refresh
 * and load-more. Refresh, resume and load-more all share the pageNum field: the first two reset it
 * to 1, load-more increments it, and each then calls initDate to request that page. The response
 * callback reads pageNum again to decide whether to replace the adapter, append to it, show the
 * empty layout or toast that there is nothing more.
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
import com.eldezo.youwenedu.ui.mine.adapter.DoExerciseAdapter;
import com.eldezo.youwenedu.ui.mine.entity.DoExceriseBean;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.TitleUtil;

import retrofit2.Call;

public class DoExerciseListActivity extends BaseFragmentActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate, which must run after setContentView and
     * before initView uses them.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recoderRv)
    RecyclerView recoderRv;
    @BindView(R.id.noOrderLayout)
    LinearLayout noOrderLayout;

    /**
     * One-based index of the page most recently requested.
     */
    private int pageNum=1;
    private DoExerciseAdapter doExerciseAdapter;

    public static void start(Context context){
        Intent intent=new Intent(context,DoExerciseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_recoder);
        ButterKnife.bind(this);
        getTitleBar().setTitle("做题记录");
        initView();
    }

    private void initView() {
        //使用代码设置RefreshHeader
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));//指定为经典Footer
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                initDate();
                // The header closes after one second whether or not the request has finished; the
                // loading progress is hidden separately by the callbacks.
                refreshLayout.finishRefresh(1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before loading, for example from page 2 to page 3.
                pageNum++;
                initDate();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到本页从第1页重新加载
        pageNum=1;
        // onResume also runs right after onCreate, so this call loads the first page on launch.
        initDate();
    }

    private void initDate() {
        showLoadingProgress();
        // The layout manager is set on the first load only, so a later page keeps the scroll position.
        if (recoderRv.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recoderRv.setLayoutManager(layoutManager);
        }

        // The page number is appended directly to IAdress.DoExcerise, so page 3 gives that string
        // followed by "3&pageSize=20".
        String ApiUrl=IAdress.DoExcerise+pageNum+"&pageSize=20";

        final HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getDoExerciseList(ApiUrl).enqueue(new CallbackImple<DoExceriseBean>() {
            @Override
            public void onError(Call<DoExceriseBean> call, Throwable t) {
                // A network failure only hides the progress; the list and pageNum stay as they
                // were.
                hideLoadingProgress();
            }

            @Override
            public void onSuccess(Call<DoExceriseBean> call, DoExceriseBean data) {
                hideLoadingProgress();
                boolean requestSuccess = instance.isRequestSuccess(DoExerciseListActivity.this,
                        data.getCode(), data.getMsg());
                if (requestSuccess && data != null && data.getData() != null) {
                    // For a non-empty page, page 1 (or a later page after an empty page 1)
                    // replaces the adapter and later pages append to it.
                    if(data.getData().getDataList().size()>0){
                        if(pageNum==1 || doExerciseAdapter == null){
                            doExerciseAdapter = new DoExerciseAdapter(data.getData().getDataList());
                            recoderRv.setAdapter(doExerciseAdapter);
                        }else {
                            doExerciseAdapter.addData(data.getData().getDataList());
                        }
                        recoderRv.setVisibility(View.VISIBLE);
                        noOrderLayout.setVisibility(View.GONE);
                    }else {
                        // An empty first page clears any rows and swaps the list for the empty
                        // layout; an empty later page keeps the list and only shows a toast that
                        // there is no more.
                        if(pageNum==1){
                            if (doExerciseAdapter != null) {
                                doExerciseAdapter.clear();
                            }
                            noOrderLayout.setVisibility(View.VISIBLE);
                            recoderRv.setVisibility(View.GONE);
                        }else {
                            DeviceUtil.showToast(App.context,App.context.getResources().getString(R.string.attention_no_more_supply));
                        }
                    }
                }
            }
        });
    }

    private void initTitle() {
        TitleUtil titleUtil = new TitleUtil(findViewById(R.id.topBar));
        // Sets up the top bar with a back arrow and the title "听课记录", and routes taps on the back
        // arrow to onClick.
        titleUtil
                .initTitle(4, R.id.topBarTitle, R.id.topBarLeft, 0,R.drawable.icon_left_arrow, 0 , "听课记录", "", "");
        findViewById(R.id.topBarLeft).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top bar's left button closes this screen.
            case R.id.topBarLeft:
                finish();
                break;
        }
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
