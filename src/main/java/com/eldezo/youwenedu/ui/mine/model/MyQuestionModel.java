/*
 * Loads the user's own questions or answers ten at a time into a pull-to-refresh list, and
 * switches between that list and an empty-state layout. initHolderView builds the views and wires
 * the refresh and load-more gestures. Those gestures set pageNum and call getContentList with one
 * of two endpoints, picked by fromType. getContentList adds the page to the URL; its callback
 * rebuilds the adapter for page 1 or appends later pages to it. pageNum, fromType and the adapter
 * are shared by the listeners and the callback, so the page number must be set before each
 * request.
 */
package com.eldezo.youwenedu.ui.mine.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.commenmodel.BaseHolder;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.adapter.HomeQuestionAnswerAdapter;
import com.eldezo.youwenedu.ui.home.entity.HomeAnswerBean;
import com.eldezo.youwenedu.ui.home.model.QuestionDeleteModel;
import com.eldezo.youwenedu.utils.DeviceUtil;

import java.util.List;

import retrofit2.Call;

public class MyQuestionModel extends BaseHolder {

    private Context context;
    private HomeQuestionAnswerAdapter adapter;
    private LinearLayout noOrderLayout;
    private TextView noDateTv;
    private QuestionDeleteModel questionDeleteModel;
    private int type;
    private String objType;
    private RecyclerView questionRecyer;
    private int fromType;
    /**
     * Page index starting at 1, sent as currPage. Refresh resets it to 1 and load-more adds one
     * before each request.
     */
    private int pageNum=1;
    private String MyQuestionAndAnswer =IAdress.MyQuestionAndAnswer;
    private String MyQuestionReply =IAdress.MyQuestionReply;


    /**
     * Lets a caller choose the page, usually 1, before calling getContentList directly. The
     * callback treats page 1 as a fresh list.
     */
    public void setPageNum(int pageNum)
    {
        this.pageNum=pageNum;
    }


    public MyQuestionModel(Context context, String type, boolean isShow, int fromType) {
        super(type, isShow, fromType);
        this.context = context;
    }

    @Override
    public View initHolderView(Context context, String type, boolean isShow, int fromType) {
        return null;
    }

    @Override
    public View initHolderView(String type, boolean isShow, int fromType) {
        // Saved because the gesture listeners below read fromType later to choose the endpoint.
        this.objType = type;
        this.fromType = fromType;
        // Inflated without a parent, so the caller must attach the returned view itself.
        View view = LayoutInflater.from(App.context).inflate(R.layout.model_comment, null);
        ButterKnife.bind(this, view);
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // 这里还在父类构造里，context 字段尚未赋值，用 App.context
        questionDeleteModel = new QuestionDeleteModel(App.context);
        questionRecyer = view.findViewById(R.id.smartRefreshRv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionRecyer.setLayoutManager(linearLayoutManager);
        questionRecyer.setBackgroundColor(App.context.getResources().getColor(R.color.bg_gray));
        noDateTv = view.findViewById(R.id.courise_buy);
        noOrderLayout = view.findViewById(R.id.noOrderLayout);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum=1;

                // fromType 1 fetches the question-and-answer list; any other value fetches the
                // reply list.
                if (MyQuestionModel.this.fromType == 1) {
                    getContentList(MyQuestionAndAnswer, MyQuestionModel.this.fromType);
                } else {
                    getContentList(MyQuestionReply, MyQuestionModel.this.fromType);
                }

                // Ends the refresh animation after 1000 ms whatever the request does, since the
                // request runs asynchronously and is not awaited.
                refreshlayout.finishRefresh(1000);

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the second page of a reply list is requested
                // with currPage=2.
                pageNum++;

                if (MyQuestionModel.this.fromType == 1) {
                    getContentList(MyQuestionAndAnswer, MyQuestionModel.this.fromType);
                } else {
                    getContentList(MyQuestionReply, MyQuestionModel.this.fromType);
                }

                // Like the refresh, the load-more animation stops after 1000 ms, independent of
                // the response.
                refreshlayout.finishLoadMore(1000);

            }
        });

        return view;
    }

    @Override
    public void bandData(Object o, Object msg) {

    }

    /**
     * Shows a loading indicator that both callbacks hide. It also overwrites fromType, so the
     * adapter built for page 1 and later gestures use the value passed here.
     */
    public void getContentList(String url, int fromType) {
        showLoadingProgress(context);
        HttpUtil instance = HttpUtil.getInstance();
        this.fromType = fromType;


        // For example, pageNum 3 gives url?currPage=3&pageSize=10. A url that already has a query
        // would get a second question mark.
        url += "?currPage=" + pageNum + "&pageSize=10";
        instance.getApiInterface().getLastQuestion(url).enqueue(new CallbackImple<HomeAnswerBean>() {

            @Override
            public void onSuccess(Call<HomeAnswerBean> call, HomeAnswerBean homeAnswerBean) {
                hideLoadingProgress();
                // When isRequestSuccess rejects the response code, no view changes here.
                if (instance.isRequestSuccess(context, homeAnswerBean.getCode(), homeAnswerBean.getMsg())) {
                    if (homeAnswerBean.getData() != null) {

                        List<HomeAnswerBean.DataBean.DataListBean> dataList = homeAnswerBean.getData().getDataList();

                        if (dataList.size() > 0) {
                            // A new first page replaces the rows shown before.
                            if (adapter != null && pageNum == 1) {
                                adapter.clear();
                            }
                            // Later pages reuse the adapter built here; a later page that comes
                            // after an empty page 1 builds it instead.
                            if (pageNum == 1 || adapter == null) {
                                adapter = new HomeQuestionAnswerAdapter(dataList);
                                adapter.setFromMyQuestion(true);
                                adapter.setFromType(MyQuestionModel.this.fromType);
                                adapter.setItemClickListener(new HomeQuestionAnswerAdapter.OnItemClickListener() {
                                    @Override
                                    public void delete(int id) {
                                        // A delete marks the delete model with fromType 4 and
                                        // hands it the item id.
                                        questionDeleteModel.setFromType(4);
                                        showLoadingProgress(context);
                                        questionDeleteModel.setId(id);
                                        hideLoadingProgress();
                                    }
                                });
                                questionRecyer.setAdapter(adapter);
                            } else {
                                adapter.addData(dataList);
                            }
                            // Any non-empty page hides both empty-state views and shows the list.
                            noDateTv.setVisibility(View.GONE);
                            noOrderLayout.setVisibility(View.GONE);
                            questionRecyer.setVisibility(View.VISIBLE);

                        } else {


                            // An empty page 1 clears old rows and shows the empty layout. An empty
                            // later page only shows a toast and leaves pageNum one past the last
                            // filled page, so the next load-more skips ahead again.
                            if (pageNum == 1) {
                                if (adapter != null) {
                                    adapter.clear();
                                }
                                noDateTv.setVisibility(View.GONE);
                                noOrderLayout.setVisibility(View.VISIBLE);
                                questionRecyer.setVisibility(View.GONE);
                            } else {
                                DeviceUtil.showToast(context, context.getResources().getString(R.string.attention_no_more_supply));
                            }
                        }

                    } else {
                        // A missing data object is shown as empty whatever the page number.
                        noOrderLayout.setVisibility(View.VISIBLE);
                        noDateTv.setVisibility(View.GONE);
                        questionRecyer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<HomeAnswerBean> call, Throwable t) {
                // Errors only hide the indicator; the list and pageNum keep their values.
                hideLoadingProgress();
            }
        });
    }

}
