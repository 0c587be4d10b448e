/*
 * Lists the user's courses. onCreate binds the views and sets the title, then init sets up a
 * vertical RecyclerView and requests myCourse from IAdress.myLesionList through HttpUtil. A
 * successful reply with data fills the list, and item taps open either the package screen or the
 * play screen depending on the product type. A successful reply with no data shows the no-course
 * tip instead of the list.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.lession.activity.LessionPackageActivity;
import com.eldezo.youwenedu.ui.mine.adapter.MyLessionAdapter;
import com.eldezo.youwenedu.ui.study.entity.MyCourseBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import retrofit2.Call;

public class MyLessionActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.courseRv)
    RecyclerView courseRv;

    private int positions = 0;

    /**
     * start Activity
     *
     * @param context
     *            Context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyLessionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lession);
        ButterKnife.bind(this);
        getTitleBar().setTitle("我的课程");
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        init(IAdress.myLesionList);
    }

    private void init(String url) {

        // The layout manager is in place before the request, so the adapter set in the callback
        // can lay out at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyLessionActivity.this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseRv.setLayoutManager(linearLayoutManager);

        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.getApiInterface().myCourse(url).enqueue(new CallbackImple<MyCourseBean>() {
            // On failure the no-data view takes the list's place.
            @Override
            public void onError(Call<MyCourseBean> call, Throwable t) {
                t.printStackTrace();
                showNoDataView();
            }

            @Override
            public void onSuccess(Call<MyCourseBean> call, MyCourseBean myCourseBean) {
                // The loading indicator is hidden as soon as any reply arrives, before the code
                // check, so it also goes away when the server reports failure.
                hideLoadingProgress();
                if (httpUtil.isRequestSuccess(App.context, myCourseBean.getCode(), myCourseBean.getMsg())){

                    // A null or empty course list takes the else branch and shows the tip text
                    // instead of the list.
                    if (myCourseBean.getData() != null && myCourseBean.getData().size() > 0){
                        dismissAll();
                        courseRv.setVisibility(View.VISIBLE);

                        // A new adapter is made for each successful reply, and its click listener
                        // is set on that adapter.
                        MyLessionAdapter myCourseAdapter = new MyLessionAdapter(myCourseBean.getData(), MyLessionActivity.this.context);
                        courseRv.setAdapter(myCourseAdapter);

                        myCourseAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<MyCourseBean.DataBean>() {
                            @Override
                            public void onCustomItemClick(MyCourseBean.DataBean bean, int position) {
                                // Hidden courses ignore taps. prodType 2 opens the package screen
                                // with prodId, 1 opens PlayActivity with prodId and fixed extra
                                // arguments, and any other type does nothing.
                                if (!bean.isHidden()){
                                    if (bean.getProdType()==2){
                                        LessionPackageActivity.start(MyLessionActivity.this.context, bean.getProdId());
                                    } else if (bean.getProdType()==1){
                                        PlayActivity.start(MyLessionActivity.this.context, bean.getProdId(), 0,"","",-1);
                                    }
                                }
                            }
                        });
                    } else {
                        showNoDataView(MyLessionActivity.this.getString(R.string.no_course_tips));
                        courseRv.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
