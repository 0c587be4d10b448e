/*
 * Builds the personal-centre screen: a header with an avatar and two login labels, plus a set of
 * rows whose taps open other activities. The header is filled from the server's member-info
 * response. That response is requested on every resume, and again whenever a login event with a
 * non-empty token arrives over the event bus. The same response is written into the UserManager
 * singleton. The customer-service row opens a confirmation dialog showing the stored phone number,
 * and confirming it reports action MINESELF to the host through the base fragment's trigger.
 */
package com.eldezo.youwenedu.ui.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.LoginEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.activity.DoExerciseListActivity;
import com.eldezo.youwenedu.ui.mine.activity.DoRecoderActivity;
import com.eldezo.youwenedu.ui.mine.activity.LoginActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyCollectActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyCommentActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyDownloadActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyLessionActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyTikuActivity;
import com.eldezo.youwenedu.ui.mine.activity.OrderActivity;
import com.eldezo.youwenedu.ui.mine.activity.SettingActivity;
import com.eldezo.youwenedu.ui.mine.activity.WrongQuestionActivity;
import com.eldezo.youwenedu.ui.mine.entity.MemberInfoBean;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.widget.ShowDeleteDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineFragment extends BaseFragments implements View.OnClickListener {
    private TextView loginTv, loginTipsTv;
    private String memberName;
    private ImageView userImg;
    private RecyclerView mineRcycler;
    /**
     * Action code 102 that checkPre passes to onFragmentTriggerd together with the "mineself"
     * bundle.
     */
    private int MINESELF = 102;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mine_fragment, container, false);

        // Registration here lets LoginEvent reach this fragment; onDestroy unregisters, so the two
        // calls must stay paired.
        EventUtil.register(this);
        view.findViewById(R.id.user_img).setOnClickListener(this);
        userImg = view.findViewById(R.id.user_img);
        loginTv = view.findViewById(R.id.tv_login);
        loginTipsTv = view.findViewById(R.id.loginTipsTv);
        loginTv.setOnClickListener(this);
        view.findViewById(R.id.ll_my_lession).setOnClickListener(this);
        view.findViewById(R.id.ll_my_tiku).setOnClickListener(this);
        view.findViewById(R.id.rl_do_exercise).setOnClickListener(this);
        view.findViewById(R.id.rl_listen_course).setOnClickListener(this);
        view.findViewById(R.id.rl_my_order).setOnClickListener(this);
        view.findViewById(R.id.rl_my_collect).setOnClickListener(this);
        view.findViewById(R.id.CourseCommentLayout).setOnClickListener(this);
        view.findViewById(R.id.my_stting_iv).setOnClickListener(this);
        view.findViewById(R.id.contactCustomerRLayout).setOnClickListener(this);
        view.findViewById(R.id.rl_err_course).setOnClickListener(this);
        view.findViewById(R.id.downloadRLayout).setOnClickListener(this);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar the window content starts under the status bar, so the
            // top_view is resized to exactly the status bar height to push the header below it;
            // the flag exists only from KitKat, hence the version check.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout topView = view.findViewById(R.id.top_view);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            topView.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one destination; any id without a case falls to the default and does
        // nothing.
        switch (v.getId()) {
            case R.id.CourseCommentLayout:
                // Opens the comment list with the course-comment title, the MyCourseCommentList
                // endpoint and a last argument of 0.
                MyCommentActivity.start(getContext(), "课程评论", IAdress.MyCourseCommentList, 0);
                break;
            case R.id.contactCustomerRLayout:
                // Only a non-empty stored service number leads to the dialog; a null or empty one
                // shows a short toast instead.
                if (!TextUtils.isEmpty(UserManager.getInstance().getContactel())) {
                    contactCustomer();
                } else {
                    ToastUtil.showShortToast(getContext(), "暂无客服电话");
                }
                break;
            case R.id.rl_do_exercise:
                DoRecoderActivity.start(getContext());
                break;
            case R.id.downloadRLayout:
                MyDownloadActivity.start(context);
                break;
            case R.id.tv_login:
                // A logged-in user tapping the name label stays here; only a logged-out user is
                // sent to the login screen.
                if (!UserManager.getInstance().isUserLogged()) {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.ll_my_lession:
                MyLessionActivity.start(getContext());
                break;
            case R.id.ll_my_tiku:
                startActivity(new Intent(getContext(), MyTikuActivity.class));
                break;
            case R.id.rl_listen_course:
                DoExerciseListActivity.start(getContext());
                break;
            case R.id.rl_my_order:
                OrderActivity.start(getContext());
                break;
            case R.id.rl_my_collect:
                MyCollectActivity.start(getContext());
                break;
            case R.id.rl_err_course:
                WrongQuestionActivity.start(getContext());
                break;
            case R.id.my_stting_iv:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            default:
                break;
        }
    }

    // Notifies the host activity through the fragment trigger
    private void checkPre() {
        Bundle bundle = new Bundle();
        // The bundle carries "mineself" = "success" alongside action MINESELF; it is sent only
        // from the dialog's confirm callback in contactCustomer.
        bundle.putString("mineself", "success");
        onFragmentTriggerd(MINESELF, bundle);
    }

    /**
     * Delivered on the main thread; an event whose token is null or empty is ignored, otherwise
     * the header is fetched again from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        if (!TextUtils.isEmpty(event.getToken())) {
            getMemberInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserManager.getInstance().getToken();
        // Refreshes the header from the server each time the fragment becomes visible again, not
        // only after a login event.
        getMemberInfo();
    }

    private void contactCustomer() {
        // The number is read afresh from UserManager and checked again here; with an empty value
        // no dialog is shown.
        if (!TextUtils.isEmpty(UserManager.getInstance().getContactel())) {
            String phone = UserManager.getInstance().getContactel();
            String content = String.format(context.getString(R.string.call_phone), phone);
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // Colours the characters from index 4 up to 4 plus the number's length, which lands on
            // the number only if the call_phone format places it at offset 4; an 11-digit number
            // gives the span 4 to 15.
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bred)), 4, 4 + phone.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The confirm callback (quit) calls checkPre and cancel does nothing; the dialog is
            // first given the raw call_phone string, then setContent replaces its content with the
            // coloured text.
            ShowDeleteDialog shoErrorDialog = new ShowDeleteDialog(context,
                    new ShowDeleteDialog.Listener() {

                        @Override
                        public void quit() {
                            checkPre();
                        }

                        @Override
                        public void cancle() {

                        }
                    }, getString(R.string.call_phone), "取消", "确定");
            shoErrorDialog.setTipsColor();
            shoErrorDialog.setContent(style);
            shoErrorDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so that no LoginEvent is delivered to a destroyed
        // fragment.
        EventUtil.unRegister(this);
        super.onDestroy();
    }

    private void getMemberInfo() {
        String url = IAdress.memberInfo;
        final HttpUtil instance = HttpUtil.getInstance();
        // Asynchronous request whose result arrives in the callbacks below; a failure is only
        // printed, leaving the header as it was.
        instance.getApiInterface().getMemberInfo(url)
                .enqueue(new CallbackImple<MemberInfoBean>() {
                    @Override
                    public void onError(Call<MemberInfoBean> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Call<MemberInfoBean> call, MemberInfoBean data) {
                        // isRequestSuccess receives the context and the server's code and message
                        // and decides whether the response counts as success; only then are the
                        // views and the stored profile updated.
                        boolean requestSuccess = instance.isRequestSuccess(getContext(), data.getCode(), data.getMsg());
                        if (requestSuccess && data != null && data.getData() != null) {
                            MemberInfoBean.DataBean dataBean = data.getData();

                            // The login label shows the member account only when one is present;
                            // an empty account leaves the label text unchanged.
                            if (!TextUtils.isEmpty(dataBean.getMemberAccount())) {
                                memberName = dataBean.getMemberAccount();
                                if(!TextUtils.isEmpty(memberName)){
                                    loginTv.setText(memberName);
                                }else{
                                    loginTv.setText("登录/注册");
                                }
                            }

                            // The second label shows the member name or, when that is empty, the
                            // login prompt.
                            if(!TextUtils.isEmpty(dataBean.getMemberName())){
                                loginTipsTv.setText(dataBean.getMemberName());
                            }else{
                                loginTipsTv.setText("点击登录 享受更多精彩信息");
                            }
                            UserManager userManager = UserManager.getInstance();

                            // The avatar is drawn with rounded display and its URL stored only
                            // when present, so an empty value keeps the previous picture and the
                            // stored URL.
                            if (!TextUtils.isEmpty(dataBean.getHeadImg())) {
                                GlideImageLoader.displayRound(context, dataBean.getHeadImg(), userImg);
                                userManager.setUserIcon(dataBean.getHeadImg());
                            }

                            // Optional fields are saved only when non-empty, so blank server
                            // values do not overwrite what UserManager already holds; member id
                            // and sex are saved unconditionally.
                            if (!TextUtils.isEmpty(dataBean.getNickName())) {
                                userManager.saveNickName(dataBean.getNickName());
                            }
                            userManager.saveMemberId(dataBean.getMemberId());

                            if (!TextUtils.isEmpty(dataBean.getMobile())) {
                                userManager.savePhone(dataBean.getMobile());
                            }

                            if (!TextUtils.isEmpty(dataBean.getMemberName())) {
                                userManager.saveMemberName(dataBean.getMemberName());
                            }

                            if (!TextUtils.isEmpty(dataBean.getMemberAccount())) {
                                userManager.saveMemberAccount(dataBean.getMemberAccount());
                            }

                            userManager.saveSex(dataBean.getSex());
                        }
                    }
                });
    }
}
