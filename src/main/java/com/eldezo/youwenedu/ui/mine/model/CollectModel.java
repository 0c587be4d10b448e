/*
 * Builds a vertical list view for a collection screen and fills it from one of two endpoints
 * chosen by currPage. initHolderView inflates R.layout.model_study, binds the views and sets the
 * layout manager. getContentList writes to the views that initHolderView stored, so initHolderView
 * must have run first. currPage -1 loads HomeAnswerBean results into a HomeQuestionAnswerAdapter.
 * currPage 1 loads the first 10 MyCollectBean items into a CollectListAdapter, and any other value
 * sends nothing. Both branches switch between the list and the noOrderLayout empty view.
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

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.commenmodel.BaseHolder;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.adapter.HomeQuestionAnswerAdapter;
import com.eldezo.youwenedu.ui.home.entity.HomeAnswerBean;
import com.eldezo.youwenedu.ui.mine.adapter.CollectListAdapter;
import com.eldezo.youwenedu.ui.mine.entity.MyCollectBean;

import java.util.List;

import retrofit2.Call;

public class CollectModel extends BaseHolder {

    /**
     * mContext is assigned only after super returns, so it is still null inside anything the
     * BaseHolder constructor calls. initHolderView relies on App.context instead.
     */
    public CollectModel(Context context, String objType, boolean isAll, int prodId) {
        super( objType , isAll , prodId);
        mContext = context;
    }

    /**
     * Used for the loading dialog and the -1 branch's response check.
     */
    private Context mContext;


    private RecyclerView studyRv;
    private HomeQuestionAnswerAdapter adapter;

    private LinearLayout noOrderLayout;
    private TextView noOrderTv;


    private String objType;
    /**
     * Takes the prodId argument passed to initHolderView.
     */
    private int fromType;

    @Override
    public void bandData(Object obj, Object pos) {

    }

    @Override
    public View initHolderView(String objType, boolean isAll, int prodId) {
        this.objType = objType;
        fromType = prodId;
        // Inflated with a null parent, so the XML root's layout parameters are not applied until a
        // container adds the view.
        View view = LayoutInflater.from(App.context).inflate(R.layout.model_study, null);
        ButterKnife.bind(this, view);
        studyRv = view.findViewById(R.id.studyRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        studyRv.setLayoutManager(layoutManager);

        noOrderLayout = view.findViewById(R.id.noOrderLayout);
        noOrderTv = view.findViewById(R.id.noOrderTv);

        return view;
    }

    /**
     * For currPage -1 the url is used unchanged. For currPage 1 the page query is appended: url
     * "a/b" becomes "a/b?currPage=1&pageSize=10". The progress shown here is hidden again at the
     * end of the method, once the request has been queued.
     */
    public void getContentList(String url,int currPage) {
        showLoadingProgress(mContext);
        HttpUtil instance = HttpUtil.getInstance();

        if (currPage==-1){
            instance.getApiInterface().getLastQuestion(url).enqueue(new CallbackImple<HomeAnswerBean>() {
                @Override
                public void onError(Call<HomeAnswerBean> call, Throwable t) {

                }

                @Override
                public void onSuccess(Call<HomeAnswerBean> call, HomeAnswerBean request) {
                    hideLoadingProgress();
                    // A rejected response leaves the list and the empty view as they were.
                    if (instance.isRequestSuccess(mContext,request.getCode(),request.getMsg())){
                        if (request.getData()!=null){
                            List<HomeAnswerBean.DataBean.DataListBean> dataList = request.getData().getDataList();
                            // An empty list shows the empty view and sets its text. A null data
                            // object shows the empty view without changing the text.
                            if (dataList.size()>0) {
                                adapter = new HomeQuestionAnswerAdapter(dataList);
                                studyRv.setAdapter(adapter);
                                noOrderLayout.setVisibility(View.GONE);
                                studyRv.setVisibility(View.VISIBLE);
                            }else {
                                noOrderLayout.setVisibility(View.VISIBLE);
                                noOrderTv.setText("没有收藏记录~");
                                studyRv.setVisibility(View.GONE);
                            }
                        }else {
                            noOrderLayout.setVisibility(View.VISIBLE);
                            studyRv.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }else if (currPage == 1){
            url = url+"?currPage="+currPage+"&pageSize=10";
            instance.getApiInterface().getCollectList(url).enqueue(new CallbackImple<MyCollectBean>() {
                @Override
                public void onError(Call<MyCollectBean> call, Throwable t) {

                }

                @Override
                public void onSuccess(Call<MyCollectBean> call, MyCollectBean request) {
                    // This branch passes App.context to isRequestSuccess, while the -1 branch
                    // passes mContext.
                    if (instance.isRequestSuccess(App.context,request.getCode(),request.getMsg())){
                        if (request.getData()!=null){
                            if (request.getData().getDataList().size()>0) {
                                noOrderLayout.setVisibility(View.GONE);
                                studyRv.setVisibility(View.VISIBLE);
                                // A fresh adapter replaces the previous one on every load. Nothing
                                // appends, because only page 1 is requested.
                                CollectListAdapter collectListAdapter = new CollectListAdapter(request.getData().getDataList());
                                studyRv.setAdapter(collectListAdapter);
                            }else {
                                noOrderLayout.setVisibility(View.VISIBLE);
                                noOrderTv.setText("没有收藏记录~");
                                studyRv.setVisibility(View.GONE);
                            }
                        }else {
                            noOrderLayout.setVisibility(View.VISIBLE);
                            studyRv.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        hideLoadingProgress();
    }

    /**
     * This overload returns null; views come only from the three-argument initHolderView.
     */
    @Override
    public View initHolderView(Context context, String object, boolean isRefresh, int fromType) {
        return null;
    }
}
