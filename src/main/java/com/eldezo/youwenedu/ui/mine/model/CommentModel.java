/*
 * Paged list of the user's own comments, on courses (fromType 0) or on exams (fromType 1), with
 * pull-to-refresh, load-more and per-item delete. initHolderView inflates the layout and wires
 * SmartRefreshLayout. Refresh resets pageNum to 1, and load-more increments it, before
 * getContentList fetches that page, 10 items at a time. Results go to setDate or setExamDate,
 * which replace the adapter on page 1 and append on later pages. A successful delete resets to
 * page 1 and reloads the matching list.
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
import com.eldezo.youwenedu.ui.mine.adapter.MyCourseCommentListAdapter;
import com.eldezo.youwenedu.ui.mine.adapter.MyExamCommentListAdapter;
import com.eldezo.youwenedu.ui.mine.entity.MyCourseCommentListBean;
import com.eldezo.youwenedu.ui.mine.entity.MyExamCommentListBean;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;

import java.util.List;

import retrofit2.Call;

public class CommentModel extends BaseHolder {

    private  Context context;
    /**
     * Shared by both lists. It is read when the request is built and again when setDate or
     * setExamDate run, so a change between sending and receiving decides whether the page replaces
     * or appends.
     */
    private int pageNum = 1;
    private TextView noDateTv;
    private LinearLayout noOrderLayout;
    /**
     * Base URLs without a query. getContentList appends page parameters to a local copy on each
     * call, so these stay unchanged.
     */
    String courseCommentList = IAdress.MyCourseCommentList;
    String examCommentList = IAdress.MyExamCommentList;

    private String objType;
    /**
     * 0 selects course comments. In the refresh listeners any other value uses the exam URL, while
     * getContentList sends a request only for 0 or 1.
     */
    private int fromType;
    private RecyclerView questionRecyer;
    private MyCourseCommentListAdapter myCourseCommentListAdapter;
    private MyExamCommentListAdapter myExamCommentListAdapter;
    private HomeQuestionAnswerAdapter adapter;

    /**
     * Lets a caller pick the page before calling getContentList directly; the refresh listeners
     * overwrite it.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * context is set only after super returns, so it is null inside anything the BaseHolder
     * constructor calls; initHolderView uses App.context instead.
     */
    public CommentModel(Context context, String objType, boolean isAll, int prodId) {
        super( objType , isAll , prodId);
        this.context = context;
    }


    @Override
    public void bandData(Object obj, Object pos) {

    }

    @Override
    public View initHolderView(String objType, boolean isAll, int prodId) {
        this.objType = objType;
        fromType = prodId;
        // Inflated with a null parent, so the XML root's layout parameters wait until a container
        // adds the view.
        View view = LayoutInflater.from(App.context).inflate(R.layout.model_comment, null);
        ButterKnife.bind(this, view);

        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        questionRecyer  = view.findViewById(R.id.smartRefreshRv);
        LinearLayoutManager manager = new LinearLayoutManager(App.context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        questionRecyer.setLayoutManager(manager);
        noDateTv = view.findViewById(R.id.courise_buy);
        noOrderLayout = view.findViewById(R.id.noOrderLayout);

        // Refresh restarts at page 1. finishRefresh(1000) ends the animation after a fixed delay,
        // not when the response arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                if (fromType==0){
                    getContentList(courseCommentList,fromType);
                }else {
                    getContentList(examCommentList,fromType);
                }
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more increments before fetching, so pages go 2, 3 and so on. If page 3 comes back
        // empty, pageNum stays at 3 and only a toast appears, so the next load-more asks for page
        // 4.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                if (fromType==0){
                    getContentList(courseCommentList,fromType);
                }else {
                    getContentList(examCommentList,fromType);
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
        return view;
    }

    /**
     * Stores fromType so the listeners use the list fetched last. For example, pageNum 2 with the
     * course URL requests the course URL + "?currPage=2&pageSize=10".
     */
    public void getContentList(String url, int fromType) {
        showLoadingProgress(context);
        UserManager.getInstance().getToken();
        HttpUtil instance = HttpUtil.getInstance();
        this.fromType = fromType;

        url = url + "?currPage=" + pageNum+"&pageSize="+10;
        if (fromType == 0) {
            instance.getApiInterface().MyCourseCommentList(url).enqueue(new CallbackImple<MyCourseCommentListBean>() {
                @Override
                public void onError(Call<MyCourseCommentListBean> call, Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onSuccess(Call<MyCourseCommentListBean> call, MyCourseCommentListBean request) {
                    // Only an accepted response with a non-null list reaches setDate; otherwise
                    // the adapter and views stay unchanged.
                    if (instance.isRequestSuccess(context,request.getCode(),request.getMsg())){
                        if (request.getData().getDataList()!=null){
                            List<MyCourseCommentListBean.DataBean.DataListBean> modelModleList = request.getData().getDataList();
                            setDate(modelModleList);
                        }
                    }
                }
            });
        } else if (fromType == 1) {
            instance.getApiInterface().MyExamCommentList(url).enqueue(new CallbackImple<MyExamCommentListBean>() {
                @Override
                public void onError(Call<MyExamCommentListBean> call, Throwable t) {

                }

                @Override
                public void onSuccess(Call<MyExamCommentListBean> call, MyExamCommentListBean request) {
                    if (instance.isRequestSuccess(context,request.getCode(),request.getMsg())){
                        if (request.getData().getDataList()!=null){
                            List<MyExamCommentListBean.DataBean.DataListBean> modelModleList = request.getData().getDataList();
                            setExamDate(modelModleList);
                        }
                    }
                }
            });
        }
        hideLoadingProgress();
    }

    /**
     * Page 1 replaces the adapter and later pages append to it; a later page that comes after an
     * empty page 1 creates the adapter.
     */
    private void setExamDate(List<MyExamCommentListBean.DataBean.DataListBean> myExamCommentList ){
        // An empty page 1 clears any existing adapter and shows noOrderLayout. An empty later page
        // keeps the shown items and only shows the no-more toast.
        if (myExamCommentList.size() > 0) {

            if (pageNum == 1 || myExamCommentListAdapter == null) {
                myExamCommentListAdapter = new MyExamCommentListAdapter(myExamCommentList,context);
                questionRecyer.setAdapter(myExamCommentListAdapter);
            } else {
                myExamCommentListAdapter.addData(myExamCommentList);
            }
            // The listener is set again after every load. Its delete passes kind 2, which
            // deleteComment answers by reloading the exam list.
            myExamCommentListAdapter.setOnItemClickListener(new MyExamCommentListAdapter.OnItemClickListener() {
                @Override
                public void orderDelete(int id) {
                    String url = IAdress.MyExamCommentDelete+"?id="+id;
                    deleteComment(url, 2);
                }

                @Override
                public void orderCancel(int id) {

                }
            });
            noDateTv.setVisibility(View.GONE);
            noOrderLayout.setVisibility(View.GONE);
            questionRecyer.setVisibility(View.VISIBLE);

        } else if (pageNum == 1) {
            if (myExamCommentListAdapter != null) {
                myExamCommentListAdapter.clear();
            }
            noDateTv.setVisibility(View.GONE);
            noOrderLayout.setVisibility(View.VISIBLE);
            questionRecyer.setVisibility(View.GONE);
        } else {
            DeviceUtil.showToast(context, context.getResources().getString(R.string.attention_no_more_supply));
        }
    }

    /**
     * Course counterpart of setExamDate: page 1, or a missing adapter, builds a new
     * MyCourseCommentListAdapter, and later pages call addData. For example, page 1 with 10 items
     * followed by a load-more with 4 shows 14. If that load-more returns none, the 10 stay and a
     * toast appears.
     */
    public void setDate(List<MyCourseCommentListBean.DataBean.DataListBean> myCourseCommentList ){
        if (myCourseCommentList.size() > 0) {

            if (pageNum == 1 || myCourseCommentListAdapter == null) {
                myCourseCommentListAdapter = new MyCourseCommentListAdapter(myCourseCommentList,context);

                questionRecyer.setAdapter(myCourseCommentListAdapter);
            } else {
                myCourseCommentListAdapter.addData(myCourseCommentList);
            }
            // Delete passes kind 1, which deleteComment answers by reloading the course list.
            myCourseCommentListAdapter.setOnItemClickListener(new MyCourseCommentListAdapter.OnItemClickListener() {
                @Override
                public void orderDelete(int id) {
                    String url = IAdress.MyCourseCommentDelete+"?id="+id;
                    deleteComment(url, 1);
                }

                @Override
                public void orderCancel(int id) {

                }
            });
            noDateTv.setVisibility(View.GONE);
            noOrderLayout.setVisibility(View.GONE);
            questionRecyer.setVisibility(View.VISIBLE);

        } else if (pageNum == 1) {
            if (myCourseCommentListAdapter != null) {
                myCourseCommentListAdapter.clear();
            }
            noDateTv.setVisibility(View.GONE);
            noOrderLayout.setVisibility(View.VISIBLE);
            questionRecyer.setVisibility(View.GONE);
        } else {
            DeviceUtil.showToast(context, context.getResources().getString(R.string.attention_no_more_supply));
        }
    }


    /**
     * The second argument is not the list selector. A value of 1 reloads with fromType 0
     * (courses), and any other value reloads with fromType 1 (exams). Both kinds are sent through
     * MyCourseCommentDelete; only the URL built by the caller differs. Failures are ignored.
     */
    private void deleteComment(String url,int fromType){
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().MyCourseCommentDelete(url).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData request) {
                if (instance.isRequestSuccess(context,request.getCode(),request.getMsg())){
                    ToastUtil.showShortToast(context,"删除成功");
                    // Resetting to page 1 makes the reload replace the adapter instead of
                    // appending to it.
                    pageNum = 1;
                    if (fromType==1){
                        String url = IAdress.MyCourseCommentList;
                        getContentList(url,0);
                    }else {
                        String url = IAdress.MyExamCommentList;
                        getContentList(url,1);
                    }
                }
            }
        });
    }

    /**
     * This overload returns null; views come only from the three-argument initHolderView.
     */
    @Override
    public View initHolderView(Context context, String object, boolean isRefresh, int fromType) {
        return null;
    }
}
