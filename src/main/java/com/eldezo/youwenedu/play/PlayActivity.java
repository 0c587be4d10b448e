/*
 * Plays a course's videos above three tabbed pages, and keeps watch progress in step across the
 * player, the local download tables and the server. On create it either fetches the course's
 * level-two list and then the lesson data, or, when the network state is 1, rebuilds the lesson
 * from the stored download record. Both routes end in setPlayAndTeacherDate, which builds the
 * pager once and afterwards only refreshes it. Fragments drive playback through EventBus events,
 * and a new source comes from a downloaded file when one exists, otherwise from the server.
 * Progress is saved on a two-minute heartbeat, on completion, on back and before a switch, either
 * to the server or to a local table that onResume later uploads in one batch.
 */
package com.eldezo.youwenedu.play;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.download.HttpDownManager;
import com.eldezo.youwenedu.event.ChangeLevelTwoEvent;
import com.eldezo.youwenedu.event.ChooseTeacherEvent;
import com.eldezo.youwenedu.event.PlayEvent;
import com.eldezo.youwenedu.event.StudyProgressEvent;
import com.eldezo.youwenedu.gen.DownloadInfoDbDao;
import com.eldezo.youwenedu.gen.DownloadingDbDao;
import com.eldezo.youwenedu.gen.VideoProgressDbDao;
import com.eldezo.youwenedu.gen.YearCourseDbDao;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.permission.IPermission;
import com.eldezo.youwenedu.play.fragment.ContentFragment;
import com.eldezo.youwenedu.play.fragment.LessionFragment;
import com.eldezo.youwenedu.play.fragment.TeacherFragment;
import com.eldezo.youwenedu.play.view.VideoSpeedPopup;
import com.eldezo.youwenedu.ui.lession.AddShopCarModel;
import com.eldezo.youwenedu.ui.lession.entity.CategoryLevelTwoBean;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.db.DownloadInfoDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;
import com.eldezo.youwenedu.ui.mine.db.VideoProgressDb;
import com.eldezo.youwenedu.ui.mine.db.YearCourseDb;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.ui.mine.entity.VideoProgressBean;
import com.eldezo.youwenedu.ui.mine.entity.VideoSourceBean;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.Logger;
import com.eldezo.youwenedu.utils.NetUtil;
import com.eldezo.youwenedu.utils.ScreenRotateUtils;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.view.DownloadCourseDialog;
import com.eldezo.youwenedu.view.EnhanceTabLayout;
import com.eldezo.youwenedu.view.InputTextMsgDialog;
import com.eldezo.youwenedu.view.SoftKeyBoardListener;
import com.eldezo.youwenedu.view.TitleBar;
import com.eldezo.youwenedu.widget.ShowDeleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Besides the click listener, the activity takes four roles. It handles the player's control-bar
 * callbacks (back, speed and the other buttons) and orientation readings from ScreenRotateUtils.
 * It receives speed choices from VideoSpeedPopup and the outcome of the storage permission request
 * through IPermission.
 */
public class PlayActivity extends BaseFragmentActivity implements View.OnClickListener, AGVideo.JzVideoListener, ScreenRotateUtils.OrientationChangeListener, VideoSpeedPopup.SpeedChangeListener, IPermission {

    /**
     * Bound in initView, and every playback path goes through it; its mediaInterface can be null
     * before any source is set, which is why several callers check it before reading the position.
     */
    private AGVideo player;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;

    /**
     * Read from the intent with default 0. It feeds the level-two URL, the source URL, the
     * progress body, the comment objId, the year-course table key and the download dialog.
     */
    private int prodId;//课程ID
    /**
     * Read from the "id" extra; its only use here is as the argument to createOrder in the
     * purchase dialog.
     */
    private int ids;//创建订单要用的id
    private ViewPager mViewPager;
    /**
     * Resource whose position is reported when progress is saved. The heartbeat and playEvent skip
     * saving while it is still 0; it is set by a PlayEvent with a non-zero id and by initDownLoad
     * when a stored video matches resourcePath.
     */
    private int lastResourceId=0;
    private LessionPagerAdapter adapter;
    /**
     * Copy of player.screen taken before a new source is set up, so the new video opens in the
     * same screen mode; a value of -1 is mapped to normal first.
     */
    private int screen = 0;
    private SensorManager mSensorManager;
    /**
     * Registered on the accelerometer in onResume and unregistered in onPause, so it is only
     * active while the activity is in front.
     */
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;
    private SoftKeyBoardListener mKeyBoardListener;
    private int isComplete = 0;
    private AddShopCarModel addShopCarModel;
    /**
     * Created on the main thread with the no-argument constructor, so it posts to the main looper;
     * it runs the heartbeat, which onDestroy removes.
     */
    private Handler mHandler = new Handler();

    /**
     * Last source handed to the player by getVideoSource; changeSpeed writes the chosen speed into
     * its objects array and playChangeUrl reuses it.
     */
    private JZDataSource mJzDataSource;
    @BindView(R.id.actor)
    TitleBar actor;

    // 心跳间隔(毫秒，2分钟)
    private static final long HEART_BEAT_RATE = 120000L;
    @BindView(R.id.im_back)
    ImageView imBack;

    /**
     * Key of the stored download record. It starts as the intent extra and is overwritten with
     * courseId in initPlayDate, so later database lookups and saves follow the course that was
     * actually loaded.
     */
    private String nordId;//课程Id
    private String nordsID;//年列表下需要的id
    private HttpDownManager httpDownManager;
    /**
     * Set in permissionSuccess when the download dialog opens; while true, onResume skips the
     * batch upload and does not start the rotation and sensor listeners again.
     */
    private boolean goDownload = false;//是否是下载的页面
    /**
     * Starts as the intent extra and is replaced by each PlayEvent and by a local source lookup.
     * It is matched against stored videos, saved with offline progress rows, and appended to the
     * local file path.
     */
    private String resourcePath = "";//视频地址
    //保持心跳
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (UserManager.getInstance().isUserLogged() && player != null && player.mediaInterface != null) {
                // chageVideo is set when a network source starts, so the first tick after a switch
                // saves nothing and only clears the flag; the tick after that saves again.
                if (!chageVideo) {
                    long currentPosition = player.mediaInterface.getCurrentPosition();
                    // A position of 0 or a resource id of 0 means nothing useful to report yet, so
                    // no save is made.
                    if (currentPosition > 0&&lastResourceId!=0) {
                        updateVideoProgress(lastResourceId, currentPosition);
                    }
                }else {
                    // Inside this branch the flag is true, so the toggle sets it back to false.
                    chageVideo=!chageVideo;
                }
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };

    /**
     * Created lazily on the first speedClick. Once it exists, getVideoSource resets the player's
     * speed to 1 each time a new source starts.
     */
    private VideoSpeedPopup videoSpeedPopup;
    @BindView(R.id.bottomRLayout)
    LinearLayout bottomRLayout;
    @BindView(R.id.commentRLayout)
    RelativeLayout commentRLayout;
    @BindView(R.id.downloadRLayout)
    RelativeLayout downloadRLayout;
    @BindView(R.id.serviceRLayout)
    RelativeLayout serviceRLayout;
    private String priceRange;//套餐价格
    /**
     * Node id of the level-two entry being played. It is chosen in initLevelTwoDate, set by
     * ChangeLevelTwoEvent, or matched in the stored year list; initPlayDate appends it to the play
     * URL and copies it into nordId.
     */
    private String courseId;//年课程下的二级目录下的树形下的id
    /**
     * Node path of the chosen level-two entry, later shown as the course name in the download
     * dialog.
     */
    private String courseProdName;//年课程下的问题
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Set to true when a network source starts playing, and read and cleared by the heartbeat.
     */
    private boolean chageVideo=false;
    private boolean isFree=false;
    /**
     * Taken from the lesson's hasAcl value or from the stored download record. It decides whether
     * playback is capped at availableTime and whether downloading is allowed.
     */
    private boolean bought=false;
    /**
     * Seconds of playback allowed for an unbought lesson, taken from the server source response
     * and compared with the progress position in seconds.
     */
    private int availableTime=0;
    /**
     * Keeps the purchase dialog to one showing per source: set once the limit is hit and reset to
     * false whenever a network source loads.
     */
    private boolean showBuy=false;
    private boolean isFirst=true;
    /**
     * Taken from each PlayEvent. complete() loads this resource next, and it is also sent in
     * StudyProgressEvent and ChooseTeacherEvent.
     */
    private int nextResourceId;
    /**
     * Starts as an empty bean, so its video list can be null until a response or a stored record
     * fills it; setPlayAndTeacherDate checks for that.
     */
    private LessionPlayBean.DataBean lessonDate=new LessionPlayBean.DataBean();
    /**
     * Set from the server source response. getVideoSource has a local variable with the same name,
     * which is why the assignment there goes through PlayActivity.this.
     */
    private int duration;//视频总时长
    /**
     * Action value that onFragmentTrigger treats as a request to start the download flow.
     */
    private int PLAYLESSION=23;
    /**
     * Level-two entries from the server or from the stored year-course row. They are passed to
     * LessionFragment and saved again by yearCourseInsert when a download starts.
     */
    private List<CategoryLevelTwoBean.DataBean> courseList=new ArrayList<>();
    private int yearValue=-1;//年费课程不在年分课程里面需要传-1
    /**
     * Packs the five values as extras that initView reads back. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity start this screen.
     */
    public static void start(Context context, int prodId, int id, String nordId, String resourcePath,int yearValue) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("prodId", prodId);
        intent.putExtra("id", id);
        intent.putExtra("nordId", nordId);
        intent.putExtra("resourcePath", resourcePath);
        intent.putExtra("yearValue", yearValue);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initView, because initView uses actor and imBack; the activity is
        // registered on EventBus so fragment events reach the @Subscribe methods.
        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        EventUtil.register(this);
        initView();
        //网络状态为1时无网络，使用本地下载的数据
        if (NetUtil.getNetWorkStart(context)!=1) {
            // Network path: the level-two list is fetched first, and its success handler triggers
            // the lesson request.
            initLevelTwoDate();
        }else {
            // Offline path: everything is read from the local download tables for the intent's
            // nordId.
            initDownLoad(nordId);
        }
    }


    /**
     * Fetches the level-two entries for prodId and picks one to play. Each nodeId is split at its
     * first dash, and the prefix must equal prodId. A suffix equal to yearValue wins at once;
     * otherwise the largest numeric suffix above 0 is kept. If nothing qualifies, the first entry
     * is used.
     */
    private void initLevelTwoDate() {
        String url = IAdress.CategoryLevelTwo + prodId+"&hasProd=1";
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.getApiInterface().getCategoryLevelTwo(url)
                .enqueue(new CallbackImple<CategoryLevelTwoBean>() {
                    @Override
                    public void onError(Call<CategoryLevelTwoBean> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Call<CategoryLevelTwoBean> call, CategoryLevelTwoBean response) {
                        // All work happens only when isRequestSuccess accepts the response code;
                        // network errors are only printed.
                        if (httpUtil.isRequestSuccess(context,response.getCode(),response.getMsg())) {
                            List<CategoryLevelTwoBean.DataBean> data = response.getData();
                            if(data!=null&&data.size()>0){
                                // Stored before matching, because LessionFragment and the download
                                // flow later receive this same list.
                                courseList=data;
                                int courseNum=-1;
                                int maxSuffix = 0;
                                for (int i = 0; i < courseList.size(); i++) {
                                    CategoryLevelTwoBean.DataBean dataBean = courseList.get(i);
                                    // Entries with an empty nodeId are skipped and can only be
                                    // reached through the fallback to index 0.
                                    if (!TextUtils.isEmpty(dataBean.getNodeId())){
                                        String nodeId = dataBean.getNodeId();
                                        // The split happens at the first dash: for "12-5" the
                                        // prefix is "12" and the suffix is "5".
                                        int dashIndex = nodeId.indexOf("-");
                                        String substringProd = nodeId.substring(0, dashIndex);
                                        String suffix = nodeId.substring(dashIndex+1);
                                        if (String.valueOf(prodId).equals(substringProd)){
                                            // An exact year match ends the loop at once. For
                                            // example, with yearValue 3, "12-3" is chosen even if
                                            // "12-5" appears earlier in the list.
                                            if (!TextUtils.isEmpty(suffix)&&String.valueOf(yearValue).equals(suffix)){
                                                courseNum=i;
                                                courseId = dataBean.getNodeId();
                                                courseProdName = dataBean.getNodePath();
                                                break;
                                            }else{
                                                if (!TextUtils.isEmpty(suffix)){
                                                    // maxSuffix starts at 0, so only suffixes above 0 compete.
                                                    // For example, with yearValue -1 and nodes "12-3"
                                                    // and "12-5" for prodId 12, "12-5" is chosen.
                                                    if (Integer.parseInt(suffix)>maxSuffix){
                                                        maxSuffix=Integer.parseInt(suffix);
                                                        courseNum=i;
                                                        courseId = dataBean.getNodeId();
                                                        courseProdName = dataBean.getNodePath();
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                                // A courseNum of -1 means no entry matched. The first entry is
                                // then used, and the chosen index becomes LessionFragment's
                                // starting position.
                                if (courseNum != -1) {
                                    initPlayDate(courseNum);
                                } else {
                                    courseNum = 0;
                                    courseId = courseList.get(courseNum).getNodeId();
                                    courseProdName = courseList.get(courseNum).getNodePath();
                                    initPlayDate(courseNum);
                                }
                            }else{
                                // An empty or missing list only shows a toast, and no lesson
                                // request is made.
                                ToastUtil.showShortToast(context,"当前目录课程未找到");
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the lesson from the first stored download record for nordId. It restores the bought
     * flag, the video list and the resource to play, then looks up the year-course row for prodId
     * to restore courseList and the index of nordId in it. If no record exists, the method does
     * nothing, and the heartbeat is never posted because only initPlayDate posts it.
     */
    private void initDownLoad(String nordId) {
        List<DownloadInfoDb> list = httpDownManager.getDownloadInfoDao().queryBuilder().where(DownloadInfoDbDao.Properties.NordId.eq(nordId)).list();
        int nowPosition=0;
        if (list.size() > 0) {
            DownloadInfoDb downloadInfoDb = list.get(0);
            bought=downloadInfoDb.getBought();
            lessonDate.setHasAcl(downloadInfoDb.getBought());
            // This is the record's own last resource; the loop below replaces it when a stored
            // video's path equals the intent's resourcePath.
            lessonDate.setLastResourceId(downloadInfoDb.getLastResourceId());
            List<LessionPlayBean.DataBean.VideoListBean> videoList = downloadInfoDb.getVideoList();
            for (LessionPlayBean.DataBean.VideoListBean videoListBean : videoList) {
                // When several videos share the path, the last match wins. A null resourcePath
                // never matches, because equals returns false.
                if (videoListBean.getResourcePath().equals(resourcePath)){
                    lastResourceId=videoListBean.getResourceId();
                    lessonDate.setLastResourceId(videoListBean.getResourceId());
                }
            }

            lessonDate.setVideoList(videoList);
            YearCourseDb yearCourseDb = httpDownManager.getYearCourseInfoDao().queryBuilder().where(YearCourseDbDao.Properties.ProdId.eq(prodId)).unique();
            if(yearCourseDb!=null){
                List<CategoryLevelTwoBean.DataBean> yearcourse = yearCourseDb.getYearcourse();
                if(yearcourse!=null&&yearcourse.size()>0){
                    // Stored in the field so that LessionFragment and a later download get the
                    // same list the server would have supplied.
                    courseList=yearcourse;
                    for (int i = 0; i < yearcourse.size(); i++) {
                        CategoryLevelTwoBean.DataBean dataBean = yearcourse.get(i);
                        if(dataBean.getNodeId().equals(nordId)){
                            courseId=dataBean.getNodeId();
                            nowPosition=i;
                            break;

                        }
                    }
                }
            }
            // nowPosition stays 0 when nordId is not found in the year list or no year row is
            // stored.
            setPlayAndTeacherDate(nowPosition);
        }
    }

    /**
     * Loads the lesson for courseId and makes courseId the new nordId, so every later lookup by
     * nordId targets this course. On success each server video gets its downloaded and downloading
     * flags from the local tables, and the lesson's lastResourceId is chosen. The pages are then
     * built or refreshed. The first heartbeat tick is posted two minutes after the request is
     * sent, whatever the result.
     */
    private void initPlayDate(int nowPosition) {
        nordId = courseId;
        String url = IAdress.lessionCoursePlay + courseId;
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.getApiInterface().getLessionPayDate(url)
                .enqueue(new CallbackImple<LessionPlayBean>() {
                    @Override
                    public void onError(Call<LessionPlayBean> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Call<LessionPlayBean> call, LessionPlayBean response) {
                        if (httpUtil.isRequestSuccess(PlayActivity.this,response.getCode(),response.getMsg())) {
                            lessonDate = response.getData();
                            bought=lessonDate.isHasAcl();
                            List<LessionPlayBean.DataBean.VideoListBean> downloaded=new ArrayList<>();
                            // The manager is given the same id before the query, so its getNordId
                            // returns the course loaded here.
                            httpDownManager.setNordId(nordId);
                            List<DownloadInfoDb> list = httpDownManager.getDownloadInfoDao().queryBuilder().where(DownloadInfoDbDao.Properties.NordId.eq(httpDownManager.getNordId())).list();
                            if(list!=null&&list.size()>0){
                                downloaded=list.get(0).getVideoList();
                            }
                            //给课程的isDownload和isDownloading字段赋值
                            for (LessionPlayBean.DataBean.VideoListBean videoListBean : lessonDate.getVideoList()) {
                                if (videoListBean.isCurrent()){
                                    lessonDate.setLastResourceId(videoListBean.getResourceId());
                                }
                                String playPath = videoListBean.getResourcePath();
                                if (downloaded.size() > 0) {
                                    for (LessionPlayBean.DataBean.VideoListBean bean : downloaded) {
                                        String downloadedPath = bean.getResourcePath();
                                        // A video counts as downloaded only when a stored entry
                                        // has the same path and its own isDownload flag set. For
                                        // example, an entry still in progress with the same path
                                        // does not mark it.
                                        if (playPath.equals(downloadedPath) && bean.isDownload()) {
                                            videoListBean.setDownload(true);
                                            break;
                                        }
                                    }
                                }
                                // One query per video: any row in the downloading table with the
                                // same path marks the video as downloading, and no row clears the
                                // flag.
                                List<DownloadingDb> downloadingList = httpDownManager.getDownloadingDao().queryBuilder().where(DownloadingDbDao.Properties.ResourcePath.eq(videoListBean.getResourcePath())).list();
                                if (downloadingList!=null&&downloadingList.size()>0){
                                    videoListBean.setDownloading(true);
                                }else{
                                    videoListBean.setDownloading(false);
                                }
                            }

                            //通过resourcePath判断当前播放的是哪一个视频，从而获取resourceid

                            if(!TextUtils.isEmpty(resourcePath)&&!TextUtils.isEmpty(nordId)){
                                if( downloaded!=null&&downloaded.size()>0){
                                    for (LessionPlayBean.DataBean.VideoListBean videoListBean : downloaded) {
                                        if (videoListBean.getResourcePath().equals(resourcePath)){
                                            lessonDate.setLastResourceId(videoListBean.getResourceId());
                                        }
                                    }
                                }
                            }


                            // The index is used only when the pager is first built; the refresh
                            // branch ignores it, so the -1 from changeLevelTwo does not reach a
                            // fragment in that case.
                            setPlayAndTeacherDate(nowPosition);
                        }
                    }
                });
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    /**
     * Nothing happens while the lesson has no videos. The first call creates the lesson, teacher
     * and content fragments with three tab titles in the same order; later calls only hand the new
     * lesson data to the adapter, with an empty string as the fourth argument.
     */
    private void setPlayAndTeacherDate(int i) {
        if (lessonDate.getVideoList() != null && lessonDate.getVideoList().size() > 0) {
            if (adapter == null) {
                List<Fragment> mFragmentList = new ArrayList<>();
                List<String> mFragmentTitleList = new ArrayList<>();
                //设置播放视频界面和底部数据
                mFragmentList.add(LessionFragment.newInstance(lessonDate, resourcePath, courseList, i,bought));
                //设置讲师fragment
                mFragmentList.add(TeacherFragment.newInstance(courseId));
                //设置课程内容fragment
                mFragmentList.add(ContentFragment.newInstance(prodId));
                mFragmentTitleList.add("课程简介");
                mFragmentTitleList.add("讲师介绍");
                mFragmentTitleList.add("学员评价");
                for (int d = 0; d < mFragmentTitleList.size(); d++) {
                    mEnhanceTabLayout.addTab(mFragmentTitleList.get(d));
                }
                adapter = new LessionPagerAdapter(getSupportFragmentManager(), mFragmentList, mFragmentTitleList);
                mViewPager.setAdapter(adapter);
                // With three pages, a limit of 3 keeps every fragment alive while swiping, so
                // their state survives tab changes.
                mViewPager.setOffscreenPageLimit(3);

                // The two links run in opposite directions: pager swipes move the tab indicator,
                // and setupWithViewPager makes tab taps move the pager.
                mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
                mEnhanceTabLayout.setupWithViewPager(mViewPager);
            } else {
                adapter.resetDataDates(lessonDate, prodId, resourcePath, "",bought);
            }
        }
    }

    //弹出收费课程的窗口
    private void showDeleteDialog() {
        // Purchase prompt: the quit callback creates an order for ids once the cart model exists,
        // and the cancle callback does nothing.
        ShowDeleteDialog mShowDeleteDialog = new ShowDeleteDialog(this, new ShowDeleteDialog.Listener() {
            @Override
            public void quit() {
                if (addShopCarModel!=null) {
                    addShopCarModel.createOrder(ids);
                }
            }

            @Override
            public void cancle() {
            }
        },getResources().getString(R.string.pay_tips),"取消","付费报名");
        mShowDeleteDialog.show();

    }




    /**
     * Reads all intent extras before any request uses them. prodId and id default to 0 and
     * yearValue to -1. It also creates the sensor listener, installs the player callbacks that cap
     * unbought playback, and loads the logo.
     */
    public void initView() {

        player = findViewById(R.id.play_jzv);
        prodId = getIntent().getIntExtra("prodId", 0);
        yearValue = getIntent().getIntExtra("yearValue", -1);
        ids = getIntent().getIntExtra("id", 0);
        nordId = getIntent().getStringExtra("nordId");
        resourcePath = getIntent().getStringExtra("resourcePath");
        httpDownManager = HttpDownManager.getInstance();
        mViewPager = findViewById(R.id.play_viewpager);
        actor.setTitle("课程");
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        player.setVideoPlayInterface(new VideoPlayInterface() {
            @Override
            public void onCompletion() {
                // Completion goes through complete(), which saves the final position and loads
                // nextResourceId.
                complete();
            }

            @Override
            public void progress(long currentPositon) {

                // Integer division turns milliseconds into whole seconds: 300999 ms becomes 300.
                currentPositon /= 1000;
                if(!bought) {
                    // Example: with availableTime 300 and a report of 300500 ms, 300 >= 300, so
                    // the dialog appears once, the resume point is set to 300000 ms and playback
                    // pauses.
                    if (currentPositon >= availableTime) {
                        if (!showBuy) {
                            showDeleteDialog();
                        }
                        showBuy = true;
                        // seekToInAdvance is in milliseconds, so the limit in seconds is
                        // multiplied by 1000.
                        player.seekToInAdvance = availableTime * 1000;
                        JzvdStd.goOnPlayOnPause();
                    }
                }
            }
        });
        String logo = UserManager.getInstance().getWebLogo();
        // The logo is drawn into imBack at 106 by 32 only when one is set; otherwise the layout's
        // default image stays.
        if (!TextUtils.isEmpty(logo)) {
            GlideImageLoader.displayFitUri(context, logo, imBack, 106, 32);
        }
        // Built here so the purchase dialog can create an order later without a null check
        // failing.
        addShopCarModel=new AddShopCarModel(this);
        player.setJzVideoListener(this);
        // The listener is set on a singleton obtained with the application context, so onDestroy
        // clears it to drop the reference to this activity.
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(this);
    }

    /**
     * Switches to another level-two entry: courseId is replaced and the lesson is reloaded, which
     * refreshes the existing pages and resets nordId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLevelTwo(ChangeLevelTwoEvent changeLevelTwoEvent) {
        courseId=changeLevelTwoEvent.getLevelTwo();
        initPlayDate(-1);

    }
    /**
     * The previous resource's position is saved first, while lastResourceId still holds the old
     * id, and only then is the new id taken. A resourceId of 0 keeps the old one; type 2 loads the
     * source with type 1, so no ChooseTeacherEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEvent(PlayEvent playEvent) {
        int currentType = playEvent.getIsCompleType();

        if(playEvent.isUpdate()&&lastResourceId!=0){
            long currentPosition = player.mediaInterface.getCurrentPosition();
            if(currentPosition>0){
                updateVideoProgress(lastResourceId, currentPosition);
            }
        }
        int resourceId = playEvent.getResourceId();
        nextResourceId = playEvent.getNextResourceId();
        // Replaced before any source lookup, so offline progress rows and local file paths use the
        // new video's path.
        resourcePath=playEvent.getResourcePath();
        Log.e("okresourcePath",resourcePath);
        if (resourceId != 0) {
            lastResourceId = resourceId;
        }
        if (currentType == 2) {
            getVideoSource(resourceId,1);
        }

    }

    /**
     * Plays resourceId, using the stored download record for nordId when the video is downloaded
     * there. The local file is read from external storage and resumed at its stored time.
     * Otherwise, when online, the source is requested from the server; offline with no local file,
     * nothing happens. Type 2 is passed by complete(), and after the source is set up it posts
     * ChooseTeacherEvent with nextResourceId.
     */
    private void getVideoSource(int resourceId,int type) {
        List<DownloadInfoDb> list=new ArrayList<>();
        List<LessionPlayBean.DataBean.VideoListBean> videoList=new ArrayList<>();
        if (!TextUtils.isEmpty(nordId)){
            list = httpDownManager.getDownloadInfoDao().queryBuilder().where(DownloadInfoDbDao.Properties.NordId.eq(nordId)).list();
        }
        if (list.size()>0){
            DownloadInfoDb downloadInfoDb = list.get(0);
            videoList= downloadInfoDb.getVideoList();
        }
        boolean existLocal=false;
        long currentPosition=0;
        long duration=0;

        if (videoList.size()>0){
            for (LessionPlayBean.DataBean.VideoListBean videoListBean : videoList) {
                // A downloaded entry with a matching id marks the file as local and supplies its
                // resume time, its duration and the path used to build the file location.
                if (videoListBean.getResourceId() == resourceId) {

                    if(videoListBean.isDownload()){
                        existLocal=true;
                        currentPosition=videoListBean.getVideoCurrentTime();
                        duration = videoListBean.getDuration();
                        resourcePath = videoListBean.getResourcePath();
                    }
                }
            }
        }
        if (existLocal){
            screen = player.screen;

            // player.screen is -1 before any setUp, so the first source opens in normal mode.
            if(screen==-1){
                screen=Jzvd.SCREEN_NORMAL;
            }
            mJzDataSource = new JZDataSource(Environment.getExternalStorageDirectory().getAbsolutePath()+"/download_filePath"+"/"+resourcePath, "");
            player.setUp(mJzDataSource,screen );
            player.startVideo();

            // A stored time is used only when it lies strictly inside the video: 120 s of 900 s
            // resumes at 120000 ms, while 900 or 0 starts from the beginning.
            if (currentPosition>0 && currentPosition<duration){
                player.seekToInAdvance = currentPosition * 1000;

            }else{
                player.seekToInAdvance = 0;
            }
            // A new source starts at normal speed once the popup has been created, whatever speed
            // was chosen before.
            if (videoSpeedPopup != null) {
                player.speedChange(1);
            }
            if (type==2){
                EventUtil.post(new ChooseTeacherEvent(0, 0, nextResourceId, 2));
            }
        }else{
            // The request is made only when the network state is not 1; in state 1 a video that is
            // not downloaded is not played.
            if(NetUtil.getNetWorkStart(context)!=1){
                String url = IAdress.lessionResoursePlay + "?resourceId=" + resourceId+"&courseId="+prodId;
                HttpUtil httpUtil = HttpUtil.getInstance();
                httpUtil.getApiInterface().getVideoSourceDate(url)
                        .enqueue(new CallbackImple<VideoSourceBean>() {
                            @Override
                            public void onError(Call<VideoSourceBean> call, Throwable t) {
                                t.printStackTrace();
                            }

                            @Override
                            public void onSuccess(Call<VideoSourceBean> call, VideoSourceBean response) {
                                if (httpUtil.isRequestSuccess(PlayActivity.this,response.getCode(),response.getMsg())) {
                                    VideoSourceBean.DataBean data = response.getData();

                                    String src = data.getSrc();
                                    if (!TextUtils.isEmpty(src)) {
                                        // Marks the switch so the next heartbeat tick skips its
                                        // save.
                                        chageVideo=true;
                                        screen = player.screen;
                                        if(screen==-1){
                                            screen=Jzvd.SCREEN_NORMAL;
                                        }

                                        mJzDataSource = new JZDataSource(src, "");
                                        player.setUp(mJzDataSource, screen);
                                        player.startVideo();
                                        if (data.getCurrentTime() > 0) {
                                            // The saved time is resumed only when at least 5 s of
                                            // the allowed time remain. For example, with 600 s
                                            // allowed, 598 s restarts from 0, while 500 s resumes
                                            // at 500000 ms.
                                            if (data.getAvailableTime() - data.getCurrentTime() >= 5) {
                                                player.seekToInAdvance = data.getCurrentTime()* 1000;
                                            } else {
                                                player.seekToInAdvance = 0;
                                            }
                                        }
                                        // Stored after setUp so the progress callback uses this
                                        // source's cap, and showBuy is reset so the dialog can
                                        // show again for it.
                                        availableTime = data.getAvailableTime();
                                        PlayActivity.this.duration=data.getDuration();
                                        showBuy = false;
                                        // These static settings make fullscreen use landscape and
                                        // normal mode use portrait for this and later players.
                                        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                                        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                                        if (videoSpeedPopup != null) {
                                            Log.e("okseekToInAdvance",""+videoSpeedPopup.speed);
                                            player.speedChange(1);
                                        }
                                    }
                                    if (type==2){
                                        EventUtil.post(new ChooseTeacherEvent(0, 0, nextResourceId, 2));
                                    }
                                }
                            }
                        });
            }



        }

    }


    /**
     * Hands the current data source back to the player with the given position through changeUrl.
     */
    private void playChangeUrl(long currentPositon) {
        player.changeUrl(mJzDataSource, currentPositon);
    }

    /**
     * The finished resource is saved before the next one loads, because a local load overwrites
     * resourcePath, which the offline progress row stores.
     */
    public void complete() {
        long currentPosition = player.mediaInterface.getCurrentPosition();
        Logger.e("okLastResource","onclopelokLastResource"+lastResourceId+"nextResourceId"+nextResourceId);
        updateVideoProgress(lastResourceId, currentPosition);
        getVideoSource(nextResourceId,2);
    }

    /**
     * Converts milliseconds to seconds (65432 ms becomes 65) and posts StudyProgressEvent. It then
     * writes the time into the stored download record's matching entry. Finally it either sends
     * the progress to the server or, in network state 1, stores it in the local progress table.
     */
    private void updateVideoProgress(int lastResourceId, long currentPosition) {
        long currentTime = currentPosition / 1000;
        EventUtil.post(new StudyProgressEvent(lastResourceId, nextResourceId, currentTime));
        List<DownloadInfoDb> list = httpDownManager.getDownloadInfoDao().queryBuilder().where(DownloadInfoDbDao.Properties.NordId.eq(nordId)).list();
        //如果存在本地信息，更新本地对应视频的播放进度
        if (list!=null&&list.size()>0){
            DownloadInfoDb downloadInfoDb = list.get(0);
            if (downloadInfoDb.getVideoList()!=null&&downloadInfoDb.getVideoList().size()>0) {
                List<LessionPlayBean.DataBean.VideoListBean> videoList = downloadInfoDb.getVideoList();
                for (LessionPlayBean.DataBean.VideoListBean bean : videoList) {
                    // The whole record is written back after each matching entry changes, because
                    // the time lives inside the stored video list.
                    if (bean.getResourceId() == lastResourceId) {
                        bean.setVideoCurrentTime(currentTime);
                        Log.e("okPlayactivity","okPlayactivityCurrentPosition");
                        httpDownManager.getDownloadInfoDao().update(downloadInfoDb);
                    }
                }
            }
        }

        if (NetUtil.getNetWorkStart(context)!=1) {
            HttpUtil httpUtil = HttpUtil.getInstance();
            Map<String, String> maps = new HashMap<>();
            maps.put("resourceId", "" + lastResourceId);
            maps.put("terminalType", "android");
            maps.put("courseId", "" + prodId);
            maps.put("videoCurrentTime", "" + currentTime);
            String json = JsonToMap.mapToJson(maps);
            RequestBody requestBody = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json);
            // The body carries resourceId, terminalType, courseId and videoCurrentTime, all as
            // strings; a failed call is dropped with no local copy kept.
            httpUtil.getApiInterface().getVideoProgress(requestBody)
                    .enqueue(new CallbackImple<ResentPswData>() {
                        @Override
                        public void onError(Call<ResentPswData> call, Throwable t) {
                        }

                        @Override
                        public void onSuccess(Call<ResentPswData> call, ResentPswData response) {
                            httpUtil.isRequestSuccess(PlayActivity.this, response.getCode(), response.getMsg());
                        }
                    });
        } else {
            // The old row is deleted before the insert, so the table keeps at most one row per
            // resourceId and unique() does not find several.
            VideoProgressDb unique = httpDownManager.getVideoProgressDao().queryBuilder().where(VideoProgressDbDao.Properties.ResourceId.eq(lastResourceId)).unique();
            if (unique != null) {
                httpDownManager.getVideoProgressDao().delete(unique);
            }
            VideoProgressDb videoProgressDb=new VideoProgressDb();
                videoProgressDb.setCurrentPosition(currentTime);
                videoProgressDb.setResourcePath(resourcePath);
                videoProgressDb.setResourceId(lastResourceId);
                videoProgressDb.setNordId(nordId);
                httpDownManager.getVideoProgressDao().insert(videoProgressDb);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        //activity回来后继续播放暂停的视频
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PAUSE) {
            JzvdStd.goOnPlayOnResume();
        }
        // While the download dialog flow is active, the resume work below is skipped.
        if (!goDownload) {
            if (NetUtil.getNetWorkStart(context)!=1) {
                // Offline progress rows are sent in a batch on each resume when online.
                videoLogBatchSave();
            }

            ScreenRotateUtils.getInstance(this).start(this);
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }
//视频观看日志保存
    private void videoLogBatchSave() {
        List<VideoProgressDb> list =httpDownManager.getVideoProgressDao().queryBuilder().build().list();
        if(list.size()>0){
            Log.e("okPlayactivity","listdsize"+list.size());
            List<VideoProgressBean> videoProgressList=new ArrayList<>();
            HttpUtil httpUtil = HttpUtil.getInstance();
            for (VideoProgressDb bean : list) {
                VideoProgressBean videoProgressBean=new VideoProgressBean();
                videoProgressBean.setResourceId(bean.getResourceId());
                videoProgressBean.setVideoCurrentTime(bean.getCurrentPosition());
                videoProgressList.add(videoProgressBean);
            }
            String json = JsonToMap.mapToJson(videoProgressList);
            RequestBody requestBody = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json);
            httpUtil.getApiInterface().productVideoLogBatchSave(requestBody)
                    .enqueue(new CallbackImple<ResentPswData>() {
                        @Override
                        public void onSuccess(Call<ResentPswData> call, ResentPswData response) {
                            if (httpUtil.isRequestSuccess(context, response.getCode(), response.getMsg())) {
                                httpDownManager.getVideoProgressDao().deleteAll();
                            }
                        }

                        @Override
                        public void onError(Call<ResentPswData> call, Throwable t) {

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Players are released and the heartbeat removed before super, so no tick or callback
        // reaches a destroyed activity.
        JzvdStd.releaseAllVideos();
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(null);
        mHandler.removeCallbacks(heartBeatRunnable);
        // The EventBus registration from onCreate is removed here.
        EventUtil.unRegister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is the counterpart of onResume: playback pauses, and the rotation and accelerometer
        // listeners stop while the activity is hidden.
        JzvdStd.goOnPlayOnPause();
        ScreenRotateUtils.getInstance(this).stop();
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    @OnClick({R.id.commentRLayout, R.id.downloadRLayout, R.id.serviceRLayout})
    public void onClick(View v) {
        // The download button starts the permission flow only for bought lessons, the comment
        // button opens the input dialog, and the service button places a call.
        switch (v.getId()) {
            case R.id.downloadRLayout:
                if(bought) {
                    checkRequestPermissions();
                }else{
                    ToastUtil.showShortToast(context,"该课程未购买");
                }
                break;
            case R.id.commentRLayout:
                initInputTextMsgDialog();
                break;
            case R.id.serviceRLayout:
                DeviceUtil.dial(context);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity, and the current position is still saved
        // afterwards while the player and its media interface exist.
        super.onBackPressed();
        if (player != null && player.mediaInterface != null) {
            long currentPosition = player.mediaInterface.getCurrentPosition();
            if (currentPosition > 0) {
                updateVideoProgress(lastResourceId, currentPosition);
            }
        }
    }

    @Override
    public void backClick() {
        // In fullscreen, back first closes the speed popup and leaves fullscreen; otherwise the
        // activity finishes without the progress save that onBackPressed makes.
        if (player.screen == Jzvd.SCREEN_FULLSCREEN) {
            dismissSpeedPopAndEpisodePop();
            AGVideo.backPress();
        } else {
            finish();
        }
    }

    @Override
    public void speedClick() {
        // The popup is built once and reused; each opening sizes it to the player's current height
        // and anchors it below the title bar, aligned to the right.
        if (videoSpeedPopup == null) {
            videoSpeedPopup = new VideoSpeedPopup(PlayActivity.this);
            videoSpeedPopup.setSpeedChangeListener(PlayActivity.this);
        }
        videoSpeedPopup.initView(player.screen);
        videoSpeedPopup.setHeight(player.getHeight());
        videoSpeedPopup.changeSpeed();
        videoSpeedPopup.showAsDropDown(actor, 0, 0, Gravity.RIGHT);
    }

    @Override
    public void selectPartsClick() {

    }

    @Override
    public void throwingScreenClick() {

    }

    @Override
    public void nextClick() {

    }

    @Override
    public void speedChange(float speed) {
        changeSpeed(speed);
    }


    /**
     * Applies the speed to the media interface, then stores it as the first element of the data
     * source's objects array, creating a one-element array when there is none. It also tells the
     * player so its controls show the new speed.
     */
    private void changeSpeed(float speed) {
        if (player != null && player.mediaInterface != null) {
            player.mediaInterface.setSpeed(speed);
            if (mJzDataSource.objects == null) {

                mJzDataSource.objects = new Object[]{speed};
            } else {
                mJzDataSource.objects[0] = speed;
            }
            player.speedChange(speed);
        }
    }

    /**
     * Acts only while the player is playing or paused and not in tiny mode. A reading from 45
     * through 315 degrees in normal mode goes fullscreen; below 45 or above 315 in fullscreen
     * returns to normal. For example, 90 goes fullscreen and 20 returns.
     */
    @Override
    public void orientationChange(int orientation) {
        if (Jzvd.CURRENT_JZVD != null) {
            if ((player.state == Jzvd.STATE_PLAYING ||
                    player.state == Jzvd.STATE_PAUSE) &&
                    player.screen != Jzvd.SCREEN_TINY) {
                if (orientation >= 45 &&
                        orientation <= 315 &&
                        player.screen == Jzvd.SCREEN_NORMAL) {
                    changeScreenFullLandscape(ScreenRotateUtils.orientationDirection);
                } else if (((orientation >= 0 && orientation < 45) || orientation > 315)
                        && player.screen == Jzvd.SCREEN_FULLSCREEN) {
                    changeScrenNormal();
                }
            }
        }
    }

    /**
     * Does nothing unless the player is currently fullscreen.
     */
    private void changeScrenNormal() {

        if (player != null && player.screen == Jzvd.SCREEN_FULLSCREEN) {

            player.autoQuitFullscreen();
        }

    }

    /**
     * A shared timestamp allows automatic fullscreen at most once every 2000 ms: a reading 1500 ms
     * after the last switch is ignored.
     */
    private void changeScreenFullLandscape(float x) {
        if (player != null && (player.screen != Jzvd.SCREEN_FULLSCREEN) &&
                (System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime) > 2000) {

            player.autoFullscreen(x);
            Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
        }
    }

    /**
     * Only the speed popup needs closing here.
     */
    private void dismissSpeedPopAndEpisodePop() {
        if (videoSpeedPopup != null) {
            videoSpeedPopup.dismiss();
        }
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
        // The fragment must put "playDownload" with the value "success" for this action to
        // start the download permission flow.
        if (action == PLAYLESSION){
            if(args.getString("playDownload").equals("success")){
                checkRequestPermissions();
            }
        }
    }

    /**
     * Any existing dialog is discarded and a new one built with a fresh listener, so each opening
     * starts from a new dialog instance; empty text is not sent.
     */
    private void initInputTextMsgDialog() {
        dismissInputDialog();
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(context, R.style.dialog_center);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        commit(msg);
                    }
                }


                @Override
                public void dismiss() {
                }

            });

        }
        showInputTextMsgDialog();
    }

    /**
     * Posts the text as a comment on prodId with objType "course". Success shows a toast; errors
     * are dropped.
     */
    public void commit(String msg) {
        HttpUtil httpUtil = HttpUtil.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("objId", "" + prodId);
        map.put("objType", "course");
        map.put("commentInfo", msg);
        String json = JsonToMap.mapToJson(map);
        RequestBody requestBody = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json);
        httpUtil.getApiInterface().comitContent(requestBody)
                .enqueue(new CallbackImple<ResentPswData>() {
                    @Override
                    public void onSuccess(Call<ResentPswData> call, ResentPswData response) {
                        if (httpUtil.isRequestSuccess(context, response.getCode(), response.getMsg())) {
                            ToastUtil.showShortToast(context, "提交成功,请等待审核");

                        }
                    }

                    @Override
                    public void onError(Call<ResentPswData> call, Throwable t) {

                    }
                });
    }

    /**
     * Dismisses the dialog if it is showing, cancels it, and clears the field so the next open
     * builds a new one.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * Expects the dialog to exist already; initInputTextMsgDialog creates it before calling this.
     */
    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * Builds a keyboard listener that closes the comment dialog when the soft keyboard hides;
     * showing the keyboard does nothing.
     */
    private void initListener() {
        mKeyBoardListener = new SoftKeyBoardListener(PlayActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                dismissInputDialog();
            }
        });
    }


    //获取权限，在6.0及以上需要开启权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a result for the code stored by requestPermission is handled, and every requested
        // permission must be granted.
        if (requestCode == permissionRequestCode) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(permissionRequestCode);
            } else {
                permissionFailed(permissionRequestCode);
            }
        }

    }


    /**
     * Stored by requestPermission so the result callback can match it; checkRequestPermissions
     * always uses 0.
     */
    protected int permissionRequestCode;

    /**
     * Storage read and write permissions, requested before the download dialog opens.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private void checkRequestPermissions() {
        requestPermission(needPermissions, 0);
    }

    /**
     * When everything is already granted, permissionSuccess runs at once and synchronously;
     * otherwise only the permissions chosen by getDeniedPermissions are requested, and the answer
     * arrives in onRequestPermissionsResult.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        this.permissionRequestCode = requestCode;
        if (checkPermissions(permissions)) {
            permissionSuccess(permissionRequestCode);
        } else {
            List<String> needRequestPermissionList = getDeniedPermissions(permissions);
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]),
                    permissionRequestCode);
        }
    }

    private boolean checkPermissions(String[] permissions) {
        // Before Android M, permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {

            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {

            // A permission is listed when it is not granted, or when the system reports that a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this,
                    permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * Every entry must be granted; an empty results array returns true.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void permissionSuccess(int requestCode) {
        // Runs only for bought lessons. It sets goDownload so returning from the dialog skips the
        // resume work, saves the year list and hands the lesson to the download manager. It then
        // opens the download dialog with the lesson's videos, prodId and the course name.
        if (bought) {
            goDownload = true;
            //每次进去保存一次年表数据
            httpDownManager.yearCourseInsert(prodId,courseList,priceRange);
            //将数据存入下载界面的全局变量
            httpDownManager.setDataBean(lessonDate);
            DownloadCourseDialog downloadCourseDialog = new DownloadCourseDialog(context, PlayActivity.this, lessonDate.getVideoList(), prodId);
            downloadCourseDialog.setCourseName(courseProdName);
            downloadCourseDialog.show();
        }
    }

    @Override
    public void permissionFailed(int requestCode) {
        // A denied permission only shows a toast, and the download dialog stays closed.
        ToastUtil.showShortToast(context, "获取权限失败");
    }

}
