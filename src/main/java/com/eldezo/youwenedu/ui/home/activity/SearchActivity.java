/*
 * A search screen with three sources of entries: a local search history kept in the SQLite table
 * records, a hot-keyword list fetched once from the server, and a paged remote search whose
 * endpoint and adapter depend on fromType. The search box drives everything. Its text filters the
 * history list, Enter or the search button stores new terms and runs a search, and picks from
 * history or hot keywords fill it and search at once. The field pageNum is shared state: new text,
 * history picks and pull-to-refresh set it to 1, load-more increments it, and each result callback
 * reads it to decide whether to replace or append rows. onCreate must read fromType first, then
 * initView finds the views, and only then initDates wires listeners on them.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.teacher.TeacherDetailActivity;
import com.eldezo.youwenedu.teacher.adapter.TeacherListAdapter;
import com.eldezo.youwenedu.teacher.entity.TeacherListBean;
import com.eldezo.youwenedu.ui.home.RecordSQLiteOpenHelper;
import com.eldezo.youwenedu.ui.home.adapter.HomeQuestionAnswerAdapter;
import com.eldezo.youwenedu.ui.home.adapter.SearchHotAdapter;
import com.eldezo.youwenedu.ui.home.entity.HomeAnswerBean;
import com.eldezo.youwenedu.ui.home.entity.SearchHotBean;
import com.eldezo.youwenedu.ui.lession.AddShopCarModel;
import com.eldezo.youwenedu.ui.lession.activity.LessionPackageActivity;
import com.eldezo.youwenedu.ui.lession.adapter.LessionHomeAdapter;
import com.eldezo.youwenedu.ui.lession.entity.LessionListBean;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivity;
import com.eldezo.youwenedu.ui.tiku.adapter.BankListAdapter;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.view.MyListView;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * These values are the accepted fromType values. The same number is also sent to the server as
     * searchType by getHotSearch and searchSave.
     */
    public static final int LESSION = 1;
    public static final int QUESTION = 2;
    public static final int TEACHER = 3;
    public static final int TIKU = 4;

    private EditText et_search;
    private ImageView edtClear;
    /**
     * Built when the activity is constructed, with the activity as context. Each history method
     * opens its own database from this helper.
     */
    RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(SearchActivity.this);
    /**
     * Only insertData and deleteData use this field, and each closes the database right after its
     * single write. queryData and hasData use local handles instead.
     */
    private SQLiteDatabase db;
    /**
     * Rebuilt on every queryData call around a new cursor, so it always reflects the latest
     * filter.
     */
    private SimpleCursorAdapter adapter;
    private TextView tv_tip;
    private ImageView ivDelete;
    /**
     * Shows history rows, newest first, as filtered by the current search text.
     */
    private MyListView listView;
    @BindView(R.id.searchRvLayout)
    LinearLayout searchRvLayout;
    @BindView(R.id.searchRv)
    RecyclerView bankRecycler;
    @BindView(R.id.searchTv)
    TextView searchTv;
    /**
     * Holds TIKU results across pages. Load-more appends to this same instance.
     */
    private BankListAdapter bankListAdapter;
    private BankListAdapter tikuListAdapter;
    private LessionHomeAdapter lessionHomeAdapter;
    private AddShopCarModel addShopCarModel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The one-based page number sent as currPage. It is shared by every search path, so a callback
     * reads whatever value is current when the response arrives.
     */
    private int pageNum = 1;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.hotSearchLayout)
    RelativeLayout hotSearchLayout;
    @BindView(R.id.hotRv)
    RecyclerView hotRv;
    /**
     * Filled only by getHotSearch, with at most six entries from the single request made in
     * initView.
     */
    List<SearchHotBean.DataBean.DataListBean> hotSearchList = new ArrayList<>();
    @BindView(R.id.searchNotLayout)
    RelativeLayout searchNotLayout;
    private int fromType = 0;
    private HomeQuestionAnswerAdapter homeQuestionAnswerAdapter;
    private TeacherListAdapter teacherAdapter;

    /**
     * The formType argument is stored under the extra key "fromType", which is the key onCreate
     * reads back.
     */
    public static void start(Context context, int formType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("fromType", formType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Selects which endpoint and adapter initData uses: LESSION, QUESTION, TEACHER or TIKU.
        // With any other value, including the default 0, initData shows the loading view but sends
        // no request. Read before initView, whose hot-search request sends it as searchType.
        fromType = getIntent().getIntExtra("fromType", 0);
        initTitle();
        initView();
        initDates();
    }

    /**
     * Must run after initView, because every view it attaches listeners to is looked up there and
     * would still be null before that.
     */
    private void initDates() {
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDate();
            }
        });
        // Removes every history row, then queryData("") rebuilds the list from the now empty
        // table.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            //清除搜索记录
            @Override
            public void onClick(View view) {
                deleteData();
                queryData("");
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN triggers a search, so a single Enter press (down plus up)
                // searches once. Returning false lets the edit text still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    searchDate();
                }
                return false;
            }
        });
        //文本改变监听
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or blank box labels the list as history, and any other text labels it
                // as matching history. The list content itself comes from queryData below.
                if (s.toString().trim().length() == 0) {
                    tv_tip.setText("搜索历史");

                } else {
                    tv_tip.setText("搜索结果");

                }
                //2.查询数据并显示在ListView列表上
                pageNum = 1;
                // Fires for every text change, including setText calls from history picks, hot
                // keywords and the clear button. Typing "ja" filters the history to rows
                // containing "ja".
                queryData(et_search.getText().toString());
            }
        });
        //ListView的条目点击监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //parent点击listView , view点击具体的某个条目
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SimpleCursorAdapter bound the name column into android.R.id.text1, so this reads
                // the stored term. setText then filters the history to that term through
                // afterTextChanged. The term is already stored, so it is searched without being
                // inserted again.
                TextView textView = view.findViewById(android.R.id.text1);
                String name = textView.getText().toString();
                et_search.setText(name);
                pageNum = 1;
                initData(name);
            }
        });
        //2.查询数据并显示在ListView列表上
        queryData("");
    }

    /**
     * Hides the keyboard, stores the trimmed term only if no identical row exists, then searches.
     * Searching "java" twice leaves one "java" row, because hasData finds the exact match the
     * second time.
     */
    private void searchDate() {
        //隐藏虚拟键盘
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //判断搜索历史是否存在
        if (!hasData(et_search.getText().toString().trim())) {
            //1.插入数据
            insertData(et_search.getText().toString().trim());
            //2.查询数据, 并且显示
            queryData("");
        }
        initData(et_search.getText().toString().trim());
    }

    private void initView() {

        et_search = findViewById(R.id.edt_search);
        ivDelete = findViewById(R.id.iv_delete);
        listView = findViewById(R.id.search_hostory_recy);
        tv_tip = findViewById(R.id.search_tip);
        edtClear = findViewById(R.id.edt_clear);
        edtClear.setOnClickListener(this);

        // Passed to LessionHomeAdapter when lesson results are shown.
        addShopCarModel = new AddShopCarModel(context);

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));//设置 Footer 为 球脉冲 样式
        // Refresh restarts at page 1 with the current trimmed text. finishRefresh(2000) ends the
        // animation after 2000 ms, whether or not the request has finished.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initData(et_search.getText().toString().trim());
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 a load-more asks for currPage=2.
                // The callback then appends those rows to the existing adapter.
                pageNum++;
                initData(et_search.getText().toString().trim());
                refreshLayout.finishLoadMore(2000);
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.icon_search);
        // setCompoundDrawables draws the drawable with the bounds already set on it, so the bounds
        // must be set first. Here the icon is 26 by 26 pixels.
        drawable.setBounds(0, 0, 26, 26);//前两个0是距左、距上的距离，26,26 是宽高，单位是像素
        et_search.setCompoundDrawables(drawable, null, null, null);//只放左边

        // Requested once, during view setup. Refresh and load-more do not repeat it.
        getHotSearch();
    }

    private void getHotSearch() {
        // Asks for the first 10 hot keywords for the current fromType. A fromType of 0 is sent as
        // searchType=0.
        String apiUrl = IAdress.searchHotList + "?currPage=1&pageSize=10&searchType=" + fromType;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getSearchHotList(apiUrl).enqueue(new CallbackImple<SearchHotBean>() {
            @Override
            public void onError(Call<SearchHotBean> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<SearchHotBean> call, SearchHotBean response) {
                // isRequestSuccess judges the response code and message. On failure, or when the
                // data or its list is missing or empty, the hot list stays empty and no adapter is
                // set.
                if (!instance.isRequestSuccess(context, response.getCode(), response.getMsg()))
                    return;
                if (response.getData() == null || response.getData().getDataList().size() <= 0) {
                    return;
                }
                List<SearchHotBean.DataBean.DataListBean> dataList = response.getData().getDataList();
                // 最多显示6条热门搜索
                for (int i = 0; i < (dataList.size() < 6 ? dataList.size() : 6); i++) {
                    hotSearchList.add(dataList.get(i));
                }
                SearchHotAdapter searchHotAdapter = new SearchHotAdapter(hotSearchList);
                hotRv.setAdapter(searchHotAdapter);
                searchHotAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<SearchHotBean.DataBean.DataListBean>() {
                    @Override
                    public void onCustomItemClick(SearchHotBean.DataBean.DataListBean itemData, int position) {
                        String keywords = itemData.getKeywords();
                        // A hot keyword fills the search box, as a history pick does, so refresh
                        // and paging search it too; afterTextChanged resets pageNum. It is not
                        // added to local history.
                        et_search.setText(keywords);
                        initData(keywords);
                    }
                });
            }
        });
    }

    /**
     * 插入数据
     *
     * @param name
     */
    private void insertData(String name) {
        db = helper.getWritableDatabase();
        // The ? placeholder binds name as a value, so quotes in a term are stored as typed.
        db.execSQL("insert into records(name) values(?)", new Object[]{name});
        db.close();
    }

    /**
     * 查询数据库
     * 参数name: 表示根据名称模糊查询name字段
     */
    private void queryData(String name) {

        // The history query used by initDates and by the delete handler.
        SQLiteDatabase db = helper.getReadableDatabase();

        //name字段是模糊查询数据
        String sql = "select id as _id,name from records where name like ? order by id desc ";

        Cursor cursor = db.rawQuery(sql, new String[]{"%" + name + "%"});
        // The adapter takes the cursor. FLAG_REGISTER_CONTENT_OBSERVER makes it listen for changes
        // on that cursor.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                cursor, new String[]{"name"}, new int[]{android.R.id.text1}, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断搜索历史是否存在
     *
     * @param name
     * @return
     */
    private boolean hasData(String name) {
        SQLiteDatabase db = helper.getReadableDatabase();

        // This is an exact match, unlike the substring filter in queryData. moveToNext is true
        // only if at least one row equals the term.
        Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[]{name});
        //判断游标是否为空
        if (cursor.moveToNext()) {
            return true;
        }

        return false;
    }

    /**
     * 删除数据库中的数据
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        // Deletes every row but keeps the table, so later inserts still work.
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * A fresh vertical LinearLayoutManager is set on every call, including load-more calls. The
     * history and hot layouts are hidden and the loading view is shown before the request is sent.
     */
    private void initData(String name) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bankRecycler.setLayoutManager(layoutManager);

        searchLayout.setVisibility(View.GONE);
        hotSearchLayout.setVisibility(View.GONE);

        showLoadingProgress();
        if (fromType == LESSION) {
            // The lesson and TIKU searches share the lessionList endpoint and differ only in the
            // prodType value and the callback that handles the response. The term is appended to
            // the query string as given.
            String apiUrl = IAdress.lessionList + "?currPage=" + pageNum + "&pageSize=10&prodType=2&prodName=" + name;
            setLesionDate(name, apiUrl);
        } else if (fromType == QUESTION) {
            // The title carries the term, and typeId is sent empty.
            String apiUrl = IAdress.QuestionSearchList + "?currPage=" + pageNum + "&pageSize=10&title=" + name + "&typeId=";
            setDate(name, apiUrl, HttpUtil.getInstance());
        } else if (fromType == TIKU) {
            String apiUrl = IAdress.lessionList + "?currPage=" + pageNum + "&pageSize=10&prodType=4&prodName=" + name;
            setBankDate(name, apiUrl);
        } else if (fromType == TEACHER) {
            // This branch builds its URL inside setTeacherDate, with the term in tName and
            // categoryLevel1 empty.
            setTeacherDate(name);
        }
    }

    private void setLesionDate(String name, String apiUrl) {
        HttpUtil.getInstance().getApiInterface().getLessionList(apiUrl).enqueue(new CallbackImple<LessionListBean>() {
            @Override
            public void onSuccess(Call<LessionListBean> call, LessionListBean response) {
                // Hides the loading view first, so it goes away on every success path. The rows
                // are used only when the code equals 1.
                hideLoadingProgress();
                if (response == null || response.getData() == null || response.getCode() != 1) {
                    return;
                }
                List<LessionListBean.DataBean.DataListBean> dataList = response.getData().getDataList();
                if (dataList.size() > 0) {
                    // Page 1 replaces the adapter and drops earlier results. Later pages append to
                    // the existing adapter, or build it when page 1 brought no rows. searchSave runs
                    // only here, so each search is reported once, not once per page.
                    if (pageNum == 1 || lessionHomeAdapter == null) {
                        searchSave(name);
                        lessionHomeAdapter = new LessionHomeAdapter(dataList, addShopCarModel);
                        bankRecycler.setAdapter(lessionHomeAdapter);
                    } else {
                        lessionHomeAdapter.addData(dataList);
                    }
                    // Set again after every page on the current adapter. A click opens the lesson
                    // package screen for that item's prodId.
                    lessionHomeAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionListBean.DataBean.DataListBean>() {
                        @Override
                        public void onCustomItemClick(LessionListBean.DataBean.DataListBean itemData, int position) {
                            LessionPackageActivity.start(context, itemData.getProdId());
                        }
                    });
                    dismissAll();
                    searchRvLayout.setVisibility(View.VISIBLE);
                    bankRecycler.setVisibility(View.VISIBLE);
                } else { // 如果加已经加载完了
                    // An empty first page clears any earlier lesson rows and shows the no-data
                    // view. An empty later page only shows a toast that there is no more.
                    if (pageNum == 1) {
                        if (lessionHomeAdapter != null) {
                            lessionHomeAdapter.clear();
                        }

                        searchRvLayout.setVisibility(View.GONE);
                        bankRecycler.setVisibility(View.GONE);
                        showNoDataView();
                    } else {
                        DeviceUtil.showToast(context, getResources().getString(R.string.attention_no_more_supply));
                        dismissAll();
                    }
                }
            }

            @Override
            public void onError(Call<LessionListBean> call, Throwable error) {
                hideLoadingProgress();
            }
        });
    }

    private void setTeacherDate(String name) {
        // The same paging contract as the other searches: 10 rows per page, with currPage taken
        // from pageNum.
        String apiUrl = IAdress.teachList + "?currPage=" + pageNum + "&pageSize=10&categoryLevel1=&tName=" + name;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().teacherList(apiUrl).enqueue(new CallbackImple<TeacherListBean>() {
            @Override
            public void onError(Call<TeacherListBean> call, Throwable t) {
                hideLoadingProgress();
            }

            @Override
            public void onSuccess(Call<TeacherListBean> call, TeacherListBean response) {
                hideLoadingProgress();
                // Unlike setLesionDate, this path first lets isRequestSuccess judge the code and
                // message before the code-equals-1 check.
                if (!instance.isRequestSuccess(context, response.getCode(), response.getMsg()))
                    return;
                if (response == null || response.getData() == null || response.getCode() != 1) {
                    return;
                }
                List<TeacherListBean.DataBean.DataListBean> dataList = response.getData().getDataList();
                if (dataList.size() > 0) {
                    // Page 1, or a first non-empty page after an empty one, creates the adapter
                    // and reports the term once through searchSave. Other pages append to the
                    // existing adapter.
                    if (pageNum == 1 || teacherAdapter == null) {
                        searchSave(name);
                        teacherAdapter = new TeacherListAdapter(context, dataList);
                        bankRecycler.setAdapter(teacherAdapter);
                    } else {
                        teacherAdapter.addData(dataList);
                    }
                    teacherAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<TeacherListBean.DataBean.DataListBean>() {
                        @Override
                        public void onCustomItemClick(TeacherListBean.DataBean.DataListBean itemData, int position) {
                            // Opens the teacher detail screen by teacherId. This screen stays
                            // open.
                            TeacherDetailActivity.start(context, itemData.getTeacherId());
                        }
                    });
                    dismissAll();
                    searchRvLayout.setVisibility(View.VISIBLE);
                    bankRecycler.setVisibility(View.VISIBLE);
                } else { // 如果加已经加载完了
                    // An empty first page clears the old teacher rows and hides the results layout
                    // behind the no-data view. An empty later page shows a toast instead.
                    if (pageNum == 1) {
                        if (teacherAdapter != null) {
                            teacherAdapter.clear();
                        }

                        searchRvLayout.setVisibility(View.GONE);
                        showNoDataView();
                    } else {
                        DeviceUtil.showToast(context, getResources().getString(R.string.attention_no_more_supply));
                        dismissAll();
                    }
                }
            }
        });
    }

    private void setDate(String name, String apiUrl, HttpUtil instance) {
        // The question search. Its results follow the same replace-or-append rule keyed on
        // pageNum, but it calls neither dismissAll nor showNoDataView.
        instance.getApiInterface().QuestionSearchList(apiUrl).enqueue(new CallbackImple<HomeAnswerBean>() {
            @Override
            public void onSuccess(Call<HomeAnswerBean> call, HomeAnswerBean response) {
                hideLoadingProgress();
                if (!instance.isRequestSuccess(context, response.getCode(), response.getMsg()))
                    return;
                if (response == null || response.getData() == null || response.getCode() != 1) {
                    return;
                }
                List<HomeAnswerBean.DataBean.DataListBean> dataList = response.getData().getDataList();
                if (dataList.size() > 0) {
                    if (pageNum == 1 || homeQuestionAnswerAdapter == null) {
                        searchSave(name);
                        homeQuestionAnswerAdapter = new HomeQuestionAnswerAdapter(dataList);
                        bankRecycler.setAdapter(homeQuestionAnswerAdapter);
                    } else {
                        homeQuestionAnswerAdapter.addData(dataList);
                    }
                    homeQuestionAnswerAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<HomeAnswerBean.DataBean.DataListBean>() {
                        @Override
                        public void onCustomItemClick(HomeAnswerBean.DataBean.DataListBean itemData, int position) {
                            // Opens the answer detail for the item's id, then closes the search
                            // screen.
                            QuestionAnswerDetailActivity.start(context, itemData.getId());
                            finish();
                        }
                    });
                    searchRvLayout.setVisibility(View.VISIBLE);
                } else { // 如果加已经加载完了
                    if (pageNum == 1) {
                        if (homeQuestionAnswerAdapter != null) {
                            homeQuestionAnswerAdapter.clear();
                        }

                        // With no rows on page 1, the results layout is just hidden and no no-data
                        // view is shown.
                        searchRvLayout.setVisibility(View.GONE);
                    } else {
                        // The application context is used for this toast.
                        DeviceUtil.showToast(App.context, App.context.getResources().getString(R.string.attention_no_more_supply));
                    }
                }
            }

            @Override
            public void onError(Call<HomeAnswerBean> call, Throwable t) {
                hideLoadingProgress();
            }
        });
    }

    private void setBankDate(String name, String apiUrl) {
        HttpUtil instance = HttpUtil.getInstance();
        // The TIKU search. It posts to the lessionList endpoint and shows the rows with
        // BankListAdapter.
        instance.getApiInterface().getLessionList(apiUrl).enqueue(new CallbackImple<LessionListBean>() {
            @Override
            public void onError(Call<LessionListBean> call, Throwable t) {
                hideLoadingProgress();
            }

            @Override
            public void onSuccess(Call<LessionListBean> call, LessionListBean response) {
                hideLoadingProgress();
                if (!instance.isRequestSuccess(context, response.getCode(), response.getMsg()))
                    return;
                if (response == null || response.getData() == null || response.getCode() != 1) {
                    return;
                }
                List<LessionListBean.DataBean.DataListBean> dataList = response.getData().getDataList();
                if (dataList.size() > 0) {
                    if (pageNum == 1 || bankListAdapter == null) {
                        searchSave(name);
                        bankListAdapter = new BankListAdapter(context, dataList);
                        bankRecycler.setAdapter(bankListAdapter);
                    } else {
                        bankListAdapter.addData(dataList);
                    }
                    bankListAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<LessionListBean.DataBean.DataListBean>() {
                        @Override
                        public void onCustomItemClick(LessionListBean.DataBean.DataListBean itemData, int position) {
                            // initData sends only the TIKU fromType here, so the
                            // QuestionBankActivity branch is the one reached. It receives the
                            // item's prodId, id and categoryLevel2, and the search screen then
                            // closes.
                            if (fromType == LESSION) {
                                LessionPackageActivity.start(context, itemData.getProdId());
                            } else if (fromType == TIKU) {
                                QuestionBankActivity.start(context, itemData.getProdId(), itemData.getId(), itemData.getCategoryLevel2());
                            }
                            finish();
                        }
                    });
                    dismissAll();
                    searchRvLayout.setVisibility(View.VISIBLE);
                } else { // 如果加已经加载完了
                    // An empty first page clears the old rows and shows the no-data view. An empty
                    // later page shows a toast that there is no more.
                    if (pageNum == 1) {
                        if (bankListAdapter != null) {
                            bankListAdapter.clear();
                        }

                        searchRvLayout.setVisibility(View.GONE);
                        showNoDataView();
                    } else {
                        DeviceUtil.showToast(context, getResources().getString(R.string.attention_no_more_supply));
                        dismissAll();
                    }
                }
            }
        });
    }

    /**
     * Reports a searched term to the server. The result callbacks call it only when a first page
     * of results is created, so one search is reported once.
     */
    private void searchSave(String name) {
        HttpUtil instance = HttpUtil.getInstance();
        Map map = new HashMap<>();
        map.put("keywords", name);
        // Builds the JSON body from two string values. Searching "java" with fromType 3 gives
        // keywords "java" and searchType "3".
        map.put("searchType", "" + fromType);
        String json = JsonToMap.mapToJson(map);
        RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json);
        instance.getApiInterface().keywordSave(body).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData response) {
                // The reply only feeds isRequestSuccess, with context, code and message. Network
                // errors are ignored, so a failed report never affects the results shown.
                instance.isRequestSuccess(context, response.getCode(), response.getMsg());
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }
        });
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    private void initTitle() {
        getTitleBar()
                .setTitle("搜索");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_clear:
                // Setting empty text fires afterTextChanged, which sets pageNum to 1, relabels the
                // list as history and reloads the full history.
                et_search.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消事件注册
        EventUtil.unRegister(SearchActivity.this);
    }
}
