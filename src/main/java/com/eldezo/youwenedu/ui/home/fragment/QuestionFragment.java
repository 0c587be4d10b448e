/*
 * Shows a paged, pull-to-refresh list of Q&A items for one subject id, and is the base for tabs
 * that override getUrl and initAdapter. The subject id comes from the argument bundle built by
 * typeArgs, and a SelectQuestionTypeEvent can change it later. refresh() resets pageNum to 1.
 * initData() builds the request from getUrl, pageNum and typeId, and its callback rebuilds the
 * adapter on page one or appends on later pages. Event-bus registration spans onCreate to
 * onDestroy, so subject changes are recorded even while the view is destroyed.
 */
package com.eldezo.youwenedu.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.SelectQuestionTypeEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.adapter.HomeQuestionAnswerAdapter;
import com.eldezo.youwenedu.ui.home.entity.HomeAnswerBean;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.EventUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 问答-最新提问：按科目(typeId)分页列出问题，切换科目时重新加载。
 * 最近回答、我的提问只换接口和列表样式，继承本类。
 */
public class QuestionFragment extends BaseFragments {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView questionRv;
    private LinearLayout noOrderLayout;
    protected HomeQuestionAnswerAdapter adapter;
    /**
     * 1-based page shared by refresh, load-more and the response callback; the callback reads the
     * value current when the response arrives to choose between rebuilding and appending.
     */
    private int pageNum = 1;
    /**
     * Stays 0 when no arguments were set, and getInt also yields 0 when the key is missing.
     */
    private int typeId;

    public static QuestionFragment newInstance(int typeId) {
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(typeArgs(typeId));
        return fragment;
    }

    /**
     * Package-private so every subclass's newInstance stores typeId under the same key that
     * onCreate reads.
     */
    static Bundle typeArgs(int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        return bundle;
    }

    /**
     * 列表接口，不带参数
     */
    protected String getUrl() {
        return IAdress.lastPostmanQuestion;
    }

    /**
     * 新建第一页的列表后调用，子类设置列表样式
     */
    protected void initAdapter(HomeQuestionAnswerAdapter adapter) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getInt("typeId");
        }
        // Registered here rather than in onCreateView so subject changes reach the fragment while
        // its view is gone; onDestroy undoes it.
        EventUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        questionRv = view.findViewById(R.id.smartRefreshRv);
        noOrderLayout = view.findViewById(R.id.noOrderLayout);
        questionRv.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                // Closes the header after a fixed 1000 ms delay, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request and is not rolled back on an empty page, so
                // the next load-more asks for the page after it.
                pageNum++;
                initData();
                refreshLayout.finishLoadMore(1000);
            }
        });
        // Loads page one each time the view is created, including a rebuild after onSelectType
        // changed typeId.
        refresh();
        return view;
    }

    protected void refresh() {
        pageNum = 1;
        initData();
    }

    private void initData() {
        // Page size is fixed at 10; for example, page 2 of subject 5 appends
        // "?currPage=2&pageSize=10&typeId=5" to the endpoint.
        String url = getUrl() + "?currPage=" + pageNum + "&pageSize=10&typeId=" + typeId;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getLastQuestion(url).enqueue(new CallbackImple<HomeAnswerBean>() {
            @Override
            public void onSuccess(Call<HomeAnswerBean> call, HomeAnswerBean bean) {
                // Responses that arrive after the view is gone are dropped, as are those
                // isRequestSuccess rejects, so nothing changes on screen in either case.
                if (getView() == null || !instance.isRequestSuccess(context, bean.getCode(), bean.getMsg())) {
                    return;
                }
                // A missing data object is treated the same as an empty list.
                List<HomeAnswerBean.DataBean.DataListBean> dataList = bean.getData() == null ? null : bean.getData().getDataList();
                if (dataList != null && dataList.size() > 0) {
                    // 第一页重建列表，之后追加
                    if (pageNum == 1) {
                        // A fresh adapter discards the old rows, and initAdapter runs before
                        // setAdapter so subclass settings apply before the first bind.
                        adapter = new HomeQuestionAnswerAdapter(dataList);
                        initAdapter(adapter);
                        questionRv.setAdapter(adapter);
                    } else {
                        // Relies on an adapter built by an earlier page-one response.
                        adapter.addData(dataList);
                    }
                    noOrderLayout.setVisibility(View.GONE);
                    questionRv.setVisibility(View.VISIBLE);
                } else if (pageNum == 1) {
                    // An empty first page clears any old rows and swaps the list for the empty
                    // layout.
                    if (adapter != null) adapter.clear();
                    noOrderLayout.setVisibility(View.VISIBLE);
                    questionRv.setVisibility(View.GONE);
                } else {
                    // An empty later page only shows a toast, and the rows already loaded stay
                    // visible.
                    DeviceUtil.showToast(context, getResources().getString(R.string.attention_no_more_supply));
                }
            }

            @Override
            public void onError(Call<HomeAnswerBean> call, Throwable t) {
            }
        });
    }

    /**
     * 问答页切换科目：视图已销毁时只记下科目，重建视图时按新科目加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectType(SelectQuestionTypeEvent event) {
        typeId = event.getTypeId();
        if (getView() != null) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        EventUtil.unRegister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
