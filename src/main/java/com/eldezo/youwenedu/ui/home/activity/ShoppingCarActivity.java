/*
 * Shows a shopping cart: it loads the items from the server, lets the user tick items, keeps a
 * total for the ticked ones, deletes items after confirmation, and turns the cart into an order
 * that opens the payment screen. getShopList fills shoppingBeans, which every other method reads.
 * Adapter callbacks reach checkGroup and delete, and each selection change is sent through check
 * before calculate recomputes the total and the list is redrawn. A delete reloads the whole list,
 * which builds a new adapter. Pay and select-all act only once a non-empty list is held.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.adapter.ShoppingCarAdapter;
import com.eldezo.youwenedu.ui.home.entity.ShoppingCheckRequest;
import com.eldezo.youwenedu.ui.home.entity.ShoppingSaveBean;
import com.eldezo.youwenedu.ui.lession.activity.PayActivity;
import com.eldezo.youwenedu.ui.lession.entity.LessionInfoData;
import com.eldezo.youwenedu.ui.lession.entity.ShoppingListBean;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.view.recyclerview.LinearLayoutColorDivider;
import com.eldezo.youwenedu.widget.ShowDeleteDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

public class ShoppingCarActivity extends BaseFragmentActivity implements ShoppingCarAdapter.CheckInterface, View.OnClickListener, ShoppingCarAdapter.ModifyCountInterface {
    
    private TextView tvTotal, tvPay;
    private RecyclerView carRcycler;
    private ShoppingCarAdapter carAdapter;
    /**
     * Select-all checkbox; tapping it only ever marks items, never unmarks them.
     */
    private CheckBox all_check;
    private RelativeLayout rlSelect;
    /**
     * Placeholder shown in place of the list while the cart is empty.
     */
    private LinearLayout noOrderLayout;
    /**
     * Starts empty so the size checks work before the first load; a successful load replaces it
     * with the server list (empty when the cart is).
     */
    List<ShoppingListBean.DataBean> shoppingBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        initTitle();
        // initView also fires the first cart request, so the content view must be set before it
        // runs.
        initView();
    }

    private void initTitle() {
        getTitleBar().setTitle("购物车");
    }

    private void initView() {
        tvPay = findViewById(R.id.tv_quit_pay);
        tvPay.setOnClickListener(this);
        rlSelect = findViewById(R.id.rl_all_select);
        tvTotal = findViewById(R.id.total);
        all_check = findViewById(R.id.check);
        all_check.setOnClickListener(this);
        carRcycler = findViewById(R.id.car_recycler);
        noOrderLayout = findViewById(R.id.noOrderLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The index 0 puts this divider ahead of any other item decoration.
        carRcycler.addItemDecoration(new LinearLayoutColorDivider("#fff4f4f4", 1, 1),0);
        carRcycler.setLayoutManager(linearLayoutManager);
        getShopList();
    }

    private void getShopList() {
        // Both callbacks hide this indicator, so it never stays up after the request ends.
        showLoadingProgress();
        String url = IAdress.shopCarList;
        HttpUtil mInstance = HttpUtil.getInstance();
        mInstance.getApiInterface().getShopCarList(url).enqueue(new CallbackImple<ShoppingListBean>() {
            @Override
            public void onSuccess(Call<ShoppingListBean> call, ShoppingListBean dataBean) {
                hideLoadingProgress();
                // The list and views change only when isRequestSuccess accepts the code; otherwise
                // the previous list and layout stay as they were.
                if(mInstance.isRequestSuccess(ShoppingCarActivity.this,dataBean.getCode(),dataBean.getMsg())){
                    if(dataBean.getData() != null){
                        // A non-empty list always gets a fresh adapter, so after a delete the
                        // screen shows the server's current cart.
                        if (dataBean.getData().size() > 0){
                            shoppingBeans = dataBean.getData();
                            setListDate();
                            carRcycler.setVisibility(View.VISIBLE);
                            noOrderLayout.setVisibility(View.GONE);
                            tvPay.setBackground(getResources().getDrawable(R.drawable.bg_grad_red));
                        }else {
                            // The empty list is kept so that the size checks in onClick block pay
                            // and select-all.
                            shoppingBeans = dataBean.getData();
                            tvTotal.setText("¥0.0");
                            carRcycler.setVisibility(View.GONE);
                            noOrderLayout.setVisibility(View.VISIBLE);
                            tvPay.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                        }
                    }else {
                        // A null data field is treated like an empty cart and replaced with a new
                        // list, so later size() calls have a list to work on.
                        shoppingBeans = new ArrayList<>();
                        tvTotal.setText("¥0.0");
                        carRcycler.setVisibility(View.GONE);
                        noOrderLayout.setVisibility(View.VISIBLE);
                        tvPay.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                    }

                }
            }

            @Override
            public void onError(Call<ShoppingListBean> call, Throwable t) {
                // On a failed request the list and views keep their prior state.
                hideLoadingProgress();
            }
        });
    }

    private void setListDate() {
        // The adapter gets this same list object, so flags set here are what notifyDataSetChanged
        // redraws.
        carAdapter = new ShoppingCarAdapter(this, shoppingBeans);
        carAdapter.setCheckInterface(this);
        carAdapter.ModifyCountInterface(this);
        carRcycler.setAdapter(carAdapter);

        getCheckAll();
    }
    /**
     * Copies the server-side checked state into the local choosed flag so the first total matches
     * selections saved earlier. Example: items priced 10.0 and 25.0 with only the second checked
     * give a total of 25.0.
     */
    private void getCheckAll(){
        List<Integer> ids = new ArrayList<>();
        for (int i=0; i<shoppingBeans.size();i++){
            ShoppingListBean.DataBean data = shoppingBeans.get(i);
            if(data.isChecked()){
                data.setChoosed(true);
                ids.add(data.getId());
            }
        }
        calculate();
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check:
                // Like pay, select-all does nothing before a non-empty list has loaded.
                if(shoppingBeans.size() > 0){
                    doCheckAll();
                }
                break;
            case R.id.tv_quit_pay:
                if(shoppingBeans.size() > 0){
                    // The save request carries only the URL, with no ids or totals from this
                    // screen.
                    saveOrder();
                }
               
                break;
            default:
                break;
        }
    }
    private void saveOrder(){
        showLoadingProgress();
        String url = IAdress.saveShopCar;
        HttpUtil mInstance = HttpUtil.getInstance();
        mInstance.getApiInterface().saveShopCar(url).enqueue(new CallbackImple<ShoppingSaveBean>() {
            @Override
            public void onSuccess(Call<ShoppingSaveBean> call, ShoppingSaveBean dataBean) {
                hideLoadingProgress();
                if (mInstance.isRequestSuccess(ShoppingCarActivity.this,dataBean.getCode(),dataBean.getMsg())){
                    // The new order id opens the payment screen, and finish takes the cart off the
                    // back stack.
                    int orderId = dataBean.getData().getOrderId();
                    PayActivity.start(ShoppingCarActivity.this,orderId);
                    finish();
                }
            }

            @Override
            public void onError(Call<ShoppingSaveBean> call, Throwable t) {
                hideLoadingProgress();
            }
        });
    }

    /**
     * Select-all only sets flags and sends every id with type 1; it never clears them.
     */
    private void doCheckAll() {
        List<Integer> ids = new ArrayList<>();
        for (int j = 0; j < shoppingBeans.size(); j++) {
            shoppingBeans.get(j).setChoosed(true);
            ids.add(shoppingBeans.get(j).getId());
        }
        // One request carries every id. For example, items with ids 4, 7 and 9 send [4, 7, 9] with
        // type 1.
        check(ids,1);
        calculate();
        carAdapter.notifyDataSetChanged();
    }
    
    /**
     * Only the confirm action deletes; cancel leaves the cart untouched.
     */
    private void showDeleteDialog(int id){
        new ShowDeleteDialog(this, new ShowDeleteDialog.Listener() {
            @Override
            public void quit() {
                //删除shopping
                deleteDate(id);

            }

            @Override
            public void cancle() {

            }
        },"是否确认删除?","我再想想","删除").show();
    }

    private void deleteDate(int id) {
        // The id goes in as a query parameter, so id 12 appends "?id=12" to the delete URL.
        String url = IAdress.deleteShopCar+"?id="+id;

        HttpUtil mInstance = HttpUtil.getInstance();
        mInstance.getApiInterface().getLessionDesc(url).enqueue(new CallbackImple<LessionInfoData>() {
            @Override
            public void onSuccess(Call<LessionInfoData> call, LessionInfoData dataBean) {
                if (mInstance.isRequestSuccess(ShoppingCarActivity.this,dataBean.getCode(),dataBean.getMsg())){
                    
                    ToastUtil.showShortToast(ShoppingCarActivity.this,"删除成功");
                    // A full reload rebuilds the list and adapter instead of removing the row in
                    // place, and the selections come back from the server's checked flags.
                    getShopList();
                }
                
            }

            // A failed delete is ignored; the list is not changed.
            @Override
            public void onError(Call<LessionInfoData> call, Throwable t) {

            }
        });
    }

    /**
     * 勾选商品触发的方法
     *
     * @param position    组元素位置
     * @param isChecked   组元素选中与否
     */
    @Override
    public void checkGroup(int position, boolean isChecked){
        List<Integer> ids = new ArrayList<>();
        // The position indexes shoppingBeans directly, so it must be valid for the list that was
        // handed to the current adapter.
        shoppingBeans.get(position).setChoosed(isChecked);
        ids.add(shoppingBeans.get(position).getId());
        // Type 1 marks the item and type 0 unmarks it, one item per request.
        if(isChecked == true){
            check(ids,1);
        }else {
            check(ids,0);
        }
        // The total is updated right away and does not wait for the reply to check.
        calculate();
        carAdapter.notifyDataSetChanged();
    }


    @Override
    public void doIncrease(int position, View showCountView, boolean isChecked) {
        ShoppingListBean.DataBean books = shoppingBeans.get(position);

    }

    @Override
    public void doDecrease(int position, View showCountView, boolean isChecked) {

    }
    
    /**
     * 删除shopping
     */
    @Override
    public void delete(int shopId,int id){
        // Only the id argument reaches the dialog and the delete request, which is sent only after
        // the user confirms.
        showDeleteDialog(id);
    }

    /**
     * 计算商品总价
     */
    private void calculate() {
        // Sums getSalesPrice over chosen items as a double. For example, 10.5 and 20.0 show
        // "￥30.5", and no chosen items show "￥0.0".
        double money = 0.0;
        for (int i = 0; i < shoppingBeans.size(); i++) {
            ShoppingListBean.DataBean shopping = shoppingBeans.get(i);
            if (shopping.isChoosed()) {
                    money += shopping.getSalesPrice() ;
            }
        }
        tvTotal.setText("￥"+money);
    }


    /**
     * Serialises the type and ids to JSON through JsonToMap and posts them as the request body;
     * the reply only goes through isRequestSuccess, and errors are ignored.
     */
    public void check(List<Integer> ids,int type){
        HttpUtil mInstance = HttpUtil.getInstance();
        ShoppingCheckRequest request = new ShoppingCheckRequest();
        request.setType(type);
        request.setIds(ids);
        String json = JsonToMap.mapToJson(request);
        RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json);
        mInstance.getApiInterface().shopCarCheck(body).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData dataBean) {
                mInstance.isRequestSuccess(ShoppingCarActivity.this,dataBean.getCode(),dataBean.getMsg());
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }
        });
    }

    /**
     * 判断购物车全选状态
     */
    private boolean isAllCheck() {
        // An empty list counts as all checked, because the loop never finds an unchosen item.
        for (ShoppingListBean.DataBean shopping : shoppingBeans) {
            if (!shopping.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * Overrides a hook from a supertype; this screen ignores every action.
     */
    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
