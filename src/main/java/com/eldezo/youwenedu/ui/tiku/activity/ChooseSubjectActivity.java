/*
 * Lets the user pick a subject category from a three-column grid and returns the choice to the
 * calling activity. onCreate calls initView before initDate because initView reads the fromType
 * extra, which initDate needs to build the query. When a response succeeds, the category list goes
 * into an adapter. Tapping an item highlights it, scrolls it toward the middle, sets the result,
 * and finishes.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.lession.entity.LessionSubjctCategoryBean;
import com.eldezo.youwenedu.ui.tiku.adapter.SelectCategoryAdapter;
import com.eldezo.youwenedu.utils.RecyclerItemUtils;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.List;

import retrofit2.Call;

public class ChooseSubjectActivity extends BaseFragmentActivity {
    private RecyclerView chanageRecycler;

    /**
     * Mode taken from the "fromType" extra, defaulting to 0. It selects the query suffix and is
     * reused as the result code.
     */
    private int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chanage);
        initView();
        initDate();

    }

    private void initView() {
        getTitleBar().setTitle("切换科目");
        fromType = getIntent().getIntExtra("fromType", 0);
        chanageRecycler = findViewById(R.id.chanage_recycler);
        // The span count of 3 lays the categories out in three columns.
        GridLayoutManager layoutManager=new GridLayoutManager(this,3);
        chanageRecycler.setLayoutManager(layoutManager);
    }


    private void initDate() {
        String strUrl = IAdress.lessionAgencyCategory;
        // For example, fromType 3 adds "?objType=exam" to the base address and fromType 1 adds
        // "?objType=course". Any other value, including the default 0, sends the base address with
        // no query.
        if (fromType == 3) {
            strUrl += "?objType=exam";
        } else if (fromType == 1) {
            strUrl += "?objType=course";
        }

        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getLessionSubjectCategoryList(strUrl).enqueue(new CallbackImple<LessionSubjctCategoryBean>() {
            @Override
            public void onSuccess(Call<LessionSubjctCategoryBean> call, LessionSubjctCategoryBean bean) {
                // A reply that arrives but carries a failure code shows its message and returns,
                // so the grid never receives an adapter.
                if (!instance.isRequestSuccess(App.context, bean.getCode(), bean.getMsg())) {
                    ToastUtil.showShortToast(ChooseSubjectActivity.this, bean.getMsg());
                    return;
                }

                List<LessionSubjctCategoryBean.DataBean> data = bean.getData();
                // A new adapter is built for each successful reply, and the click listener below
                // captures it.
                SelectCategoryAdapter adapter = new SelectCategoryAdapter(data);
                chanageRecycler.setAdapter(adapter);
                adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionSubjctCategoryBean.DataBean>() {
                    @Override
                    public void onCustomItemClick(LessionSubjctCategoryBean.DataBean item, int position) {
                        // The current position is set before notifyDataSetChanged so the rebind
                        // can draw the highlight on the tapped item.
                        adapter.setCurrentPostion(position);
                        RecyclerItemUtils.moveToMiddle(chanageRecycler, position);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra("id", item.getNodeId());
                        intent.putExtra("name", item.getNodeName());
                        // The caller receives fromType as the result code, for example 3 in exam
                        // mode, together with the node id and name extras.
                        setResult(fromType, intent);
                        // finish returns control to the caller right after the result is set, so
                        // only one tap is ever reported.
                        finish();
                    }
                });

            }

            @Override
            public void onError(Call<LessionSubjctCategoryBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    public void onClick(View v) {

    }
}
