/*
 * Lets the user pick a subject category from a vertical list of package categories loaded from the
 * server. The caller's fromType, read in initTitle, is handed to the list adapter and decides both
 * back-button handling and where to go after selection. Tapping a row only highlights it and
 * scrolls it toward the middle. The screen closes when a successful SELECTSUBJECT
 * ChangeSuccessEvent arrives on the main thread, delivered through the event bus registration made
 * in initTitle and removed in onDestroy.
 */
package com.eldezo.youwenedu.ui.lession.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.lession.adapter.LeftAdapter;
import com.eldezo.youwenedu.ui.lession.entity.LessionSubjctCategoryBean;
import com.eldezo.youwenedu.ui.lession.entity.PopuBean;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.RecyclerItemUtils;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

//选取科目分类
public class SelectedSubjectActivity extends BaseFragmentActivity {

    /**
     * Taken from the "fromType" extra; compared with "MAIN", "TEACHER", "LIVE", "NEWS" and
     * "LESSION".
     */
    private String fromType;
    /**
     * Forwarded to MainActivity as the "flag" extra; nothing here changes it from 0.
     */
    private int flag = 0;//标志位
    private final Map<Integer, Integer> indexMap = new HashMap<>();
    private List<PopuBean> mRightList = new ArrayList<>();
    private RecyclerView leftRecycler;



    public static void start(Context context, String fromType) {
        Intent intent = new Intent(context, SelectedSubjectActivity.class);
        intent.putExtra("fromType",fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_subject);
        // initTitle runs first because it reads fromType, which the adapter later receives, and
        // registers for events before any can arrive.
        initTitle();
        initView();
        initDate();
    }
    private void initDate(){
        // Requests categories with objType set to package.
        String url = IAdress.CourseCategory+"?objType=package";
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getLessionSubjectCategoryList(url)
                .enqueue(new CallbackImple<LessionSubjctCategoryBean>() {
            @Override
            public void onSuccess(Call<LessionSubjctCategoryBean> call, LessionSubjctCategoryBean bean) {
                if (instance.isRequestSuccess(SelectedSubjectActivity.this, bean.getCode(), bean.getMsg())) {
                    List<LessionSubjctCategoryBean.DataBean> data = bean.getData();
                    LeftAdapter leftAdapter = new LeftAdapter(data,fromType,SelectedSubjectActivity.this);
                    leftRecycler.setAdapter(leftAdapter);
                    leftAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionSubjctCategoryBean.DataBean>() {
                        @Override
                        public void onCustomItemClick(LessionSubjctCategoryBean.DataBean data, int position) {
                            // Highlights the tapped row, then scrolls it toward the centre of the
                            // list.
                            leftAdapter.setSelectedPosition(position);
                            RecyclerItemUtils.moveToMiddle(leftRecycler,position);
                        }
                    });

                }else{
                    // When the request is rejected, the server's message is shown as a short
                    // toast.
                    ToastUtil.showShortToast(SelectedSubjectActivity.this,bean.getMsg());
                }
            }

            // Network failures leave the list empty with no message.
            @Override
            public void onError(Call<LessionSubjctCategoryBean> call, Throwable t) {

            }
        });

    }

    private void initView() {
        leftRecycler = findViewById(R.id.left_recycler);
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this);
        leftLayoutManager.setOrientation(RecyclerView.VERTICAL);
        leftRecycler.setLayoutManager(leftLayoutManager);

    }


    private void initTitle() {
        getTitleBar().setTitle("切换科目");
        // Paired with unRegister in onDestroy.
        EventUtil.register(this);//注册
        fromType = getIntent().getStringExtra("fromType");
        // The title bar's left text closes the screen for any caller except "MAIN"; for "MAIN" it
        // does nothing.
        getTitleBar().setLeftTextListener((v)->{
            if(!fromType.equals("MAIN")){
                finish();
                return;
            }

        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
    //取消注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unRegister(this);
    }
    //事件接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSuccess(ChangeSuccessEvent event) {
        int type = event.getType();
        boolean success = event.isSuccess();
        // Only a successful event of the SELECTSUBJECT type is acted on; all others are ignored.
        if(type == ChangeSuccessEvent.SELECTSUBJECT && success){
            // The screen finishes first. For TEACHER, LIVE, NEWS and LESSION nothing else happens,
            // so the user returns to the caller.
            finish();
            if(fromType.equals("TEACHER")){//名师名单
            }else if(fromType.equals("LIVE")){//直播

            }else if(fromType.equals("NEWS")){//资料

            }else if(fromType.equals("LESSION")){//课程

            }else {
                //回到主页
                Intent intent = new Intent(this, MainActivity.class);
                // For any other fromType, CLEAR_TOP with SINGLE_TOP brings an existing
                // MainActivity forward, removes the activities above it and delivers this intent
                // to it instead of creating a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag",flag);
                startActivity(intent);
            }

        }

    }

    //----返回按钮监听
    @Override
    public void onBackPressed() {
        // The default back handling runs first for every caller, "MAIN" included.
        super.onBackPressed();
        if(!fromType.equals("MAIN")){
            finish();
            return;
        }
    }
}
