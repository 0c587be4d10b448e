/*
 * Binds the views of a SearchActivity layout into that activity's fields and later clears them,
 * following ButterKnife's Unbinder contract. The one-argument constructor searches under the
 * window's decor view, and the two-argument one searches under any given root. Call unbind once,
 * when the activity no longer needs the views; a second call throws.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.eldezo.youwenedu.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Using the decor view makes the lookups cover the whole window content, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hotSearchLayout, "field 'hotSearchLayout'", RelativeLayout.class);
    target.searchNotLayout = Utils.findRequiredViewAsType(source, R.id.searchNotLayout, "field 'searchNotLayout'", RelativeLayout.class);
    // The view with id searchRv is stored in the field bankRecycler.
    target.bankRecycler = Utils.findRequiredViewAsType(source, R.id.searchRv, "field 'bankRecycler'", RecyclerView.class);
    target.searchRvLayout = Utils.findRequiredViewAsType(source, R.id.searchRvLayout, "field 'searchRvLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hotRv = Utils.findRequiredViewAsType(source, R.id.hotRv, "field 'hotRv'", RecyclerView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A cleared binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast.
    this.target = null;

    target.searchLayout = null;
    target.hotSearchLayout = null;
    target.searchNotLayout = null;
    target.bankRecycler = null;
    target.searchRvLayout = null;
    target.refreshLayout = null;
    target.hotRv = null;
    target.searchTv = null;
  }
}
