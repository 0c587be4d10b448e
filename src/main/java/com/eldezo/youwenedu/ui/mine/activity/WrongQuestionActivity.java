/*
 * Shows the user's collection of wrongly answered questions. On every resume it sets the title,
 * prepares a vertical list and requests the collection from the server asynchronously. A non-empty
 * result gets a fresh adapter in the list, while an empty or missing list hides the list and shows
 * the empty-state layout instead.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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
import com.eldezo.youwenedu.ui.mine.adapter.WrongQuestionListAdapter;
import com.eldezo.youwenedu.ui.mine.entity.WrongQuestionBean;

import retrofit2.Call;

public class WrongQuestionActivity extends BaseFragmentActivity {


    @BindView(R.id.wrongQuestionRv)
    RecyclerView wrongQuestionRv;
    @BindView(R.id.noOrderLayout)
    LinearLayout noOrderLayout;

    /**
     * Launches the screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WrongQuestionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_question);
        ButterKnife.bind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in onCreate fetches the list again every time the screen comes
        // back to the foreground.
        initDate();
    }

    private void initDate() {
        getTitleBar().setTitle("错题集");
        getTitleBar().setLeftPadding(30);


        // The layout manager is built from the application context, not from this activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wrongQuestionRv.setLayoutManager(layoutManager);
        HttpUtil instance = HttpUtil.getInstance();

        Call<WrongQuestionBean> wrongQuestionList = instance.getApiInterface().getWrongQuestionList(IAdress.MyWrongQuestionList);
        wrongQuestionList.enqueue(new CallbackImple<WrongQuestionBean>() {
            @Override
            public void onSuccess(Call<WrongQuestionBean> call, WrongQuestionBean wrongQuestionBean) {
                // When the server code is judged unsuccessful, this returns before the visibility
                // of either view changes.
                if (!instance.isRequestSuccess(context, wrongQuestionBean.getCode(), wrongQuestionBean.getMsg()))
                    return;
                if (wrongQuestionBean != null) {
                    if (wrongQuestionBean.getData() != null && wrongQuestionBean.getData().size() > 0) {
                        noOrderLayout.setVisibility(View.GONE);
                        wrongQuestionRv.setVisibility(View.VISIBLE);
                        // A new adapter is created on each load, so each refresh replaces all of
                        // the previous rows.
                        WrongQuestionListAdapter adapter = new WrongQuestionListAdapter(wrongQuestionBean.getData());
                        wrongQuestionRv.setAdapter(adapter);
                    } else {
                        noOrderLayout.setVisibility(View.VISIBLE);
                        wrongQuestionRv.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onError(Call<WrongQuestionBean> call, Throwable throwable) {
                // Failures are only printed, and both views keep their current visibility.
                throwable.printStackTrace();
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
