/*
 * Connects DownLoadListActivity's annotated fields to views looked up by id and routes clicks on
 * downloadTv and downloadCheckTv to its onViewClicked. The constructor requires each view to be
 * present with the expected type. It keeps the two clickable views so unbind can detach their
 * listeners and clear the activity's fields.
 */
package com.eldezo.youwenedu.play;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class DownLoadListActivity_ViewBinding implements Unbinder {
  private DownLoadListActivity target;

  private View downloadTvView;

  private View downloadCheckTvView;

  /**
   * Uses the window's decor view as the source so the whole activity layout is searched.
   */
  public DownLoadListActivity_ViewBinding(DownLoadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownLoadListActivity_ViewBinding(final DownLoadListActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.downloadRv = Utils.findRequiredViewAsType(source, R.id.downloadRv, "field 'downloadRv'", RecyclerView.class);
    target.romTv = Utils.findRequiredViewAsType(source, R.id.romTv, "field 'romTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.downloadTv, "field 'downloadTv' and method 'onViewClicked'");
    target.downloadTv = Utils.castView(view, R.id.downloadTv, "field 'downloadTv'", TextView.class);
    downloadTvView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadCheckTv, "field 'downloadCheckTv' and method 'onViewClicked'");
    target.downloadCheckTv = Utils.castView(view, R.id.downloadCheckTv, "field 'downloadCheckTv'", TextView.class);
    downloadCheckTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomRLayout = Utils.findRequiredViewAsType(source, R.id.bottomRLayout, "field 'bottomRLayout'", RelativeLayout.class);
    target.downCountTv = Utils.findRequiredViewAsType(source, R.id.downCountTv, "field 'downCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DownLoadListActivity target = this.target;
    // Unbinding may happen only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.downloadRv = null;
    target.romTv = null;
    target.downloadTv = null;
    target.downloadCheckTv = null;
    target.bottomRLayout = null;
    target.downCountTv = null;

    // The listeners hold the activity, so removing them drops those references along with the
    // stored views.
    downloadTvView.setOnClickListener(null);
    downloadTvView = null;
    downloadCheckTvView.setOnClickListener(null);
    downloadCheckTvView = null;
  }
}
