/*
 * Course home screen that shows a horizontal row of subject tabs above a vertically paged list of
 * course products for the selected tab. onCreateView wires the views and starts initTabDate. When
 * the tabs arrive, that code picks a tab from the saved subject or takes the first one and calls
 * refresh. refresh resets pageNum to 1, and initData then loads one page of ten rows for nodeId.
 * Pull-to-refresh, load-more, horizontal swipes on the scroll view, tab clicks and
 * SelectedSubjectEvent posts all change nodeId, pageNum or selectPosition and then go through
 * initData. SPUtil keeps the chosen subject id and name across visits.
 */
package com.eldezo.youwenedu.ui.lession;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.footer.BallPulseFooter;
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
import com.eldezo.youwenedu.ui.home.adapter.HomeTitleAdapter;
import com.eldezo.youwenedu.ui.home.entity.HomeTitleBean;
import com.eldezo.youwenedu.ui.lession.activity.LessionPackageActivity;
import com.eldezo.youwenedu.ui.lession.activity.SelectedSubjectActivity;
import com.eldezo.youwenedu.ui.lession.adapter.LessionHomeAdapter;
import com.eldezo.youwenedu.ui.lession.entity.LessionListBean;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.RecyclerItemUtils;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.widget.ScrollInterceptScrollView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 描述: 课程首页
 */
public class LessionFragment extends BaseFragments implements View.OnClickListener, View.OnTouchListener {
    /**
     * Built when page 1 returns rows and extended for later pages; it stays null until the first
     * non-empty page.
     */
    private LessionHomeAdapter                               adapter;
    private View                                             root;
    private ImageView                                        topBarTitle;
    private TextView                                         customerServiceTv;
    private RecyclerView                                     lessionRcy;
    /**
     * Passed into each list adapter so that rows can add a product to the cart or order it.
     */
    private AddShopCarModel                                  addShopCarModel;
    private int                                              mPosX;
    private int                                              mPosY;
    private RefreshLayout refreshLayout;
    ScrollInterceptScrollView homeSv;
    private RecyclerView                                     homeTitleRView;
    private HomeTitleAdapter                                 homeTitleAdapter;
    private List<LessionListBean.DataBean.DataListBean>
                                                             dataList;
    private List<HomeTitleBean.DataBean>                              homeTitleList;
    private int                                              currentPage     = 1;
    private int rawX;
    private int rawY;
    private int x;
    private int y;
    /**
     * One-based page for the next initData request; load-more raises it, refresh resets it, and a
     * failed later page lowers it again.
     */
    private int             pageNum         = 1;
    /**
     * Parent id of the chosen subject, taken from SPUtil or from a SelectedSubjectEvent.
     */
    private String          parentId        = "";
    /**
     * Id of the selected tab, sent as categoryLevel1; it stays empty until the tabs or an event
     * set it.
     */
    private String          nodeId          = "";
    private String          nodeName;
    /**
     * Index into homeTitleList of the highlighted tab; -1 means no tab is highlighted yet.
     */
    private int             selectPosition  = -1;
    private LinearLayout    searchRLayout;
    @BindView(R.id.selectTabIv)
    TextView                selectTabIv;
    @BindView(R.id.selectTabRLayout)
    RelativeLayout          selectTabRLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached, so a recreated view reuses the same hierarchy.
        if (root == null) {
            root = inflater.inflate(R.layout.lession_fragment, container, false);
        }
        ViewGroup parent = (ViewGroup) root.getParent();
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is returned.
        if (parent != null) {
            parent.removeView(root);
        }
        // Binding must happen before selectTabIv is used below, or that field is still null.
        ButterKnife.bind(this, root);
        // Registers for SelectedSubjectEvent posts; onDestroy removes this registration.
        EventUtil.register(this);
        refreshLayout = root.findViewById(R.id.smartRefreshLayout);
        ImageView topBarLeft = root.findViewById(R.id.topBarLeft);
        topBarTitle = root.findViewById(R.id.topBarTitle);
        searchRLayout = root.findViewById(R.id.searchLayout);
        searchRLayout.setOnClickListener(this);
        homeSv = root.findViewById(R.id.homeSv);
        customerServiceTv = root.findViewById(R.id.customerServiceTv);
        customerServiceTv.setOnClickListener(this);
        lessionRcy = root.findViewById(R.id.smartRefreshRv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lessionRcy.setLayoutManager(linearLayoutManager);
        addShopCarModel = new AddShopCarModel(context);
        selectTabIv.setOnClickListener(this);
        homeTitleRView = root.findViewById(R.id.homeTitleRView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeTitleRView.setLayoutManager(manager);
        LinearLayout topView = root.findViewById(R.id.top_view);
        // On KitKat and later the status bar becomes translucent, so content draws under it; the
        // top_view spacer, sized to the status bar height, keeps the header below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            topView.setLayoutParams(layoutParams);
        }
        // The customer-service button appears only when UserManager has a non-empty getContactel
        // value.
        if (!TextUtils.isEmpty(UserManager.getInstance().getContactel())) {
            customerServiceTv.setVisibility(View.VISIBLE);
        } else {
            customerServiceTv.setVisibility(View.GONE);
        }
        // initTabDate is asynchronous, and getListDate only sets up listeners, so the first list
        // request comes from the tab response.
        initTabDate();
        getListDate();
        return root;
    }
    /**
     * Shows the logo and connects the swipe and refresh listeners; it sends no list request
     * itself.
     */
    private void getListDate() {
        String weblogo = UserManager.getInstance().getWebLogo();
        if (!TextUtils.isEmpty(weblogo)) {
            GlideImageLoader.displayFitUri(context, weblogo, topBarTitle, 184, 52);
        }
        homeSv.fullScroll(View.FOCUS_UP);
        homeSv.setOnTouchListener(this);
        homeSv.setItemClickListener(new ScrollInterceptScrollView.OnItemClickListener() {
            @Override
            public void onUpState(int type) {
                homeSv.fullScroll(View.FOCUS_UP);
                if (type == homeSv.LEFTMOVE) {
                    getNextDate();
                } else {
                    getLastDate();
                }
            }
        });
        homeSv.setLongClickable(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull starts again from page 1, so the new page replaces the list.
                pageNum = 1;
                initData();
                // The refresh animation ends after a 2000 ms delay, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                pageNum++;
                initData();
                refreshlayout.finishLoadMore(2000);
            }
        });
        pageNum = 1;
        // The saved parent id is used only when one exists, so the empty default otherwise stays.
        if (!TextUtils.isEmpty(SPUtil.getSubjectParentId())) {
            parentId = SPUtil.getSubjectParentId();
        }
    }
    private void getLastDate() {
        // Moves one tab left when possible, e.g. selectPosition 2 becomes 1 and nodeId comes from
        // tab 1. At index 0 or -1 the highlight stays, but the current tab is still reloaded.
        if (selectPosition > 0) {
            selectPosition--;
            homeTitleAdapter.setSelectedPosition(selectPosition);
            RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, selectPosition);
            nodeId = homeTitleList.get(selectPosition).getNodeId() + "";
        }
        refresh();
    }

    /**
     * With three tabs, selectPosition 1 becomes 2; a swipe does not save the new tab to SPUtil,
     * while a tab click does.
     */
    private void getNextDate() {
        // At the last tab, or with no tabs loaded yet, the index stays put, but the current tab is
        // still reloaded.
        if (homeTitleList != null && selectPosition < homeTitleList.size() - 1) {
            selectPosition++;
            homeTitleAdapter.setSelectedPosition(selectPosition);
            RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, selectPosition);
            nodeId = homeTitleList.get(selectPosition).getNodeId() + "";
        }
        refresh();
    }

    private void initData() {
        showLoadingProgress();
        // For example, pageNum 2 and nodeId "15" request lessionList +
        // "?currPage=2&pageSize=10&prodType=2&categoryLevel1=15".
        String url = IAdress.lessionList + "?currPage=" + pageNum + "&pageSize=10&prodType=2&categoryLevel1=" + nodeId;
        HttpUtil.getInstance().getApiInterface().getLessionList(url).enqueue(new CallbackImple<LessionListBean>() {
            @Override
            public void onSuccess(Call<LessionListBean> call, LessionListBean bean) {
                hideLoadingProgress();
                // A null body, missing data or any code other than 1 leaves the list exactly as it
                // was.
                if (bean == null || bean.getData() == null || bean.getCode() != 1) {
                    return;
                }
                LessionListBean.DataBean data = bean.getData();
                // dataList holds only this page's rows, not the whole list shown on screen.
                dataList = data.getDataList();
                if (dataList.size() > 0) {
                    // Page 1 builds a fresh adapter, dropping earlier pages, while later pages
                    // append to the existing one, or build it when page 1 brought no rows.
                    if (pageNum == 1 || adapter == null) {
                        adapter = new LessionHomeAdapter(dataList, addShopCarModel);
                        lessionRcy.setAdapter(adapter);
                    } else {
                        adapter.addData(dataList);
                    }
                    // The listener is set again after every non-empty page; a row tap opens the
                    // package screen for that row's prodId.
                    adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionListBean.DataBean.DataListBean>() {
                        @Override
                        public void onCustomItemClick(LessionListBean.DataBean.DataListBean item, int position) {
                            LessionPackageActivity.start(getContext(), item.getProdId());
                        }
                    });
                    dismissAll();
                    lessionRcy.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page clears the old rows and shows the no-data view. An empty
                    // later page keeps the rows and shows a toast, and pageNum stays raised.
                    if (pageNum == 1) {
                        if (adapter != null) {
                            adapter.clear();
                        }
                        lessionRcy.setVisibility(View.GONE);
                        showNoDataView();
                    } else {
                        DeviceUtil.showToast(getContext(), getResources().getString(R.string.attention_no_more_supply));
                        dismissAll();
                    }
                }
            }

            @Override
            public void onError(Call<LessionListBean> call, Throwable t) {
                hideLoadingProgress();
                // A failed later page is asked for again by the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedSubject(SelectedSubjectEvent event) {
        // Only events whose fromType is "LESSION" are handled; that is the tag this fragment
        // passes to SelectedSubjectActivity.
        if (!event.getFromType().equals("LESSION")) {
            return;
        }
        nodeName = event.getNodeName();
        // When either id is empty, only nodeName changes and nothing reloads.
        if (TextUtils.isEmpty(event.getNodeId()) || TextUtils.isEmpty(event.getParentId())) {
        } else {
            //这里记得获取到Id以后，去进行刷新操作
            parentId = event.getParentId();
            nodeId = event.getNodeId();
            showLoadingProgress();
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the event registration made in onCreateView.
        EventUtil.unRegister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchLayout:
                SearchActivity.start(context, SearchActivity.LESSION);
                break;
            case R.id.customerServiceTv:
                DeviceUtil.dial(getContext());
                break;
            case R.id.selectTabIv:
                // Opens subject selection with the "LESSION" tag, so the event that comes back is
                // handled here.
                SelectedSubjectActivity.start(getContext(), "LESSION");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectedSubjEvent(SelectedSubjectEvent event) {
        if (!event.getFromType().equals("LESSION")) {
            return;
        }
        nodeName = event.getNodeName();
        if (TextUtils.isEmpty(event.getNodeId()) || TextUtils.isEmpty(event.getParentId())) {
        } else {
            //这里记得获取到Id以后，去进行刷新操作
            parentId = event.getParentId();
            nodeId = event.getNodeId();
            // The tab is matched by name, not id. With no match, or no tabs loaded yet, the
            // highlighted tab stays as it was, while nodeId still changes.
            for (int i = 0; homeTitleList != null && i < homeTitleList.size(); i++) {
                // For tabs A, B and C with nodeName B, selectPosition becomes 1 and that tab is
                // scrolled to the middle.
                if (homeTitleList.get(i).getNodeName().equals(nodeName)) {
                    selectPosition = i;
                    homeTitleAdapter.setSelectedPosition(selectPosition);
                    RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, selectPosition);
                    break;
                }
            }
            refresh();
        }
    }

    /**
     * Loads the tab list, builds its adapter once, picks the starting tab and then triggers the
     * first list load.
     */
    private void initTabDate() {
        String url = IAdress.homeTabList;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getHomeTabList(url).enqueue(new CallbackImple<HomeTitleBean>() {
            @Override
            public void onSuccess(Call<HomeTitleBean> call, HomeTitleBean bean) {
                // When the code fails, no tabs and no list are loaded.
                boolean isSuccess = instance.isRequestSuccess(context, bean.getCode(), bean.getMsg());
                if (!isSuccess) {
                    return;
                }
                homeTitleList = bean.getData();
                if (homeTitleList != null && homeTitleList.size() > 0) {
                    // The adapter is created only on the first successful response.
                    if (homeTitleAdapter == null) {
                        homeTitleAdapter = new HomeTitleAdapter(homeTitleList);
                        homeTitleRView.setAdapter(homeTitleAdapter);
                    }
                    //为空代表进来科目为初始化
                    if (TextUtils.isEmpty(SPUtil.getSubjectId())) {
                        // On a first visit, tab 0 is selected and its id and name are saved, so
                        // later visits restore it.
                        nodeId = homeTitleList.get(0).getNodeId() + "";
                        homeTitleList.get(0).isSelected = true;
                        selectPosition = 0;
                        nodeName = homeTitleList.get(0).getNodeName();
                        SPUtil.setSubjectId(nodeId);
                        SPUtil.setSubjectName(homeTitleList.get(0).getNodeName());
                    } else {
                        // The saved tab is restored only when its name differs from nodeName. Tabs
                        // are matched by name, so a saved name that is no longer in the list
                        // leaves the highlight unchanged, while the saved nodeId is still used.
                        if (!SPUtil.getSubjectName().equals(nodeName)) {
                            nodeName = SPUtil.getSubjectName();
                            nodeId = SPUtil.getSubjectId();
                            if (homeTitleList != null && homeTitleList.size() > 0) {
                                for (int i = 0; i < homeTitleList.size(); i++) {
                                    if (homeTitleList.get(i).getNodeName().equals(nodeName)) {
                                        selectPosition = i;
                                        homeTitleAdapter.setSelectedPosition(selectPosition);
                                        homeTitleAdapter.notifyDataSetChanged();
                                        RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, selectPosition);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A tap highlights and centres the tab, saves it to SPUtil and reloads from
                    // page 1.
                    homeTitleAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<HomeTitleBean.DataBean>() {
                        @Override
                        public void onCustomItemClick(HomeTitleBean.DataBean item, int position) {
                            selectPosition = position;
                            homeTitleAdapter.setSelectedPosition(position);
                            RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, position);
                            nodeId = item.getNodeId() + "";
                            SPUtil.setSubjectId(nodeId);
                            SPUtil.setSubjectName(item.getNodeName());
                            refresh();
                        }
                    });
                    // This is the first list request after onCreateView. If the tab request fails
                    // or returns no tabs, the list stays empty until a pull, swipe or subject
                    // event calls initData.
                    refresh();
                }
            }

            @Override
            public void onError(Call<HomeTitleBean> call, Throwable t) {
            }
        });
    }

    /**
     * Every reload of the selected tab goes through page 1, so initData replaces the adapter
     * instead of appending.
     */
    private void refresh() {
        pageNum = 1;
        initData();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the scroll view still handles it.
        return false;
    }
}
