/*
 * Shows the user's study content on two tabs and lets the first tab be filtered by a two-level
 * category picked in a side drawer. A StudyModel owns the list view and the loading; this fragment
 * only builds request addresses and tells the model which list to load, or to show its
 * not-logged-in view. Category data arrives over the event bus: a CategoryTypeEvent fills
 * subjectDateList, getSubject builds the level-1 choices and resetCourse the level-2 choices, and
 * clicks in either grid only store the chosen node ids. Those ids reach the request only when
 * initSelectDate runs: on Confirm, on selecting the first tab, or on a login event while the first
 * tab is not the exams tab.
 */
package com.eldezo.youwenedu.ui.study;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.LoginEvent;
import com.eldezo.youwenedu.ui.study.entity.MyStudyCourseBean;
import com.eldezo.youwenedu.ui.study.entity.NodeDateBean;
import com.eldezo.youwenedu.ui.study.model.StudyModel;
import com.eldezo.youwenedu.ui.tiku.adapter.ChanageBankAdapter;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.PrefUtils;
import com.eldezo.youwenedu.utils.RecyclerItemUtils;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.view.EnhanceTabLayout;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StudyFragment extends BaseFragments{

    private LinearLayout contentLayout;
    private EnhanceTabLayout enhanceTabLayout;
    private StudyModel studyModel;
    //侧拉页面
    private DrawerLayout drawer_layout;
    /**
     * Panel passed to openDrawer and closeDrawer on drawer_layout.
     */
    private RelativeLayout ll_left;
    private TextView screenResetTv,screenConfirmTv,screenTv,noOrderTv;
    private RecyclerView subjectSelectRv,courseSelectRv;
    /**
     * chanageBankAdapter drives the level-1 grid and courseBankAdapter the level-2 grid; both stay
     * null until category data has arrived, which is why Reset checks them.
     */
    private ChanageBankAdapter chanageBankAdapter,courseBankAdapter;
    private int positions = 0;//记录选中的tab位置
    /**
     * Level-1 and level-2 choices shown in the drawer grids, each with a leading 全部 entry whose id
     * is 0.
     */
    private List<NodeDateBean> lesionCategoryList = new ArrayList<>();
    private List<NodeDateBean> courseCategoryList = new ArrayList<>();
    /**
     * Chosen node ids, where 0 is the 全部 entry, meaning no filter at that level; initSelectDate
     * puts them into the request address.
     */
    private int lesionSubjectCategoryLevel2 = 0, lesionSubjectCategoryLevel1 = 0;
    /**
     * Replaced wholesale by each non-empty CategoryTypeEvent; while it is empty resetCourse
     * changes nothing.
     */
    private List<MyStudyCourseBean.DataBean.NodeListBean> subjectDateList = new ArrayList<>();//一级分类下拉

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.study_fragment,container,false);
        contentLayout = view.findViewById(R.id.contentLayout);
        enhanceTabLayout = view.findViewById(R.id.enhance_tab_layout);
        drawer_layout = view.findViewById(R.id.drawer_layout);
        ll_left = view.findViewById(R.id.ll_left);
        screenResetTv = view.findViewById(R.id.screenResetTv);
        screenConfirmTv = view.findViewById(R.id.screenConfirmTv);
        subjectSelectRv = view.findViewById(R.id.subjectSelectRv);
        courseSelectRv = view.findViewById(R.id.courseSelectRv);
        // Both filter grids show two entries per row.
        GridLayoutManager subjectTypeLayoutManager = new GridLayoutManager(context, 2);
        subjectSelectRv.setLayoutManager(subjectTypeLayoutManager);
        GridLayoutManager courseTypeLayoutManager = new GridLayoutManager(context, 2);
        courseSelectRv.setLayoutManager(courseTypeLayoutManager);
        LinearLayout topView = view.findViewById(R.id.top_view);
        // The status bar is made translucent so content draws under it, and topView is sized to
        // the status bar height to keep the rest of the layout below it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams leayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            topView.setLayoutParams(leayoutParams);
        }
        // Needed for the Login and StateChange subscribers; paired with unRegister in onDestroy.
        EventUtil.register(this);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        String url = IAdress.myPackagesList;
        // Created with the bare base address; because studyModel is set here, the null check in
        // initSelectDate does not create a second model.
        studyModel = new StudyModel(context, url,false,1);
        contentLayout.addView(studyModel.getHolderView());
        // Loads the first tab at once; both category ids are still 0 here, so the list is
        // unfiltered.
        initSelectDate();
        studyModel.setItemClickListener(new StudyModel.OnItemClickListener() {
            @Override
            public void onCheck(boolean open) {
                if(open){
                    drawer_layout.openDrawer(ll_left);
                }else{
                    drawer_layout.closeDrawer(ll_left);
                }
            }
        });

        // Confirm is the only drawer action that reloads; grid clicks just update the id fields
        // until then.
        screenConfirmTv.setOnClickListener(view -> {
            drawer_layout.closeDrawer(ll_left);
            initSelectDate();
        });
        // Reset highlights the first entry of both grids and sets both ids back to 全部, but does
        // not reload the list.
        screenResetTv.setOnClickListener(view -> {
            if (chanageBankAdapter != null) {
                chanageBankAdapter.setCurrentPostion(0);
                RecyclerItemUtils.moveToMiddle(subjectSelectRv, 0);
                chanageBankAdapter.notifyDataSetChanged();
            }
            if (courseBankAdapter != null) {
                courseBankAdapter.setCurrentPostion(0);
                RecyclerItemUtils.moveToMiddle(courseSelectRv, 0);
                courseBankAdapter.notifyDataSetChanged();
            }
            if (courseCategoryList != null && courseCategoryList.size() > 0) {
                courseCategoryList.clear();
                // Unless a level-1 node has id 0, this rebuilds the level-2 grid from the children
                // of every level-1 node.
                resetCourse(0, 0);
                lesionSubjectCategoryLevel2 = courseCategoryList.get(0).getNodeId();
            }
            if (lesionCategoryList != null && lesionCategoryList.size() > 0) {
                lesionSubjectCategoryLevel1 = lesionCategoryList.get(0).getNodeId();
            }

            PrefUtils.putBoolean(context, "studyHidden", false);
        });

        String mTitles[] = context.getResources().getStringArray(R.array.orderState);
        for (int i = 0; i < mTitles.length; i++) {
            enhanceTabLayout.addTab(mTitles[i]);
        }
        enhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 加载中由 StudyModel 自己显示和关闭
                // Kept so the not-logged-in view can be shown for the current tab.
                positions = tab.getPosition();
                // Tab 0 reloads the filtered package list, tab 1 loads the exam list with type 3,
                // and any other tab only records its position.
                if(positions == 0){
                    initSelectDate();
                }else if(positions == 1){
                    String examUrl = IAdress.myExams;
                    if(UserManager.getInstance().isUserLogged()){
                        studyModel.getContentList(examUrl, 3, true);
                    }else{
                        studyModel.showNoLogin(positions);
                    }

                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe
    public void Login(LoginEvent loginEvent) {
        // Events with an empty token do not trigger a reload. The list of the shown tab is loaded.
        if(!TextUtils.isEmpty(loginEvent.getToken())){
            // positions decides which list to reload, so a login refreshes the tab that is on
            // screen.
            if(positions == 1){
                studyModel.getContentList(IAdress.myExams, 3, true);
            }else{
                initSelectDate();
            }
        }
    }
    @Subscribe
    public void StateChange(CategoryTypeEvent categoryTypeEvent) {
        // Null or empty lists are ignored, so the current choices and grids stay as they are.
        if(null != categoryTypeEvent.getNodeListBeanList() && categoryTypeEvent.getNodeListBeanList().size() > 0){
            subjectDateList = categoryTypeEvent.getNodeListBeanList();
            getSubject();
        }
    }
    private void initSelectDate() {
        // The level-1 id is appended straight to the base address and the level-2 id follows as
        // category2; with level1 5 and level2 12 the address ends in "5&category2=12".
        String url = IAdress.myPackagesList + lesionSubjectCategoryLevel1 + "&category2=" + lesionSubjectCategoryLevel2;
        // Only reached before initData has set the model; a model made here is never added to
        // contentLayout.
        if (studyModel == null) {
            studyModel = new StudyModel(context,url,false,1);
        }
        if(UserManager.getInstance().isUserLogged()){
            studyModel.getContentList(url, 1, true);
        }else{
            studyModel.showNoLogin(positions);
        }

    }
    private void getSubject() {
        // Both lists are rebuilt from scratch, so old entries must go first.
        if (lesionCategoryList != null && lesionCategoryList.size() > 0) {
            lesionCategoryList.clear();
        }
        if (courseCategoryList != null && courseCategoryList.size() > 0) {
            courseCategoryList.clear();
        }

        for (MyStudyCourseBean.DataBean.NodeListBean nodeListBean : subjectDateList) {
            NodeDateBean nodeBean = new NodeDateBean();
            nodeBean.setNodeId(nodeListBean.getNodeId());
            nodeBean.setNodeName(nodeListBean.getNodeName());
            lesionCategoryList.add(nodeBean);
        }
        NodeDateBean nodeBean = new NodeDateBean();
        nodeBean.setNodeId(0);
        nodeBean.setNodeName("全部");
        // Inserted at index 0 so that index 0 always means no level-1 filter, matching the field's
        // starting value.
        lesionCategoryList.add(0,nodeBean);

        // resetCourse 会把二级选中归零，这里保留已选的二级分类
        int level2 = lesionSubjectCategoryLevel2;
        // Rebuilds the level-2 choices for the current level-1 id before looking up the remembered
        // level-2 id in them.
        resetCourse(lesionSubjectCategoryLevel1,0);
        lesionSubjectCategoryLevel2 = level2;

        int typeNum2 = 0, typeNum = 0;
        // Finds the grid index of the remembered level-2 id; if it is no longer listed, typeNum2
        // stays 0 and 全部 is highlighted while the field keeps the old id.
        if (lesionSubjectCategoryLevel2 != 0) {
            for (int m = 0; m < courseCategoryList.size(); m++) {
                NodeDateBean nodeBean2 = courseCategoryList.get(m);
                if (lesionSubjectCategoryLevel2 == nodeBean2.getNodeId()) {
                    typeNum2 = m;
                    break;
                }
            }
        } else {
            // With no level-2 choice, the id of the leading 全部 entry, 0, is taken.
            lesionSubjectCategoryLevel2 = courseCategoryList.get(0).getNodeId();
        }
        // Builds the level-2 adapter again so the found index is highlighted instead of the index
        // 0 resetCourse used.
        setDate(typeNum2);
        if (lesionSubjectCategoryLevel1 != 0) {
            for (int n = 0; n < lesionCategoryList.size(); n++) {
                NodeDateBean nodeBean1 = lesionCategoryList.get(n);
                if (lesionSubjectCategoryLevel1 == nodeBean1.getNodeId()) {
                    typeNum = n;
                    break;
                }
            }
        } else {
            lesionSubjectCategoryLevel1 = lesionCategoryList.get(0).getNodeId();
        }
        // A new adapter and click listener replace the previous ones on every category event.
        chanageBankAdapter = new ChanageBankAdapter(lesionCategoryList);
        chanageBankAdapter.setCurrentPostion(typeNum);
        subjectSelectRv.setAdapter(chanageBankAdapter);
        chanageBankAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<NodeDateBean>() {
            @Override
            public void onCustomItemClick(NodeDateBean nodeDateBean, int position) {
                chanageBankAdapter.setCurrentPostion(position);
                RecyclerItemUtils.moveToMiddle(subjectSelectRv, position);
                chanageBankAdapter.notifyDataSetChanged();
                lesionSubjectCategoryLevel1 = nodeDateBean.getNodeId();
                // Picking a level-1 entry rebuilds the level-2 grid and resets the level-2 id to
                // 0; the current tab index is passed as the level-2 index to highlight.
                resetCourse(nodeDateBean.getNodeId(),positions);
            }
        });
    }
    /**
     * Fills courseCategoryList with the children of the level-1 node whose id is nid, or, if none
     * matches, with the children of all level-1 nodes. For nodes A (id 3, children a1, a2) and B
     * (id 7, child b1), nid 7 gives [全部, b1] and nid 0 gives [全部, a1, a2, b1]. It then highlights
     * index postion.
     */
    private void resetCourse(int nid,int postion) {
        boolean isMatched = false;
        List<MyStudyCourseBean.DataBean.NodeListBean.ChildrenBean> childrenBeanList = new ArrayList<>();
        List<MyStudyCourseBean.DataBean.NodeListBean.ChildrenBean> childrenBeanList1 = null;
        // With no category data nothing is cleared, so the level-2 list and id keep their values.
        if (subjectDateList.size() > 0) {
            for (MyStudyCourseBean.DataBean.NodeListBean nodeListBean : subjectDateList) {
                if (nodeListBean.getNodeId() == nid) {
                    isMatched = true;
                    childrenBeanList1 = nodeListBean.getChildren();
                    break;
                } else {
                    childrenBeanList1 = nodeListBean.getChildren();
                    childrenBeanList.addAll(childrenBeanList1);
                }
            }
            courseCategoryList.clear();
            // A match shows only that node's children; no match shows the union collected above.
            if (isMatched) {
                for (MyStudyCourseBean.DataBean.NodeListBean.ChildrenBean childrenBean1 : childrenBeanList1) {
                    NodeDateBean nodeBean = new NodeDateBean();
                    nodeBean.setNodeId(childrenBean1.getNodeId());
                    nodeBean.setNodeName(childrenBean1.getNodeName());
                    courseCategoryList.add(nodeBean);
                }
            } else {
                for (MyStudyCourseBean.DataBean.NodeListBean.ChildrenBean childrenBean : childrenBeanList) {
                    NodeDateBean nodeBean = new NodeDateBean();
                    nodeBean.setNodeId(childrenBean.getNodeId());
                    nodeBean.setNodeName(childrenBean.getNodeName());
                    courseCategoryList.add(nodeBean);
                }
            }
            NodeDateBean nodeBean = new NodeDateBean();
            nodeBean.setNodeId(0);
            nodeBean.setNodeName("全部");
            courseCategoryList.add(0,nodeBean);
            // The level-2 choice always returns to the leading 全部 entry after a rebuild.
            lesionSubjectCategoryLevel2 = courseCategoryList.get(0).getNodeId();
            setDate(postion);
        }
    }
    /**
     * Attaches a fresh level-2 adapter over courseCategoryList and highlights entry num; a click
     * stores the picked id and centres that entry.
     */
    private void setDate(int num) {
        courseBankAdapter = new ChanageBankAdapter(courseCategoryList);
        courseSelectRv.setAdapter(courseBankAdapter);
        courseBankAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<NodeDateBean>() {
            @Override
            public void onCustomItemClick(NodeDateBean nodeDateBean, int position) {
                courseBankAdapter.setCurrentPostion(position);
                RecyclerItemUtils.moveToMiddle(courseSelectRv, position);
                courseBankAdapter.notifyDataSetChanged();
                lesionSubjectCategoryLevel2 = nodeDateBean.getNodeId();
            }
        });
        courseBankAdapter.setCurrentPostion(num);
    }
    @Override
    public void onClick(View view) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this fragment once it is destroyed.
        EventUtil.unRegister(this);
    }
}
