/*
 * Shows the user's order list for one filter value and lets the user cancel or delete orders.
 * newInstance stores the value under the bundle key "date". onCreateView reads it back, registers
 * with the event bus and fetches IAdress.MyOrderList plus that value. A successful cancel or
 * delete posts ChangeSuccessEvent(1, true). onChangeSuccess receives it on the main thread and
 * fetches the list again, so each instance still registered reloads its own list. onDestroy
 * unregisters from the bus.
 */
package com.eldezo.youwenedu.ui.mine.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.adapter.OrderGroupAdapter;
import com.eldezo.youwenedu.ui.mine.entity.MyOrderListBean;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class OrderListFragments extends BaseFragments {


    /**
     * Rebuilt on every successful non-empty fetch rather than updated in place.
     */
    private OrderGroupAdapter shopCarAdapter;
    private List<MyOrderListBean.DataBean> groups;
    
    private ListView answerRecycler;
    private LinearLayout noOrderLayout;
    /**
     * Filter value appended as is to IAdress.MyOrderList; it comes from the "date" argument set by
     * newInstance.
     */
    private String url;

    /**
     * Use this factory instead of the constructor. onCreateView calls getString on getArguments(),
     * which would throw if no arguments were set. Keeping the value in the arguments also lets it
     * come back when the system recreates the fragment.
     */
    public static OrderListFragments newInstance(String url) {
        OrderListFragments fragment = new OrderListFragments();
        Bundle bundle = new Bundle();
        bundle.putString("date", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        answerRecycler =  view.findViewById(R.id.answer_recyer);
        noOrderLayout = view.findViewById(R.id.noOrderLayout);
        url = getArguments().getString("date");
        // The subscription runs from view creation until onDestroy, so it can outlast the view
        // itself.
        EventUtil.register(this);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check. The flag is set on
        // the host activity's window, so it affects the whole activity, not just this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            this.getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initData();
        return view;
    }

    private void initData() {
        getOrderListDate();
    }

    /**
     * Each call shows the loading progress and hides it in both callbacks. Only a response
     * accepted by isRequestSuccess changes the views. A non-null, non-empty list shows the
     * ListView with a new adapter; a null or empty list shows noOrderLayout instead.
     */
    private void getOrderListDate(){
        showLoadingProgress();
        // No separator is added, so any path or query text needed between the base address and the
        // filter value has to be part of one of them.
        String MyOrderListUrl = IAdress.MyOrderList+url;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getOrderList(MyOrderListUrl).enqueue(new CallbackImple<MyOrderListBean>() {
            @Override
            public void onError(Call<MyOrderListBean> call, Throwable t) {
                hideLoadingProgress();
            }

            @Override
            public void onSuccess(Call<MyOrderListBean> call, MyOrderListBean request) {
                hideLoadingProgress();
                // When isRequestSuccess returns false, the list and the empty view keep whatever
                // state they had before.
                if (instance.isRequestSuccess(getContext(),request.getCode(),request.getMsg())){
                    if (request.getData()!=null&&request.getData().size()>0 ){
                        noOrderLayout.setVisibility(View.GONE);
                        answerRecycler.setVisibility(View.VISIBLE);
                        groups = request.getData();
                        if (groups != null && groups.size() > 0) {
                            shopCarAdapter = new OrderGroupAdapter(context,groups);
                            answerRecycler.setAdapter(shopCarAdapter);
                            // The callbacks carry the order id. Neither action edits the adapter;
                            // the list is refreshed only through the event posted on success.
                            shopCarAdapter.setOnItemClickListener(new OrderGroupAdapter.OnItemClickListener() {
                                @Override
                                public void orderCancel(int id) {
                                    cancelOrder(id);
                                }

                                @Override
                                public void orderDelete(int id) {
                                    deleteOrder(id);
                                }
                            });
                        }
                    }else {
                        noOrderLayout.setVisibility(View.VISIBLE);
                        answerRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Sends the delete request with the id as the orderId query parameter; failures are ignored.
     * On success it posts ChangeSuccessEvent(1, true), whose handler refetches the list, and then
     * shows a toast.
     */
    private void deleteOrder(int id){
        String url = IAdress.OrderDelete+"?orderId="+id;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().OrderDelete(url).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData request) {
                if(instance.isRequestSuccess(context,request.getCode(),request.getMsg())){
                    EventUtil.post(new ChangeSuccessEvent(1,true));
                    ToastUtil.showShortToast(context,"订单删除成功");
                }
            }
        });
    }

    /**
     * Same flow as deleteOrder but against IAdress.OrderCancel. It posts the same type 1 event, so
     * a cancel reloads the list exactly as a delete does.
     */
    private void cancelOrder(int id){
        String url = IAdress.OrderCancel+"?orderId="+id;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().OrderCancel(url).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData request) {
                if(instance.isRequestSuccess(context,request.getCode(),request.getMsg())){
                    EventUtil.post(new ChangeSuccessEvent(1,true));
                    ToastUtil.showShortToast(context,"订单取消成功");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDestroy() {
        EventUtil.unRegister(this);
        super.onDestroy();
    }

    /**
     * Only type 1 with success true triggers a reload; other ChangeSuccessEvent values posted on
     * the bus are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSuccess(ChangeSuccessEvent event) {
        if (event.getType()==1&&event.isSuccess()){
            getOrderListDate();
        }
    }
}
