/*
 * Shows one course package: a header with its name, class count, validity, price and cover, loaded
 * by product id, and below it an expandable list of the package's courses grouped by section,
 * loaded by package id. onCreate reads the id, shows a loading indicator and starts both requests,
 * which run independently. Only the list request hides the indicator. The header response also
 * sets orderId and bought, which the buy button uses. An unbought package is ordered through
 * AddShopCarModel.createOrder, and a bought one ignores the click.
 */
package com.eldezo.youwenedu.ui.lession.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.lession.AddShopCarModel;
import com.eldezo.youwenedu.ui.lession.adapter.LessionPackageAdapter;
import com.eldezo.youwenedu.ui.lession.entity.LessionInfoData;
import com.eldezo.youwenedu.ui.lession.entity.LessionInfoListData;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.NestedExpandaleListView;

import java.util.List;

import retrofit2.Call;

//课包课程列表
public class LessionPackageActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView courseClass,courseTime,coursePrice,courseName,tvlessionBuy;
    private ImageView courseImg;
    private NestedScrollView scrollView;
    private LinearLayout addCarAndBuyLayout;
    private int packageId;//课包id
    private AddShopCarModel addShopCarModel;//购物车
    private int orderId;//订单id
    private boolean bought;//是否购买

    private int classCount;//课时总数
    private String coverImg;
    private String prodName; //课程名称
    private double salesPrice;//价格
    private String expireDateInfo;

    private NestedExpandaleListView expRecy;
    private List<LessionInfoListData.DataBean> data;

    /**
     * Stores the id under "id", the key onCreate reads back into packageId.
     */
    public static void start(Context context, int lessionId) {
        Intent intent = new Intent(context, LessionPackageActivity.class);
        intent.putExtra("id",lessionId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lession_package);
        initView();
        initTitle();
        Intent intent = getIntent();
        if(intent != null){
            showLoadingProgress();
            // A missing extra gives 0, which is then sent as prodId and packageId.
            packageId = intent.getIntExtra("id",0);
            getPackageDesc(packageId);
        }
        addShopCarModel =  new AddShopCarModel(this);
        // Runs after packageId is set from the intent, so the list query uses the intent id and
        // not the value the header response later writes.
        initDate();//列表数据


        //滚动到顶部
        scrollView.fullScroll(View.FOCUS_UP);

    }
    private void initDate(){
        initPackageList();
    }
    //获取数据列表
    private void initPackageList(){
        //获取课包列表
        String url = IAdress.packageList+"?packageId="+packageId;
        HttpUtil instance = HttpUtil.getInstance();
        // The response is applied only when HttpUtil accepts its code and message, data is present
        // and the code equals 1.
        instance.getApiInterface().getLessionListDesc(url).enqueue(new CallbackImple<LessionInfoListData>() {
            @Override
            public void onSuccess(Call<LessionInfoListData> call, LessionInfoListData bean) {
                if (instance.isRequestSuccess(context,bean.getCode(),bean.getMsg())) {
                    if(bean != null && bean.getData() != null){
                        if (bean.getCode() == 1) {
                            data = bean.getData();
                            setPackageList(data);
                            Log.e("data",data.toString());
                        }
                    }
                }
                // Runs on every success callback, whatever the outcome, closing the progress shown
                // in onCreate.
                dismissAll();
            }
            @Override
            public void onError(Call<LessionInfoListData> call, Throwable t) {
                // Failures only close the progress; the list stays empty.
                dismissAll();
            }
        });

    }

    //获取课程信息
    private void getPackageDesc(int prodId) {
        String url = IAdress.lessionInfo+"?prodId="+prodId;
        HttpUtil instance = HttpUtil.getInstance();
        //数据设置
        instance.getApiInterface().getLessionDesc(url).enqueue(new CallbackImple<LessionInfoData>() {
            @Override
            public void onSuccess(Call<LessionInfoData> call, LessionInfoData bean) {
                if(instance.isRequestSuccess(context,bean.getCode(),bean.getMsg())){
                    if(bean != null && bean.getData() != null){//进行数据更新 再次对界面进行更新一次
                        if(bean.getCode() == 1){
                            LessionInfoData.DataBean  dataBean = bean.getData();
                            // Overwrites packageId with the returned prodId.
                            packageId = dataBean.getProdId();
                            prodName = dataBean.getProdName();
                            // The response's id becomes orderId, the value the buy button sends to
                            // createOrder; until this response arrives it is 0 and bought is
                            // false.
                            orderId = dataBean.getId();
                            bought = dataBean.isBought();
                            // A bought package gets the "已购买" label and a gray background, and
                            // onClick then skips ordering.
                            if(bought){
                                tvlessionBuy.setText("已购买");
                                tvlessionBuy.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                            }
                            expireDateInfo = dataBean.getExpireDateInfo();
                            classCount = dataBean.getClassCount();
                            coverImg = dataBean.getCoverImg();
                            // The cover is loaded only for a non-empty URL; otherwise the layout's
                            // image stays.
                            if(!TextUtils.isEmpty(coverImg)){
                                GlideImageLoader.displayFitx(LessionPackageActivity.this,coverImg,courseImg);
                            }
                            salesPrice = dataBean.getSalesPrice();
                            // Example: classCount 12 gives "课时12节", and salesPrice 99.0 prints as
                            // "¥99.0" because the double is concatenated as is.
                            courseClass.setText("课时"+classCount+"节");
                            courseName.setText(prodName);
                            courseTime.setText("有效期:"+expireDateInfo);
                            coursePrice.setText("¥"+salesPrice);
                        }

                    }
                }

            }
            // Errors are ignored, and the header keeps its layout defaults.
            @Override
            public void onError(Call<LessionInfoData> call, Throwable t) {
            }
        });
    }
    //初始化控件
    private void initView(){
        courseClass = findViewById(R.id.courseClass);
        courseTime = findViewById(R.id.courseTime);
        coursePrice = findViewById(R.id.courisePrice);//课程价格
        courseName = findViewById(R.id.courseName);//课程名字
        courseImg = findViewById(R.id.couserImg);
        expRecy = findViewById(R.id.expand_list);
        scrollView = findViewById(R.id.scrollView);
        addCarAndBuyLayout = findViewById(R.id.addCarAndBuyLayout);
        tvlessionBuy = findViewById(R.id.tv_buy_lession);//立即购买
        // Only the buy button is routed to onClick.
        tvlessionBuy.setOnClickListener(this);

    }
//加载数据
    private void setPackageList(List<LessionInfoListData.DataBean> courses){
        // A new adapter replaces the old one each time a list response arrives.
        LessionPackageAdapter lessionPackageAdapter = new LessionPackageAdapter(courses,this);
        expRecy.setAdapter(lessionPackageAdapter);
        //展开
        int count = expRecy.getCount();
        // The count is read before any group is expanded, so it equals the number of groups, and
        // expandGroup takes group indexes, so every group opens.
        if(count > 0){
            for (int i = 0; i < count; i++) {
                expRecy.expandGroup(i);
            }
        }
        //子item点击
        expRecy.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks up the clicked course by group and child index in the same list the
                // adapter shows.
                LessionInfoListData.DataBean.CoursesBean coursesBean = courses.get(groupPosition).getCourses().get(childPosition);
                // Returning false leaves the click unhandled, so the list's default handling
                // proceeds.
                return false;
            }
        });
    }

    //title标题
    private void initTitle() {
        getTitleBar().setTitle("课程");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_buy_lession:
                // Ordering happens only for an unbought package and only once the cart model
                // exists.
                if(!bought){
                    if(addShopCarModel != null){
                        addShopCarModel.createOrder(orderId);
                    }
                }
                break;
        }
    }

    /**
     * Required by the base activity; this screen reacts to no fragment actions.
     */
    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }
}
