/*
 * Lists teachers in pages of 10, with pull-to-refresh and load-more, filtered by a subject id held
 * in nodeId. The subject comes first from the saved preference. It can then change through a
 * SelectedSubjectEvent whose type is "TEACHER", or through a result with request code 1 and result
 * code 1; each change resets pageNum to 1 and reloads. initData builds the URL from pageNum,
 * nodeId and tName, and its reply either replaces the adapter, appends to it, or shows an empty or
 * no-more state. Tapping a teacher opens TeacherDetailActivity with that teacher's id.
 */
package com.eldezo.youwenedu.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.SelectedSubjectEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.teacher.adapter.TeacherListAdapter;
import com.eldezo.youwenedu.teacher.entity.TeacherListBean;
import com.eldezo.youwenedu.ui.home.entity.HomeTitleBean;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 师资列表页面
 */

public class TeacherListActivity extends BaseFragmentActivity {
    @BindView(R.id.bank_recycler)
    RecyclerView bankRecycler;

    private int rawX, rawY, mPosX, mPosY;

    /**
     * A 1-based page counter. Refresh and subject changes reset it to 1, and load-more increments
     * it before requesting.
     */
    private int pageNum;
    /**
     * Null until the first page with rows arrives. Page 1 replaces it, and later pages append to
     * it.
     */
    private TeacherListAdapter adapter;

    /**
     * onSelectedSubject searches this list by node name to record selectPosition.
     */
    private List<HomeTitleBean.DataBean> homeTitleList; // 首页 分类 列表

    private int selectPosition = -1;

    private int x;
    private int y;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, TeacherListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        // Registers with EventBus so onSelectedSubject receives subject changes on the main
        // thread.
        EventUtil.register(this);
        ButterKnife.bind(this);
        getListDate();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    /**
     * 网络请求
     */
    private void getListDate() {
        getTitleBar().setTitle("师资");
        LinearLayoutManager manager4 = new LinearLayoutManager(context);
        manager4.setOrientation(RecyclerView.VERTICAL);
        bankRecycler.setLayoutManager(manager4);

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so its reply replaces the adapter rather than
                // appending.
                pageNum = 1;
                initData();
                // The spinner closes after a fixed 1000 ms, regardless of when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before requesting. For example, after page 1 has loaded, the next
                // request asks for page 2.
                pageNum++;
                initData();
                refreshLayout.finishLoadMore(1000);
            }
        });

        pageNum = 1;
        // A saved subject id becomes the filter. Otherwise nodeId stays empty and the URL sends an
        // empty categoryLevel1.
        if (!TextUtils.isEmpty(SPUtil.getSubjectId())) {
            nodeId = SPUtil.getSubjectId();
        }
        initData();

    }

    /**
     * tName is never reassigned in this class, so the name filter is always sent blank.
     */
    private String tName = "";
    public String nodeId = "";

    /**
     * 选择科目后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedSubject(SelectedSubjectEvent event) {
        // Events tagged for other screens are ignored.
        if (event.getFromType().equals("TEACHER")) {
            String nodeName = event.getNodeName();
            // Both ids must be non-empty; otherwise the event changes nothing.
            if (TextUtils.isEmpty(event.getNodeId()) || TextUtils.isEmpty(event.getParentId())) {
                return;
            }

            if (homeTitleList != null) {
                for (int i = 0; i < homeTitleList.size(); i++) {
                    // Matches by display name and stops at the first match. With no match,
                    // selectPosition keeps its previous value.
                    if (homeTitleList.get(i).getNodeName().equals(nodeName)) {
                        selectPosition = i;
                        break;
                    }
                }
            }

            nodeId = event.getNodeId();
            showLoadingProgress();
            pageNum = 1;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            // The new subject id comes from the "id" extra of the returned intent.
            nodeId = data.getStringExtra("id");
            pageNum = 1;
            showLoadingProgress();
            initData();

        }

    }

    public void initData() {
        // For page 2 with nodeId "7", the query is
        // "?currPage=2&pageSize=10&categoryLevel1=7&tName=".
        String url = IAdress.teachList + "?currPage=" + pageNum + "&pageSize=" + "10" + "&categoryLevel1=" + nodeId + "&tName=" + tName;
        // The reply is handled by the page it was asked for, even if pageNum changed meanwhile.
        final int page = pageNum;
        //网络请求
        HttpUtil instance = HttpUtil.getInstance();
        Call call = instance.getApiInterface().teacherList(url);
        call.enqueue(new CallbackImple<TeacherListBean>() {
            @Override
            public void onSuccess(Call<TeacherListBean> call, TeacherListBean bean) {
                // Progress is hidden before any check, so a rejected reply also clears it.
                hideLoadingProgress();
                if (!instance.isRequestSuccess(context, bean.getCode(), bean.getMsg())) {
                    return;
                }
                // The reply must pass isRequestSuccess and also carry code 1 and non-null data
                // before any rows are used.
                if (bean != null && bean.getData() != null && bean.getCode() == 1) {
                    TeacherListBean.DataBean data = bean.getData();
                    List<TeacherListBean.DataBean.DataListBean> dataList = data.getDataList();
                    if (dataList.size() > 0) {
                        // Page 1 replaces the adapter. Later pages append to the adapter built by
                        // an earlier page, or build it when no page has shown rows yet.
                        if (page == 1 || adapter == null) {
                            adapter = new TeacherListAdapter(context, dataList);
                            bankRecycler.setAdapter(adapter);
                        } else {
                            adapter.addData(dataList);
                        }

                        // The listener is set again after every page with rows. Each row opens the
                        // detail page for its own teacherId.
                        adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<TeacherListBean.DataBean.DataListBean>() {
                            @Override
                            public void onCustomItemClick(TeacherListBean.DataBean.DataListBean item, int position) {
                                TeacherDetailActivity.start(context, item.getTeacherId());
                            }
                        });
                        dismissAll();
                        bankRecycler.setVisibility(View.VISIBLE);
                    } else if (page == 1) {//显示空数据页面
                        if (adapter != null) adapter.clear();
                        showNoDataView();//空数据
                    } else {
                        DeviceUtil.showToast(context, getResources().getString(R.string.attention_no_more_supply));
                        dismissAll();
                    }

                }
            }

            @Override
            public void onError(Call<TeacherListBean> call, Throwable t) {
                // A failed request only hides progress; pageNum keeps the value it was given.
                hideLoadingProgress();
            }
        });
    }


}
