/*
 * Holds the lesson page's state from its arguments: course data, the year list, the highlighted
 * year and the purchase flag. It builds a year strip and a lesson list once per cached view and
 * talks to the player page only through events. setVideoList clears the selection, rebuilds the
 * list adapter and auto-plays one lesson. playVideo and chooseEvent post PlayEvent with the
 * current and next resource ids. A year tap posts ChangeLevelTwoEvent, and the new data returns
 * through resetDataDates. The fragment registers for events in onCreate and unregisters in
 * onDestroy.
 */
package com.eldezo.youwenedu.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.event.ChangeLevelTwoEvent;
import com.eldezo.youwenedu.event.ChooseTeacherEvent;
import com.eldezo.youwenedu.event.PlayEvent;
import com.eldezo.youwenedu.event.StudyProgressEvent;
import com.eldezo.youwenedu.ui.lession.adapter.LessionListAdapter;
import com.eldezo.youwenedu.ui.lession.entity.CategoryLevelTwoBean;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * 播放页"课程简介"：上面是年份（版本）列表，下面是视频列表。
 * 进来自动播放上次看的视频；点视频切换播放；播完自动下一节后列表跟着选中。
 */
public class LessionFragment extends BaseFragments {

    /**
     * 播放页 onFragmentTrigger 里下载用的请求码
     */
    private static final int PLAYLESSION = 23;

    /**
     * Lesson data for the current year, replaced by resetDataDates. When it or its video list is
     * null, no list is shown.
     */
    private LessionPlayBean.DataBean dataBean;
    private String resourcePath;
    private List<CategoryLevelTwoBean.DataBean> courseList;
    /**
     * Position in courseList of the year highlighted first.
     */
    private int yearIndex;
    /**
     * When false, only free lessons or lessons with available time above 0 can be played, and
     * download is refused.
     */
    private boolean bought;

    /**
     * Cached so the lists and the selection survive the page being detached and reattached by the
     * pager.
     */
    private View root;
    private RecyclerView lessionRv;
    private LessionListAdapter adapter;
    private YearAdapter yearAdapter;
    /**
     * 当前选中的视频下标，-1 为还没有
     */
    private int selectPosition = -1;

    /**
     * courseList is copied into an ArrayList so it can go into the Bundle as a Serializable; a
     * null courseList throws here.
     */
    public static LessionFragment newInstance(LessionPlayBean.DataBean dataBean, String resourcePath,
                                              List<CategoryLevelTwoBean.DataBean> courseList, int yearIndex, boolean bought) {
        LessionFragment fragment = new LessionFragment();
        Bundle args = new Bundle();
        args.putSerializable("dataBean", dataBean);
        args.putString("resourcePath", resourcePath);
        args.putSerializable("courseList", new ArrayList<>(courseList));
        args.putInt("yearIndex", yearIndex);
        args.putBoolean("bought", bought);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            dataBean = (LessionPlayBean.DataBean) args.getSerializable("dataBean");
            resourcePath = args.getString("resourcePath");
            // Restores the list stored by newInstance; the cast is unchecked.
            courseList = (List<CategoryLevelTwoBean.DataBean>) args.getSerializable("courseList");
            yearIndex = args.getInt("yearIndex");
            bought = args.getBoolean("bought");
        }
        // Guards against missing arguments so the year adapter never receives null.
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        // Registered here, not in onCreateView, so events also arrive while the view is detached.
        // The handlers skip work until the list adapter exists.
        EventUtil.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired only once; later calls reuse the cached root.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_play_lession, container, false);
            initView();
        }
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    private void initView() {
        TextView downloadTv = root.findViewById(R.id.downloadTv);
        downloadTv.setOnClickListener(this);
        RecyclerView yearRv = root.findViewById(R.id.yearRv);
        LinearLayoutManager yearManager = new LinearLayoutManager(getContext());
        yearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        yearRv.setLayoutManager(yearManager);
        // The year from the arguments is highlighted until the user picks another one.
        yearAdapter = new YearAdapter(courseList, yearIndex);
        yearRv.setAdapter(yearAdapter);
        yearAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<CategoryLevelTwoBean.DataBean>() {
            @Override
            public void onCustomItemClick(CategoryLevelTwoBean.DataBean item, int position) {
                // 换年份：播放页重新取该年份的视频列表，再通过 resetDataDates 交回来
                if (position != yearAdapter.selected) {
                    yearAdapter.setSelected(position);
                    EventUtil.post(new ChangeLevelTwoEvent(item.getNodeId()));
                }
            }
        });
        lessionRv = root.findViewById(R.id.lessionRv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lessionRv.setLayoutManager(manager);
        // The first display passes false, so the first PlayEvent carries no update flag.
        setVideoList(false);
    }

    /**
     * 年份切换后由 LessionPagerAdapter 传入新数据
     */
    public void resetDataDates(LessionPlayBean.DataBean dataBean, String resourcePath, boolean bought) {
        this.dataBean = dataBean;
        this.resourcePath = resourcePath;
        this.bought = bought;
        if (root != null) {
            // 有视频在播时先保存它的进度
            setVideoList(Jzvd.CURRENT_JZVD != null);
        }
    }

    /**
     * 显示视频列表并自动播放上次看的视频（没有就第一个）
     */
    private void setVideoList(boolean isUpdate) {
        // Cleared first, so the old selection is dropped even when the new data has no list.
        selectPosition = -1;
        if (dataBean == null || dataBean.getVideoList() == null) {
            return;
        }
        List<LessionPlayBean.DataBean.VideoListBean> videoList = dataBean.getVideoList();
        // Clears select flags left from earlier use of the same beans, since the adapter reads
        // them.
        for (LessionPlayBean.DataBean.VideoListBean bean : videoList) {
            bean.setSelect(false);
        }
        adapter = new LessionListAdapter(videoList);
        lessionRv.setAdapter(adapter);
        adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionPlayBean.DataBean.VideoListBean>() {
            @Override
            public void onCustomItemClick(LessionPlayBean.DataBean.VideoListBean item, int position) {
                // Tapping the lesson already selected does nothing.
                if (position == selectPosition) {
                    return;
                }
                // If not bought, a paid lesson with 0 available time shows a toast and is not
                // played. The same lesson with 30 available time plays.
                if (!bought && !item.isFree() && item.getAvailableTime() <= 0) {
                    ToastUtil.showShortToast(getContext(), "该课程未购买");
                    return;
                }
                // The update flag is true whenever a player exists, so switching lessons while one
                // plays sets it.
                playVideo(position, Jzvd.CURRENT_JZVD != null);
            }
        });
        // An empty list still gets its adapter, but nothing is auto-played.
        if (videoList.size() == 0) {
            return;
        }
        // Falls back to the first lesson when no id matches. If lastResourceId matches the fourth
        // entry, index becomes 3.
        int index = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getResourceId() == dataBean.getLastResourceId()) {
                index = i;
                break;
            }
        }
        playVideo(index, isUpdate);
    }

    /**
     * 选中并通知播放页播放（类型2：加载视频源）
     */
    private void playVideo(int position, boolean isUpdate) {
        List<LessionPlayBean.DataBean.VideoListBean> videoList = dataBean.getVideoList();
        // position must be inside the list; callers pass a row index or a found index.
        LessionPlayBean.DataBean.VideoListBean item = videoList.get(position);
        select(position);
        // Posts the item's id, the id from nextResourceId, the update flag, the item's free flag,
        // type 2 and the item's path.
        EventUtil.post(new PlayEvent(item.getResourceId(), nextResourceId(position), isUpdate, item.isFree(), 2, item.getResourcePath()));
    }

    private void select(int position) {
        selectPosition = position;
        adapter.setSelectedPosition(position);
        lessionRv.scrollToPosition(position);
    }

    private int nextResourceId(int position) {
        List<LessionPlayBean.DataBean.VideoListBean> videoList = dataBean.getVideoList();
        // In a list of 5, position 4 gives 0, meaning there is no next lesson; position 2 gives
        // the id at position 3.
        return position + 1 < videoList.size() ? videoList.get(position + 1).getResourceId() : 0;
    }

    /**
     * 播完自动播放下一节后，列表跟着选中，并把新的"下一节"告诉播放页（类型1：只更新id，不重新加载）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseEvent(ChooseTeacherEvent event) {
        // Ignores every type but 2, and does nothing before the list adapter exists.
        if (event.getType() != 2 || adapter == null) {
            return;
        }
        List<LessionPlayBean.DataBean.VideoListBean> videoList = dataBean.getVideoList();
        for (int i = 0; i < videoList.size(); i++) {
            LessionPlayBean.DataBean.VideoListBean item = videoList.get(i);
            // Selects the lesson whose id equals the event's next id. When none matches, the
            // selection stays as it is.
            if (item.getResourceId() == event.getNextResourceId()) {
                select(i);
                // Type 1 with a false update flag, carrying this lesson's id and the id after it.
                EventUtil.post(new PlayEvent(item.getResourceId(), nextResourceId(i), false, item.isFree(), 1, item.getResourcePath()));
                break;
            }
        }
    }

    /**
     * 保存进度后更新列表里的学习进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studyProgress(StudyProgressEvent event) {
        if (adapter == null) {
            return;
        }
        List<LessionPlayBean.DataBean.VideoListBean> videoList = dataBean.getVideoList();
        for (int i = 0; i < videoList.size(); i++) {
            // Every entry with the saved id is updated, since the loop does not stop at the first
            // match, and only those rows are redrawn.
            if (videoList.get(i).getResourceId() == event.getLastResourceId()) {
                videoList.get(i).setVideoCurrentTime(event.getCurrentPosition());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.downloadTv) {
            // Hands the download request to the host page with this request code; without a
            // purchase only a toast is shown.
            if (bought) {
                Bundle bundle = new Bundle();
                bundle.putString("playDownload", "success");
                onFragmentTriggerd(PLAYLESSION, bundle);
            } else {
                ToastUtil.showShortToast(getContext(), "该课程未购买");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unRegister(this);
    }

    /**
     * 年份列表
     */
    static class YearAdapter extends BaseAdapter<CategoryLevelTwoBean.DataBean> {

        /**
         * Position of the highlighted year; the click handler compares taps against it.
         */
        private int selected;

        YearAdapter(List<CategoryLevelTwoBean.DataBean> list, int selected) {
            super(list);
            this.selected = selected;
        }

        void setSelected(int position) {
            selected = position;
            // A full refresh redraws both the previously highlighted row and the new one.
            notifyDataSetChanged();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_play_year;
        }

        @Override
        public void convert(BaseRecycleHolder holder, CategoryLevelTwoBean.DataBean item, int position) {
            TextView yearTv = holder.getView(R.id.yearTv);
            yearTv.setText(item.getNodePath());
            // The selected state and the text color both follow whether this row is the
            // highlighted one.
            yearTv.setSelected(position == selected);
            yearTv.setTextColor(mContext.getResources().getColor(position == selected ? R.color.home_news_tip_color : R.color.home_news_color));
        }
    }
}
