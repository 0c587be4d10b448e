/*
 * Shows one teacher's detail page. It reads the teacher id from the launching intent, then sends
 * two independent asynchronous requests, one for the teacher's profile and one for their courses.
 * Each reply fills only its own bound views, so they may arrive in either order. The profile reply
 * sets the round avatar, reuses the same image as the header background, and splits the profession
 * text into up to two tag labels. The course reply maps each course into the lesson list item type
 * so the shared lesson adapter can render it, and tapping a row opens the player for that course.
 */
package com.eldezo.youwenedu.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.teacher.entity.TeacherCourseBean;
import com.eldezo.youwenedu.teacher.entity.TeacherInfoBean;
import com.eldezo.youwenedu.ui.lession.adapter.LessionChiderAdapter;
import com.eldezo.youwenedu.ui.lession.entity.LessionInfoListData;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * The annotated view fields are null until ButterKnife.bind runs in onCreate, so nothing may touch
 * them before that call.
 */
public class TeacherDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.backIv)
    ImageView backIv;

    @BindView(R.id.teacherTab1Tv)
    TextView teacherTab1Tv;

    @BindView(R.id.teacherTab2Tv)
    TextView teacherTab2Tv;

    @BindView(R.id.teacherIv)
    ImageView teacherIv;

    @BindView(R.id.teacherNameTv)
    TextView teacherNameTv;

    @BindView(R.id.teacherBriefInfoTv)
    TextView teacherBriefInfoTv;

    @BindView(R.id.backLayout)
    LinearLayout backRLayout;

    @BindView(R.id.tuijian_recy)
    RecyclerView tikuRecy;

    @BindView(R.id.noOrderLayout)
    LinearLayout noOrderLayout;


    /**
     * Stays 0 when the intent carries no "teacherId" extra, and both request URLs are then built
     * with id 0.
     */
    private int teacherId = 0;

    /**
     * 启动本业面
     */
    public static void start(Context context, int teacherId) {
        // The key "teacherId" must match the one initView reads back; if they differ, every page
        // loads id 0.
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        intent.putExtra("teacherId", teacherId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        // Binding must come before initView, which configures tikuRecy. getListDate must follow
        // initView so teacherId is already read when the URLs are built.
        ButterKnife.bind(this);
        initView();
        getListDate();
    }

    private void initView() {
        // This two-column grid lasts only until a course reply with rows arrives, because that
        // reply installs a single-column linear manager in its place.
        GridLayoutManager manager3 = new GridLayoutManager(context, 2);
        manager3.setOrientation(RecyclerView.VERTICAL);
        tikuRecy.setLayoutManager(manager3);
        teacherId = getIntent().getIntExtra("teacherId", 0);
    }

    /**
     * 网络请求
     */
    private void getListDate() {
        getTeacherInfo();
        getTeacherCourse();
    }

    private void getTeacherCourse() {
        // For id 42 the URL is the course endpoint followed by "?teacherId=42".
        String url = IAdress.getByTeacherId + "?teacherId=" + teacherId;
        //网络请求
        HttpUtil instance = HttpUtil.getInstance();
        Call call = instance.getApiInterface().teacherCourse(url);
        call.enqueue(new CallbackImple<TeacherCourseBean>() {
            @Override
            public void onSuccess(Call<TeacherCourseBean> call, TeacherCourseBean bean) {
                // Progress is hidden before any check, so a rejected or empty reply still clears
                // it.
                hideLoadingProgress();
                // isRequestSuccess judges the server's code and message. A false result ends
                // handling and leaves the views unchanged.
                if (!instance.isRequestSuccess(context, bean.getCode(), bean.getMsg())) {
                    return;
                }
                if (bean.getData() == null) {
                    return;
                }
                List<TeacherCourseBean.DataBean> dataList = bean.getData();
                // A non-empty list hides the no-data layout and shows the list. An empty list does
                // the reverse.
                if (dataList.size() > 0) {
                    //推荐列表
                    noOrderLayout.setVisibility(View.GONE);
                    tikuRecy.setVisibility(View.VISIBLE);
                    List<LessionInfoListData.DataBean.CoursesBean> list = new ArrayList<>();
                    // Each course is copied into a CoursesBean so LessionChiderAdapter can render
                    // it. The course name becomes prodName, courseId becomes prodId, and the row
                    // id becomes id; the click handler below passes those two ids to PlayActivity.
                    for (TeacherCourseBean.DataBean courseBean: dataList){
                        LessionInfoListData.DataBean.CoursesBean coursesBean = new LessionInfoListData.DataBean.CoursesBean();
                        coursesBean.setProdName(courseBean.getCourseName());
                        coursesBean.setClassCount(courseBean.getClassCount());
                        coursesBean.setProdId(courseBean.getCourseId());
                        coursesBean.setId(courseBean.getId());
                        coursesBean.setLearnProgress(courseBean.getLearnProgress());
                        list.add(coursesBean);
                    }
                    LessionChiderAdapter tuijianAdapter = new LessionChiderAdapter(context, list);
                    // Replaces the grid from initView with a vertical single-column list every
                    // time courses load.
                    LinearLayoutManager manager5 = new LinearLayoutManager(context);
                    manager5.setOrientation(RecyclerView.VERTICAL);
                    tikuRecy.setLayoutManager(manager5);
                    tuijianAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionInfoListData.DataBean.CoursesBean>() {
                        @Override
                        public void onCustomItemClick(LessionInfoListData.DataBean.CoursesBean item, int position) {
                            // Starts the player with the course id and the row id. The two empty
                            // strings and -1 are passed exactly as shown.
                            PlayActivity.start(context, item.getProdId(), item.getId(), "", "", -1);
                        }
                    });
                    // Each reply builds a fresh adapter rather than updating an earlier one.
                    tikuRecy.setAdapter(tuijianAdapter);
                } else {
                    noOrderLayout.setVisibility(View.VISIBLE);
                    tikuRecy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call<TeacherCourseBean> call, Throwable t) {

            }
        });
    }

    private void getTeacherInfo() {
        // For id 42 the URL ends in "?id=42". The key is "id" here, whereas the course request
        // uses "teacherId".
        String url = IAdress.teachInfo + "?id=" + teacherId;
        //网络请求
        HttpUtil instance = HttpUtil.getInstance();
        Call call = instance.getApiInterface().teacherInfo(url);
        call.enqueue(new CallbackImple<TeacherInfoBean>() {
            @Override
            public void onSuccess(Call<TeacherInfoBean> call, TeacherInfoBean bean) {
                hideLoadingProgress();
                if (!instance.isRequestSuccess(context, bean.getCode(), bean.getMsg())) {
                    return;
                }
                if (bean.getData() == null) {
                    return;
                }
                //获取教师信息
                TeacherInfoBean.DataBean teacher =  bean.getData();
                // One head image URL feeds two loads: a rounded avatar through GlideImageLoader
                // and a plain bitmap used as the header background. With an empty URL neither load
                // runs, and both views keep their layout defaults.
                String img = teacher.getHeadImg();
                if(!TextUtils.isEmpty(img)){
                    GlideImageLoader.displayRound(context, img, teacherIv);
                    // Glide is bound to this activity's lifecycle, so the background load is
                    // dropped if the activity is destroyed first.
                    Glide.with(TeacherDetailActivity.this)
                            .asBitmap()
                            .load(img)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Wrapping the decoded bitmap lets it be set as the layout's
                                    // background drawable, which is drawn to fill the layout's
                                    // bounds.
                                    BitmapDrawable bd = new BitmapDrawable(resource);
                                    backRLayout.setBackground(bd);
                                }
                            });
                }
                // Each text field is set only when non-empty, so a missing value leaves the
                // layout's default text in place.
                if(!TextUtils.isEmpty(teacher.getTName())){
                    teacherNameTv.setText(teacher.getTName());
                }
                if(!TextUtils.isEmpty(teacher.getBriefInfo())){
                    teacherBriefInfoTv.setText(teacher.getBriefInfo());
                }
                if(!TextUtils.isEmpty(teacher.getBriefInfo())){
                    teacherBriefInfoTv.setText(teacher.getBriefInfo());
                }
                if(!TextUtils.isEmpty(teacher.getProfession())){
                    String profession = teacher.getProfession();
                    // Splits on commas. For example, "Math,Physics,Chem" puts "Math" in tab 1 and
                    // "Physics" in tab 2, and the third part is dropped; "Math" alone hides tab 2.
                    // A value made only of commas, such as ",", splits to no parts, which is why
                    // the size is checked before index 0 is read.
                    List<String> strings = Arrays.asList(profession.split(","));
                    if(strings.size()>0) {
                        teacherTab1Tv.setText(strings.get(0));
                        if (strings.size() >= 2) {
                            teacherTab2Tv.setText(strings.get(1));
                            teacherTab2Tv.setVisibility(View.VISIBLE);
                        } else {
                            teacherTab2Tv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Call<TeacherInfoBean> call, Throwable t) {

            }
        });
    }


    /**
     * Only the back arrow is routed here, and it closes the page.
     */
    @OnClick({R.id.backIv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Required by BaseFragmentActivity; this page takes no action on these callbacks.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
