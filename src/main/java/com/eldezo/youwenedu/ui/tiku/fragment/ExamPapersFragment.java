/*
 * Shows a paged list of exam papers for one exam library (prodId), with pull-to-refresh and
 * load-more. newInstance puts the ids into the arguments, and initPage reads them, sets up the
 * RecyclerView, then calls getListDate. getListDate wires the refresh and load-more listeners and
 * fetches the first page. pageNum is the state all of these share: refresh resets it to 1,
 * load-more increments it before requesting, and a failed later page steps it back. A successful
 * reply builds the SectionAdapter or appends to it, and tapping a paper opens DoExerciseActivity.
 */
package com.eldezo.youwenedu.ui.tiku.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.DividerDrawable;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.TabHostFragment;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.entity.ExamPagersBean;
import com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivity;
import com.eldezo.youwenedu.ui.tiku.adapter.SectionAdapter;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.LinearLayoutColorDivider;
import com.eldezo.youwenedu.view.recyclerview.RecycleDivider;

import java.util.List;

import retrofit2.Call;

public class ExamPapersFragment extends TabHostFragment {
    private RecyclerView examRecycler;
    private int categoryLevel2;
    private int prodId;
    /**
     * The page the next or in-flight request asks for, starting at 1; the refresh, load-more and
     * error paths all change it.
     */
    private int pageNum = 1;
    /**
     * Stays null until the first non-empty page arrives; later pages are appended to this same
     * instance.
     */
    private SectionAdapter adapter;
    private RefreshLayout refreshLayout;

    /**
     * The values go through the arguments Bundle rather than fields, so they are still there when
     * the framework recreates the fragment.
     */
    public static ExamPapersFragment newInstance(int categoryLevel2, int prodId) {
        ExamPapersFragment fragment = new ExamPapersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryLevel2", categoryLevel2);
        bundle.putInt("prodId", prodId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_papers;
    }

    @Override
    protected void initPage() {

        // getArguments() has these keys only when the fragment was built by newInstance.
        categoryLevel2 = getArguments().getInt("categoryLevel2");

        prodId = getArguments().getInt("prodId");

        examRecycler = mContentView.findViewById(R.id.exam_papers_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        Drawable drawable = new DividerDrawable(getContext());

        LinearLayoutColorDivider colorDivider = new LinearLayoutColorDivider("#fff4f4f4", 1, 1);
        // Index 0 inserts this colour divider ahead of the RecycleDivider added below, so both
        // decorations draw on each row.
        examRecycler.addItemDecoration(colorDivider, 0);

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        examRecycler.setLayoutManager(manager);

        RecycleDivider recycleDivider = new RecycleDivider(drawable, LinearLayoutManager.VERTICAL);
        recycleDivider.setWidth(getContext(), 1);
        examRecycler.addItemDecoration(recycleDivider);

        // Must be found before initData runs, because getListDate configures this layout straight
        // away.
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        initData();
    }

    private void initData() {
        getListDate();
    }

    private void getListDate() {

        // Header and footer are installed here, and getListDate runs once per initPage.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to the first page, so the reply replaces the adapter instead
                // of appending to it.
                pageNum = 1;
                getContentList();
                // Closes the header after a 2000 ms delay, regardless of when the reply arrives.
                refreshLayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before the request, so after pages 1 and 2 have loaded, the next
                // request asks for page 3.
                ++pageNum;
                getContentList();
                refreshLayout.finishLoadMore(2000);
            }
        });


        getContentList();

    }

    private void getContentList() {

        // For example, pageNum 2 and prodId 15 give
        // "?currPage=2&pageSize=10&paperType=1&examLibId=15", with 10 rows per page.
        String params = "?currPage=" + pageNum + "&pageSize=10&paperType=1" + "&examLibId=" + prodId;
        String url = IAdress.examList + params;

        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getExamList(url).enqueue(new CallbackImple<ExamPagersBean>() {
            @Override
            public void onError(Call<ExamPagersBean> call, Throwable t) {
                // A failed later page is asked for again by the next load-more.
                if (pageNum > 1) {
                    --pageNum;
                }
            }

            @Override
            public void onSuccess(Call<ExamPagersBean> call, ExamPagersBean item) {

                // Checks the reply code against what HttpUtil counts as success; when it does not,
                // nothing else happens in this callback.
                boolean success = instance.isRequestSuccess(getContext(), item.getCode(), item.getMsg());
                if (success) {
                    if (item.getData() != null) {
                        List<ExamPagersBean.DataBean.DataListBean> results = item.getData().getDataList();
                        if (results.size() > 0) {

                            // Page 1 replaces the adapter; later pages append to the existing one,
                            // or build it when page 1 brought no rows.
                            if (pageNum == 1 || adapter == null) {
                                adapter = new SectionAdapter(results);
                                examRecycler.setAdapter(adapter);
                            } else {
                                adapter.addData(results);
                            }

                            // Set again on every successful page. Each time it replaces the
                            // previous listener with one that behaves the same way, so rows added
                            // by a later page are clickable too.
                            adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<ExamPagersBean.DataBean.DataListBean>() {
                                @Override
                                public void onCustomItemClick(ExamPagersBean.DataBean.DataListBean paper, int position) {

                                    // The paper id is passed as a string, and the remaining
                                    // arguments are fixed values.
                                    DoExerciseActivity.start(getContext(), "", paper.getPaperId() + "", 2, 0, 0);
                                }
                            });
                            examRecycler.setVisibility(View.VISIBLE);

                        } else {
                            // An empty first page empties the list and shows the no-data view. An
                            // empty later page means no more papers, so only a toast is shown.
                            if (pageNum == 1) {
                                if (adapter != null) adapter.clear();
                                showNoDataView();
                            } else {

                                DeviceUtil.showToast(getContext(), getResources().getString(R.string.attention_no_more_supply));
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * No view in this fragment is routed here, so the handler does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
