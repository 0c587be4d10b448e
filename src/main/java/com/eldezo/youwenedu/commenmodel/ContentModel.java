/*
 * Holder that shows a server-side list of entries for one object, given by objType and prodId, ten
 * rows per page, with pull-to-refresh and load-more. Building the holder runs initHolderView,
 * which inflates the layout, wires both refresh listeners and sends the first page request.
 * getContentList then replaces or extends the adapter, and item clicks in the adapter call
 * upDownContent to send a like or dislike. commit posts a new entry for the same object. All
 * requests read the shared objType, prodId and pageNum fields.
 */
package com.eldezo.youwenedu.commenmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.lession.adapter.AnswerDetailAdapter;
import com.eldezo.youwenedu.ui.lession.entity.AnswerDetailBean;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

public class ContentModel extends BaseHolder implements View.OnClickListener {
    private RecyclerView contentRecycler;
    private AnswerDetailAdapter answerDetailAdapter;
    /**
     * One-based page sent as currPage. onLoadMore raises it before each request, onRefresh resets
     * it to 1, and onError lowers it again for pages above 1.
     */
    private int pageNum = 1;
    private TextView noDateTv;
    private String objType;
    private int prodId;

    public ContentModel(Context context, String objType, boolean isAll, int prodId) {
        super(context, objType, isAll, prodId);
        // Repeats the assignments already made in initHolderView with the same values, so the
        // request sent during construction and later ones agree.
        this.objType = objType;
        this.prodId = prodId;
    }

    public ContentModel( String objType, boolean isAll, int prodId) {
        super( objType, isAll, prodId);
    }

    private void init(Context context) {

    }

    @Override
    public void bandData(Object bankInfoFrom, Object data) {

    }

    private void getContentList(RefreshLayout refreshLayout) {
        // With pageNum 2, prodId 5 and objType A this gives
        // currPage=2&pageSize=10&objType=A&objId=5&my=0 after the lessionContentList address.
        String url = IAdress.lessionContentList +
                "?" + "currPage=" + pageNum + "&pageSize=" + 10 + "&objType=" + objType + "&objId=" + prodId + "&my=" + 0;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getLessionContentList(url).enqueue(new CallbackImple<AnswerDetailBean>() {
            @Override
            public void onError(Call<AnswerDetailBean> call, Throwable t) {
                // A failed later page is asked for again by the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onSuccess(Call<AnswerDetailBean> call, AnswerDetailBean answerDetailBean) {
                // The list, noDateTv and the footer state change only when isRequestSuccess
                // returns true; otherwise the screen keeps what it showed.
                if (instance.isRequestSuccess(App.context, answerDetailBean.getCode(),
                        answerDetailBean.getMsg())) {
                    List<AnswerDetailBean.DataBean.DataListBean> dataList = answerDetailBean.getData().getDataList();
                    if (dataList.size() > 0) {
                        // Page 1 builds a new adapter and later pages append to the existing one,
                        // or build it when page 1 brought no rows. An empty page 1 clears the list
                        // and shows noDateTv, while an empty later page only shows a toast.
                        if (pageNum == 1 || answerDetailAdapter == null) {
                            answerDetailAdapter = new AnswerDetailAdapter(dataList, App.context);
                            contentRecycler.setAdapter(answerDetailAdapter);
                        } else {
                            answerDetailAdapter.addData(dataList);
                        }
                        // pageSize is 10 in the URL, so a page with fewer rows is the last one.
                        // For example, 7 rows switches the footer to its no-more-data state. This
                        // 10 must match the one in the URL.
                        if (dataList.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        noDateTv.setVisibility(View.GONE);
                        contentRecycler.setVisibility(View.VISIBLE);
                        // The listener is set again after every non-empty page on whichever
                        // adapter is current, so a newly built adapter also forwards like and
                        // dislike clicks.
                        answerDetailAdapter.setItemClickListener(new AnswerDetailAdapter.OnItemClickListener() {
                            @Override
                            public void onUpDownClick(int position, String type,int id) {
                                upDownContent(position,type,id);
                            }
                        });
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        if (pageNum == 1) {
                            contentRecycler.setVisibility(View.GONE);
                            if (answerDetailAdapter!=null){
                                answerDetailAdapter.clear();
                            }
                            noDateTv.setVisibility(View.VISIBLE);
                        } else {
                            DeviceUtil.showToast(App.context, App.context.getResources().getString(R.string.attention_no_more_supply));
                            noDateTv.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * position and opType come from the adapter click. They are passed back to setSelectedPosition
     * only after the server accepts the request, so an item's state changes only when the request
     * is confirmed.
     */
    private void upDownContent(int position, String opType, int likesId) {
        String url = IAdress.lessionLikes +
                "?" + "id=" + likesId + "&opType=" + opType + "&objType=" + objType;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().upDownLikes(url).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {
                if (instance.isRequestSuccess(App.context, resentPswData.getCode(),
                        resentPswData.getMsg())) {
                    answerDetailAdapter.setSelectedPosition(position, opType);
                }
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }
        });
    }

    /**
     * 提交评论
     */
    public void commit(String commentInfo) {
        HttpUtil instance = HttpUtil.getInstance();
        // The JSON body carries the keys objId, objType and commentInfo. prodId is turned into a
        // string first, for example 5 becomes "5", and both ids are the values set in
        // initHolderView.
        Map<String, String> params = new HashMap<>();
        params.put("objId", prodId + "");
        params.put("objType", objType);
        params.put("commentInfo", commentInfo);
        String requestBodyStr = JsonToMap.mapToJson(params);
        RequestBody requestBody = RequestBody
                .create(HttpParams.MEDIA_TYPE_JSON,
                        requestBodyStr);
        instance.getApiInterface().comitContent(requestBody).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {
                if (instance.isRequestSuccess(App.context, resentPswData.getCode(),
                        resentPswData.getMsg())) {
                    // The submitted entry is not added to the list here; success is only
                    // acknowledged with a toast.
                    ToastUtil.showShortToast(App.context, "提交成功,请等待审核");
                }
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public View initHolderView(Context context, String objType, boolean isAll, int prodId) {
        // These must be set here because super() calls this method before the constructor body
        // and the field initializers run, and the first request below already reads them.
        this.objType = objType;
        this.prodId = prodId;
        this.pageNum = 1;
        // Inflated without a parent, so whoever takes the holder view must attach it. This is the
        // view BaseHolder tags with the holder.
        View view = LayoutInflater.from(App.context).inflate(R.layout.model_content, null);
        ButterKnife.bind(this, view);
        contentRecycler = view.findViewById(R.id.content_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noDateTv = view.findViewById(R.id.noDateTv);
        contentRecycler.setLayoutManager(linearLayoutManager);
        final RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        //设置 Header 为 经典样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(App.context));
        //设置 Footer 为 球脉冲
        BallPulseFooter ballPulseFooter = new BallPulseFooter(App.context);
        ballPulseFooter.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(ballPulseFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, which replaces the adapter on success.
                // finishRefresh(2000) closes the header after two seconds whether or not the
                // response has arrived.
                pageNum = 1;
                getContentList(refreshLayout);
                refreshlayout.finishRefresh(2000);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request so getContentList reads the new number.
                // finishLoadMore(1000) closes the footer after one second regardless of the
                // response, and onError lowers the page again.
                pageNum++;
                getContentList(refreshLayout);
                refreshlayout.finishLoadMore(1000);
            }
        });
        // Sends the first page request while the holder is still being constructed, which is why
        // objType, prodId and pageNum are set at the top of this method.
        getContentList(refreshLayout);

        return view;
    }

    @Override
    public View initHolderView(String objType, boolean isAll, int prodId) {
        return null;
    }
}
