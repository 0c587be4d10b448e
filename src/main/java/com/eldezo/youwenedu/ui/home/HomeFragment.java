/*
 * Home screen with a horizontal strip of subject tabs above a vertical feed for the selected
 * subject. onCreateView fetches the tab list once. The current subject is held both in SPUtil and
 * in the nodeId, nodeName and selectPosition fields. Several paths change the subject: a tab
 * click, a left or right swipe on the scroll view, a SelectedSubjectEvent, or onResume finding a
 * different stored name. Each updates part of that state and ends in initData, mostly through
 * refreshDate, which loads nothing without a login token. initData builds a fresh HomeAdapter from
 * each successful response.
 */
package com.eldezo.youwenedu.ui.home;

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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.LoginEvent;
import com.eldezo.youwenedu.event.SelectedSubjectEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.activity.SearchActivity;
import com.eldezo.youwenedu.ui.home.adapter.HomeAdapter;
import com.eldezo.youwenedu.ui.home.adapter.HomeTitleAdapter;
import com.eldezo.youwenedu.ui.home.entity.HomeListData;
import com.eldezo.youwenedu.ui.home.entity.HomeTitleBean;
import com.eldezo.youwenedu.ui.lession.AddShopCarModel;
import com.eldezo.youwenedu.ui.lession.activity.SelectedSubjectActivity;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.RecyclerItemUtils;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.widget.ScrollInterceptScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class HomeFragment extends BaseFragments implements View.OnClickListener, View.OnTouchListener {

    private RefreshLayout refreshLayout;
    ScrollInterceptScrollView homeSv;
    private RecyclerView homeRcyView;
    private LinearLayout searchLayout;
    private ImageView iv_search;
    private RecyclerView homeTitleRView;
    private ImageView topBarTitle;
    private TextView customerServiceTv;
    private HomeTitleAdapter homeTitleAdapter;
    private AddShopCarModel addShopCarModel;
    private View root;
    private TextView selectTabIv;
    private List<HomeTitleBean.DataBean> homeTitleList;
    /**
     * Id of the current subject as a string. initData appends it to the home list address and
     * first overwrites it with the stored id whenever one exists.
     */
    public String nodeId;
    private String parentId;
    private HomeListData.DataBean data;
    private MainActivity activity;
    private int mPosX;
    private int mPosY;
    private int rawX;
    private int rawY;
    private int x;
    private int y;
    /**
     * Icons for the fixed entry row, paired by index with R.array.homeIconText. getData reads
     * iconImage[i] for each title, so this array must be at least as long as that string array.
     */
    int[] homeIconImage = {
            R.mipmap.ic_exam_calendar, R.mipmap.ic_exam_tips,
            R.mipmap.ic_teacher_team, R.mipmap.ic_news,

    };
    /**
     * Name of the subject the screen was last set to. onResume and initTabDate compare it with the
     * stored name to decide whether to reload. It starts empty, so any non-empty stored name
     * counts as a change.
     */
    private String nodeName = "";
    /**
     * Index of the highlighted tab. It is -1 until the tab list arrives; after that, swipes keep
     * it within 0..size-1.
     */
    private int selectPosition = -1;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept across view recreation. If it is still attached to an old
        // parent it is detached first, because a view can have only one parent and adding an
        // attached view throws.
        if (root == null) {
            root = inflater.inflate(R.layout.home_fragment, container, false);
        }
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        // Subscribes to EventBus for the two @Subscribe handlers below; onDestroy unregisters.
        EventUtil.register(this);
        topBarTitle = root.findViewById(R.id.topBarTitle);
        homeRcyView = root.findViewById(R.id.smartRefreshRv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRcyView.setLayoutManager(linearLayoutManager);
        searchLayout = root.findViewById(R.id.searchLayout);
        iv_search = root.findViewById(R.id.iv_search);
        homeTitleRView = root.findViewById(R.id.homeTitleRView);
        homeSv = root.findViewById(R.id.homeSv);
        customerServiceTv = root.findViewById(R.id.customerServiceTv);
        selectTabIv = root.findViewById(R.id.selectTabIv);
        selectTabIv.setOnClickListener(this);

        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(context);
        titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeTitleRView.setLayoutManager(titleLayoutManager);

        //刷新控件
        refreshLayout = (RefreshLayout) root.findViewById(R.id.smartRefreshLayout);
        searchLayout.setOnClickListener(this);
        customerServiceTv.setOnClickListener(this);
        addShopCarModel = new AddShopCarModel(context);
        //设置 Header 为 经典样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // A pull reloads the current subject.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshDate();
                // The pull animation finishes after 2000 ms whether or not the request has
                // returned; the loading dialog from refreshDate follows the request itself.
                refreshLayout.finishRefresh(2000);
            }
        });
        // The customer service entry is shown only when UserManager holds a non-empty getContactel
        // value; tapping it dials through DeviceUtil.
        if (!TextUtils.isEmpty(UserManager.getInstance().getContactel())) {
            customerServiceTv.setVisibility(View.VISIBLE);
        } else {
            customerServiceTv.setVisibility(View.GONE);
        }
        LinearLayout topView = root.findViewById(R.id.top_view);
        //沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar the content draws underneath it, so the top spacer is
            // sized to the status bar height to keep the header below the bar.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            topView.setLayoutParams(layoutParams);
        }

        homeSv.fullScroll(ScrollView.FOCUS_UP); //滚动到顶部

        homeSv.setOnTouchListener(this);
        // A finished horizontal swipe switches tabs. The view first jumps to the top, then
        // LEFTMOVE moves to the next tab and any other type moves to the previous one.
        homeSv.setItemClickListener(new ScrollInterceptScrollView.OnItemClickListener() {
            @Override
            public void onUpState(int type) {
                homeSv.fullScroll(ScrollView.FOCUS_UP);
                if (type == homeSv.LEFTMOVE) { //向左滑
                    getNextDate(); //刷新下一个tab
                } else { //向右滑
                    getLastDate(); //刷新上一个tab
                }
            }
        });
        homeSv.setLongClickable(false);
        // Tabs load asynchronously, and the feed's first load comes from onResume or from this
        // request's callback.
        initTabDate();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Acts only when the stored subject name is non-empty and differs from nodeName. For
        // example, stored "Math" with nodeName "" sets nodeName to "Math". If the tab at index 2
        // is named "Math", that tab is highlighted and scrolled to the middle, and then the feed
        // reloads. The reload happens even when the tabs have not arrived.
        if (!TextUtils.isEmpty(SPUtil.getSubjectName()) && !SPUtil.getSubjectName().equals(nodeName)) {
            nodeName = SPUtil.getSubjectName();
            if (homeTitleList != null && homeTitleList.size() > 0) {
                for (int i = 0; i < homeTitleList.size(); i++) {
                    if (homeTitleList.get(i).getNodeName().equals(nodeName)) {
                        selectPosition = i;
                        homeTitleAdapter.setSelectedPosition(i);
                        homeTitleAdapter.notifyDataSetChanged();
                        RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, i);
                        break;
                    }
                }
            }
            refreshDate();

        }

    }

    /**
     * Without a login token nothing happens: no request and no loading dialog. Otherwise the
     * progress shown here is closed by dismissAll in both of initData's callbacks.
     */
    private void refreshDate() {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            return;
        }
        showLoadingProgress();
        initData();
    }

    /**
     * At the first tab, or before the tabs load (selectPosition -1), the index stays put and the
     * current subject is simply reloaded.
     */
    private void getLastDate() {
        if (selectPosition > 0) {
            selectPosition--;
            homeTitleAdapter.setSelectedPosition(selectPosition);
            RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, selectPosition);
            // initData reads the stored subject, so it is stored as the tab click does.
            nodeId = homeTitleList.get(selectPosition).getNodeId() + "";
            SPUtil.setSubjectId(nodeId);
            SPUtil.setSubjectName(homeTitleList.get(selectPosition).getNodeName());
        }
        refreshDate();
    }

    /**
     * At the last tab, or with no tab list, this only reloads the current subject. The
     * pre-increment both moves the index and passes the new value, e.g. 1 becomes 2 when there are
     * 4 tabs.
     */
    private void getNextDate() {
        if (homeTitleList != null && selectPosition < homeTitleList.size() - 1) {
            homeTitleAdapter.setSelectedPosition(++selectPosition);
            RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, selectPosition);
            nodeId = homeTitleList.get(selectPosition).getNodeId() + "";
            SPUtil.setSubjectId(nodeId);
            SPUtil.setSubjectName(homeTitleList.get(selectPosition).getNodeName());
        }
        refreshDate();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectedSubjEvent(SelectedSubjectEvent event) {
        // Handles only events whose from type is "HOME", the tag this fragment passes when it
        // opens SelectedSubjectActivity.
        if (event.getFromType().equals("HOME")) {
            // The name is taken before the id check, so an event without ids still updates
            // nodeName.
            nodeName = event.getNodeName();
            if (TextUtils.isEmpty(event.getNodeId()) || TextUtils.isEmpty(event.getParentId())) {
                return;
            }
            // initData later replaces both fields with the stored values whenever those are
            // non-empty.
            parentId = event.getParentId();
            nodeId = event.getNodeId();
            // Before the tab list loads (or when it failed) no tab is highlighted; data still loads.
            for (int i = 0; homeTitleList != null && i < homeTitleList.size(); i++) {
                if (homeTitleList.get(i).getNodeName().equals(nodeName)) {
                    selectPosition = i;
                    homeTitleAdapter.setSelectedPosition(i);
                    RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, selectPosition);
                    break;
                }
            }
            // nodeName now matches the stored name, so onResume will not reload: load here.
            refreshDate();
        }
    }

    /**
     * Loads the subject tabs; the first successful load selects the stored subject's tab (the first
     * tab when none is stored), stores it as the current subject and loads it unless onResume did.
     */
    private void initTabDate() {
        // The callback uses this same HttpUtil instance to judge the response.
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getHomeTabList(IAdress.homeTabList).enqueue(new CallbackImple<HomeTitleBean>() {
            @Override
            public void onSuccess(Call<HomeTitleBean> call
                    , HomeTitleBean listData) {
                // isRequestSuccess judges the response from its code and message. A failed
                // response or an empty list leaves the tabs and the feed as they were.
                if (instance.isRequestSuccess(context, listData.getCode(),
                        listData.getMsg())) {
                    if (listData.getData() != null && listData.getData().size() > 0) {
                        homeTitleList = listData.getData();
                        // The adapter and the default tab are set up once; later responses
                        // only replace the list field and the click listener.
                        if (homeTitleAdapter == null) {
                            // Defaults to the first tab. The loop keeps the last tab whose id
                            // matches the stored subject id, e.g. stored "7" with tab ids 3, 7, 9
                            // selects index 1.
                            selectPosition = 0;
                            for (int i = 0; i < homeTitleList.size(); i++) {
                                if ((homeTitleList.get(i).getNodeId() + "").equals(SPUtil.getSubjectId())) {
                                    selectPosition = i;
                                }
                            }
                            // Writing the chosen tab back means the stored id and name match a
                            // real tab, even when nothing was stored before.
                            nodeId = homeTitleList.get(selectPosition).getNodeId() + "";
                            SPUtil.setSubjectId(nodeId);
                            SPUtil.setSubjectName(homeTitleList.get(selectPosition).getNodeName());
                            homeTitleAdapter = new HomeTitleAdapter(homeTitleList);
                            homeTitleRView.setAdapter(homeTitleAdapter);
                            homeTitleAdapter.setSelectedPosition(selectPosition);
                            if (!SPUtil.getSubjectName().equals(nodeName)) {
                                nodeName = SPUtil.getSubjectName();
                                refreshDate();
                            }
                        }
                        // The listener reads fields rather than captured locals, so it sees
                        // whatever homeTitleList and selectPosition hold at click time.
                        homeTitleAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<HomeTitleBean.DataBean>() {
                            @Override
                            public void onCustomItemClick(HomeTitleBean.DataBean item, final int postion) {
                                selectPosition = postion;
                                homeTitleAdapter.setSelectedPosition(postion);
                                RecyclerItemUtils.moveToHorizontalMiddle(homeTitleRView, selectPosition);

                                nodeId = item.getNodeId() + "";
                                SPUtil.setSubjectId(nodeId);
                                SPUtil.setSubjectName(item.getNodeName());
                                // A tab click calls initData directly, which skips refreshDate's
                                // token check and loading dialog.
                                initData();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Call<HomeTitleBean> call, Throwable t) {
            }
        });
    }


    /**
     * Reads the current subject from SPUtil, keeping the nodeId and parentId fields when nothing
     * is stored. It then redraws the top logo and requests that subject's home feed.
     */
    public void initData() {

        if (!TextUtils.isEmpty(SPUtil.getSubjectId())) {
            nodeId = SPUtil.getSubjectId();
        }
        if (!TextUtils.isEmpty(SPUtil.getSubjectParentId())) {
            parentId = SPUtil.getSubjectParentId();
        }
        String webLogo = UserManager.getInstance().getWebLogo();
        if (!TextUtils.isEmpty(webLogo)) {
            // The logo is loaded with the dimensions 184 and 52, and only when UserManager has a
            // web logo.
            GlideImageLoader.displayFitUri(context, webLogo, topBarTitle,184,52);
        }
        // The subject id is appended directly to the list address, e.g. id 12 gives
        // IAdress.homeList + "12".
        String url = IAdress.homeList + nodeId;
        HttpUtil.getInstance().getApiInterface().getHomeList(url).enqueue(new CallbackImple<HomeListData>() {
            @Override
            public void onError(Call<HomeListData> call, Throwable t) {
                t.printStackTrace();
                dismissAll();
            }

            @Override
            public void onSuccess(Call<HomeListData> call, HomeListData listData) {
                if (listData.getData() != null) {

                    // Only code 1 counts as success; any other code leaves the current adapter on
                    // screen.
                    if (listData.getData() != null && listData.getCode() == 1) {
                        // Each element is one whole section (a list of banners, icons, recommends,
                        // courses or news) in display order, handed to HomeAdapter as plain
                        // Objects. Empty sections are left out, except the icon row, which is
                        // always added.
                        List<Object> dateLList = new ArrayList<>();
                        data = listData.getData();
                        List<HomeListData.DataBean.BannersBean> banners = data.getBanners();
                        List<HomeListData.DataBean.RecommendsBean> recommends = data.getRecommends();
                        List<HomeListData.DataBean.CoursesBean> courses = data.getCourses();
                        List<HomeListData.DataBean.NewsBean> news = data.getNews();

                        //banner
                        if (banners != null && banners.size() > 0) {
                            dateLList.add(banners);
                        }
                        //考试日期
                        List<HomeTitleBean.DataBean> homeIconList = getData(context.getResources().getStringArray(R.array.homeIconText), homeIconImage);
                        if (data.getCalendar() != null) {
                            if (!TextUtils.isEmpty(data.getCalendar().getExamName())) {
                                homeIconList.get(0).setExamName(data.getCalendar().getExamName());
                            }
                            if (!TextUtils.isEmpty(data.getCalendar().getLeftDays() + "")) {
                                homeIconList.get(0).setLeftDays(data.getCalendar().getLeftDays());
                            }
                        }
                        dateLList.add(homeIconList);
                        //视频推荐
                        if (recommends != null && recommends.size() > 0) {
                            dateLList.add(recommends);
                        }
                        //网课精讲
                        if (courses != null && courses.size() > 0) {
                            dateLList.add(courses);
                        }
                        //考培资讯
                        if (news != null && news.size() > 0) {
                            dateLList.add(news);
                        }


                        if (addShopCarModel == null) {
                            addShopCarModel = new AddShopCarModel(context);
                        }
                        // Every successful load replaces the adapter rather than updating the old
                        // one.
                        HomeAdapter homeAdapter = new HomeAdapter(HomeFragment.this, dateLList, addShopCarModel);
                        homeRcyView.setAdapter(homeAdapter);
                    }

                }
                // dismissAll runs here for any response and also in onError, so the loading dialog
                // closes on both paths.
                dismissAll();

            }
        });
    }


    @Override
    public void onDestroy() {
        EventUtil.unRegister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Search opens with the LESSION type. The subject picker is opened with the "HOME" tag
        // that SelectedSubjEvent checks for.
        switch (view.getId()) {
            case R.id.searchLayout:
                SearchActivity.start(getContext(), SearchActivity.LESSION);
                break;
            case R.id.customerServiceTv:
                DeviceUtil.dial(getContext());
                break;

            case R.id.selectTabIv:
                SelectedSubjectActivity.start(getContext(), "HOME");
                break;

        }
    }

    /**
     * Builds one item per title, using the title as both node name and alias and the icon at the
     * same index. The item count follows titleText.
     */
    private List<HomeTitleBean.DataBean> getData(String titleText[], int iconImage[]) {
        List<HomeTitleBean.DataBean> iconList = new ArrayList<>();
        for (int i = 0; i < titleText.length; i++) {
            HomeTitleBean.DataBean dataBean = new HomeTitleBean.DataBean();
            dataBean.setNodeName(titleText[i]);
            dataBean.setAlias(titleText[i]);
            dataBean.setDrawable(iconImage[i]);
            iconList.add(dataBean);
        }
        return iconList;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves each touch for the scroll view to handle as usual.
        return false;
    }
}
