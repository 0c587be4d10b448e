/*
 * Shows a paged, pull-to-refresh list of question-bank courses filtered by the subject the user
 * picked. onCreateView builds the view once and calls getListDate, which wires the refresh
 * callbacks, restores the subject ids from SPUtil and triggers the first initData request.
 * initData fetches the page given by pageNum, with nodeId and parentId as filters; page 1 replaces
 * the adapter and later pages append to it. A SelectedSubjectEvent tagged "TIKU", raised after the
 * picker opened from onClick, swaps the filter and reloads from page 1, which is why the fragment
 * registers on the event bus.
 */
package com.eldezo.youwenedu.ui.tiku;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.SelectedSubjectEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.activity.SearchActivity;
import com.eldezo.youwenedu.ui.lession.AddShopCarModel;
import com.eldezo.youwenedu.ui.lession.activity.SelectedSubjectActivity;
import com.eldezo.youwenedu.ui.lession.entity.LessionListBean;
import com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivity;
import com.eldezo.youwenedu.ui.tiku.adapter.BankListAdapter;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 描述：  题库的fragment
 */
public class TikuFragment extends BaseFragments implements View.OnClickListener {

    private View root;
    private List<ImageView> indicatorImages = new ArrayList<>();
    List<String> banners = new ArrayList<>();
    private int lastPosition = 0;
    private RecyclerView bankRecycler;
    private ImageView iv_search;
    private RefreshLayout refreshLayout;
    private BankListAdapter adapter;
    private TextView selectTv;
    private String lession;
    private LinearLayout noOrderLayout;
    /**
     * The 1-based page to request next. initData replaces the list when it is 1 and appends
     * otherwise, so every path that starts a new result set resets it first.
     */
    private int pageNum = 1;
    private TextView newsTitle;
    private ImageView imNews;
    private String id = "";
    /**
     * parentId and nodeId are sent as the industry and categoryLevel1 query parameters; while
     * empty, they go out as empty values.
     */
    private String parentId = "";
    private String nodeId = "";
    /**
     * Set only by a subject event. getListDate shows it first, but a saved subject name then
     * overwrites the label.
     */
    private String nodeName;
    private ImageView topBarTitle;
    private RelativeLayout rlNews;
    private LinearLayout indicator;
    private PopupWindow newPopu;
    private AddShopCarModel addShopCarModel;

    private boolean fromEvent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field across view recreations. When reused it may still
        // be attached to the old container, so it is detached before being returned, since a view
        // can have only one parent.
        if (root == null) {
            root = inflater.inflate(R.layout.tiku_fragment, container, false);
        }
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        EventUtil.register(this);
        bankRecycler = root.findViewById(R.id.bank_recycler);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bankRecycler.setLayoutManager(linearLayoutManager);
        selectTv = root.findViewById(R.id.select_lession_tv);
        selectTv.setOnClickListener(this);
        noOrderLayout = root.findViewById(R.id.noOrderLayout);
        topBarTitle = root.findViewById(R.id.topBarTitle);
        iv_search = root.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        addShopCarModel = new AddShopCarModel(context);

        LinearLayout top_view = root.findViewById(R.id.top_view);
        // With a translucent status bar the layout draws behind it, so top_view is sized to the
        // status bar height to push the content below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//状态栏透明
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            top_view.setLayoutParams(layoutParams);
        }
        getListDate();
        return root;
    }


    private void getListDate() {
        if (!TextUtils.isEmpty(nodeName)){
            selectTv.setText(nodeName);
        }
        String webLogo = UserManager.getInstance().getWebLogo();
        if (!TextUtils.isEmpty(webLogo)){
            GlideImageLoader.displayFitUri(context, webLogo, topBarTitle, 184, 52);
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-down restarts from page 1. finishRefresh(1000) closes the header after a one-second
        // delay, independent of when the request finishes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more advances pageNum before requesting, so initData fetches the next page and
        // appends it to the adapter.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                initData();
                refreshLayout.finishLoadMore(1000);
            }
        });
        pageNum = 1;
        // Restores the subject chosen earlier from SPUtil. These values override what the fields
        // held, and reading them before initData makes the first request use them.
        if (!TextUtils.isEmpty(SPUtil.getSubjectId())){
            nodeId = SPUtil.getSubjectId();
        }
        if (!TextUtils.isEmpty(SPUtil.getSubjectName())){
            selectTv.setText(SPUtil.getSubjectName());
        }
        if (!TextUtils.isEmpty(SPUtil.getSubjectParentId())){
            parentId = SPUtil.getSubjectParentId();
        }

        initData();

    }



    //题库分类下的课程列表
    private void initData() {
        showLoadingProgress();
        // For example, pageNum 2, nodeId "12" and parentId "3" give
        // "?currPage=2&pageSize=10&prodType=4&categoryLevel1=12&industry=3", appended to
        // IAdress.lessionList.
        String url = IAdress.lessionList + "?currPage=" + pageNum+"&pageSize=10&prodType=4&categoryLevel1="+nodeId+"&industry="+parentId;
        final HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getLessionList(url).enqueue(new CallbackImple<LessionListBean>() {
            @Override
            public void onError(Call<LessionListBean> call, Throwable t) {
                hideLoadingProgress();
            }

            @Override
            public void onSuccess(Call<LessionListBean> call, LessionListBean response) {
                hideLoadingProgress();
                // Stops when isRequestSuccess returns false for the response code and message;
                // only code 1 with non-null data reaches the list handling.
                if (!instance.isRequestSuccess(context, response.getCode(), response.getMsg())) {
                    return;
                }
                if(response==null||response.getData()==null){
                    return;
                }

                if(response.getCode() == 1){
                    List<LessionListBean.DataBean.DataListBean> list = response.getData().getDataList();
                    if(list.size()>0){
                        // Page 1 builds a fresh adapter, discarding the previous rows; later pages
                        // append to the adapter created for an earlier page.
                        if (pageNum == 1) {
                            adapter = new BankListAdapter(getContext(), list);
                            bankRecycler.setAdapter(adapter);
                        } else {
                            adapter.addData(list);
                        }
                        // The click listener is set again after each page. Clicking a row opens
                        // QuestionBankActivity with that row's product id, id and second-level
                        // category.
                        adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionListBean.DataBean.DataListBean>() {
                            @Override
                            public void onCustomItemClick(LessionListBean.DataBean.DataListBean dataBean, int pos) {
                                QuestionBankActivity.start(getContext(), dataBean.getProdId(), dataBean.getId(), dataBean.getCategoryLevel2());

                            }
                        });
                        dismissAll();
                        noOrderLayout.setVisibility(View.GONE);
                        bankRecycler.setVisibility(View.VISIBLE);
                    }else{
                        // An empty page 1 means the filter has no courses, so the old rows are
                        // cleared and the empty layout replaces the list. An empty later page
                        // keeps the rows and shows the no-more toast.
                        if(pageNum==1){
                            if (adapter!=null){
                                adapter.clear();
                            }
                            noOrderLayout.setVisibility(View.VISIBLE);
                            bankRecycler.setVisibility(View.GONE);
                        }else {
                            DeviceUtil.showToast(getContext(), getResources().getString(R.string.attention_no_more_supply));
                            dismissAll();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_lession_tv:
                // The "TIKU" tag must match the check in onSelectedSubject, so only selections
                // from this fragment's picker trigger a reload.
                SelectedSubjectActivity.start(getContext(),"TIKU");
                break;
            case R.id.iv_search:
                SearchActivity.start(getContext(),SearchActivity.TIKU);
                break;

        }
    }

    /**
     * Delivered on the main thread because it updates views. The label changes whenever a name is
     * given, but the reload runs only when both the node and parent ids are non-empty, and it
     * restarts at page 1 so the result replaces the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedSubject(SelectedSubjectEvent event) {
        if (event.getFromType().equals("TIKU")){
            nodeName = event.getNodeName();
            if (!TextUtils.isEmpty(nodeName)){
                selectTv.setText(nodeName);
            }
            if (!TextUtils.isEmpty(event.getNodeId())&&!TextUtils.isEmpty(event.getParentId())){
                parentId = event.getParentId();
                nodeId = event.getNodeId();
                pageNum = 1;
                initData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus joined in onCreateView, so events stop reaching a
        // destroyed fragment.
        EventUtil.unRegister(this);
    }

}
