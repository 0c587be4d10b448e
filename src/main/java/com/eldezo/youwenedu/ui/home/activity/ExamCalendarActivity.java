/*
 * Screen listing exam dates for the subject stored in SPUtil. onCreate sets up the list and calls
 * initData. initData shows the loading indicator, requests the calendar with categoryLevel1 set to
 * the subject id, and on success binds the rows to CalendarAdapter or shows the no-data view.
 * CalendarAdapter writes each exam's name and date, then either the days left or an ended label.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.entity.ExamCalendarBean;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

import retrofit2.Call;

/**
 * 考试日历：当前科目的各场考试日期和剩余天数
 */
public class ExamCalendarActivity extends BaseFragmentActivity {

    private RecyclerView calendarRv;

    /**
     * No extras are needed, because the subject id is read from SPUtil when the request is built.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExamCalendarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_calendar);
        getTitleBar().setTitle("考试日历");
        calendarRv = findViewById(R.id.calendarRv);
        calendarRv.setLayoutManager(new LinearLayoutManager(context));
        initData();
    }

    private void initData() {
        showLoadingProgress();
        String url = IAdress.ExamCalendar + "?categoryLevel1=" + SPUtil.getSubjectId();
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().ExamCalendarList(url).enqueue(new CallbackImple<ExamCalendarBean>() {
            @Override
            public void onSuccess(Call<ExamCalendarBean> call, ExamCalendarBean bean) {
                // The indicator is hidden before the status check, so a rejected code does not
                // leave it showing.
                hideLoadingProgress();
                if (!instance.isRequestSuccess(context, bean.getCode(), bean.getMsg())) {
                    return;
                }
                // The list is bound and dismissAll called only when rows exist; a null or empty
                // list goes to showNoDataView instead.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    calendarRv.setAdapter(new CalendarAdapter(bean.getData()));
                    dismissAll();
                } else {
                    showNoDataView();
                }
            }

            @Override
            public void onError(Call<ExamCalendarBean> call, Throwable t) {
                // A network failure only hides the indicator; the list stays empty and no no-data
                // view is shown.
                hideLoadingProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }

    /**
     * Static, so it holds no reference to the activity and works only from the list passed to its
     * constructor.
     */
    private static class CalendarAdapter extends BaseAdapter<ExamCalendarBean.DataBean> {

        CalendarAdapter(List<ExamCalendarBean.DataBean> data) {
            super(data);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_exam_calendar;
        }

        @Override
        public void convert(BaseRecycleHolder holder, ExamCalendarBean.DataBean item, int position) {
            holder.setText(R.id.examNameTv, item.getExamName());
            holder.setText(R.id.examDateTv, "考试时间：" + item.getExamDate());
            // 已过考试日期的显示“考试已结束”
            if (item.getLeftDays() > 0) {
                holder.setText(R.id.leftDaysTv, "还有" + item.getLeftDays() + "天");
            } else {
                holder.setText(R.id.leftDaysTv, "考试已结束");
            }
        }
    }
}
