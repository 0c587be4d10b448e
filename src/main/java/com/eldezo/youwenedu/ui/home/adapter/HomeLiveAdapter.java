package com.eldezo.youwenedu.ui.home.adapter;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.HomeLiveBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class HomeLiveAdapter extends BaseAdapter<HomeLiveBean> {

  /**
   * One countdown shared by every row, 400 s from the adapter's creation; each bound row's runnable
   * reads the seconds left from the end time, so rows and rebinds do not speed it up.
   */
  private  long time = 400;
  private final long end = SystemClock.uptimeMillis() + time * 1000;
  /**
   * Created during binding on the main thread, so its runnables update the TextViews on that
   * thread.
   */
  private final Handler handler = new Handler();

  public HomeLiveAdapter(List<HomeLiveBean> mData) {
    super(mData);
  }

  @Override
  public void convert(BaseRecycleHolder holder, HomeLiveBean data, int position) {
    holder.setText(R.id.live_title,data.getTitle());
    holder.setText(R.id.live_name,data.getName());
    holder.setText(R.id.live_time,data.getTime());
    TextView time1 = holder.getView(R.id.time1);
    TextView time2 = holder.getView(R.id.time2);
    TextView time3 = holder.getView(R.id.time3);
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        time = (end - SystemClock.uptimeMillis() + 999) / 1000;
        String[] split= formatLongToTimeStr(time).split(":");
        for (int i=0;i<split.length;i++){
            if (i==0)
              time1.setText(split[0]);
            if (i==1)
              time2.setText(split[1]);
            if (i==2)
              time3.setText(split[2]);
        }
        // Reposting stops once time reaches 0.
        if (time>0) {
          handler.postDelayed(this, 1000);
        }
      }
    };
    // A rebound row stops the runnable of the entry it showed before.
    handler.removeCallbacks((Runnable) holder.itemView.getTag());
    holder.itemView.setTag(runnable);
    handler.postDelayed(runnable, 1000);
  }

  @Override
  protected int getLayoutId(int viewType) {
    return R.layout.item_home_live_item;
  }

  /***
   *
   * <p>Description: 倒计时</p>
   * @param time
   * @return
   */
  public String formatLongToTimeStr(Long time) {
    int hour = 0;
    int minute = 0;
    int second = time.intValue();
    if (second > 60) {
      minute = second / 60;
      second = second % 60;
    }
    if (minute > 60) {
      hour = minute / 60;
      minute = minute % 60;
    }
    // The trailing colon leaves an empty last field, which split drops, so callers get three
    // parts.
    return hour + ":" + minute + ":" + second + ":";
  }
}
