/*
 * Shows the logged-in member's profile, that is account, name, sex and avatar, read from
 * UserManager. Tapping the name row opens MemberNameChangeActivity. ButterKnife binds the fields
 * in onCreate before initData fills them. onResume fills them again, so a name changed on the next
 * screen shows on return. Nothing is filled while no user is logged in.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.UserManager;

public class MemberInfoActivity extends BaseFragmentActivity {

    @BindView(R.id.userTv)
    TextView userTv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.userNameRLayout)
    RelativeLayout userNameRLayout;
    @BindView(R.id.userIconIv)
    ImageView userIconIv;
    @BindView(R.id.userIconRLayout)
    RelativeLayout userIconRLayout;
    @BindView(R.id.userSexTv)
    TextView userSexTv;
    @BindView(R.id.userSexRLayout)
    RelativeLayout userSexRLayout;

    public static void start(Context context) {
        Intent starter = new Intent(context, MemberInfoActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        ButterKnife.bind(this);
        // onResume always follows onCreate, so on first display initData runs twice.
        initData();


    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        getTitleBar().setTitle("个人资料");
        UserManager userManager = UserManager.getInstance();
        if (userManager.isUserLogged()) {
            userTv.setText(userManager.getMemberAccount());
            userNameTv.setText(userManager.getMemberName());
            // Sex maps 0 to 女 and 1 to 男; any other value shows empty text.
            int sex = userManager.getSex();
            String sexStr = "";
            if (sex == 0) {
                sexStr = "女";
            } else if (sex == 1) {
                sexStr = "男";
            }
            userSexTv.setText(sexStr);
            // An empty icon path falls back to the bundled icon_user drawable, drawn through the
            // same round loader.
            if (!TextUtils.isEmpty(userManager.getUserIcon())) {
                GlideImageLoader.displayRound(context, userManager.getUserIcon(), userIconIv);
            }else {
                GlideImageLoader.displayRound(context, context.getResources().getDrawable(R.mipmap.icon_user), userIconIv);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    /**
     * Only the name row opens a screen.
     */
    @OnClick({R.id.userNameRLayout, R.id.userIconRLayout, R.id.userSexRLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userNameRLayout:
                MemberNameChangeActivity.start(context);
                break;
            case R.id.userIconRLayout:
                break;
            case R.id.userSexRLayout:
                break;
        }
    }
}
