/*
 * Fills OrderDetailActivity's five ButterKnife text-view fields by finding each id under a source
 * view. The one-argument constructor uses the activity window's decor view as that source. unbind
 * nulls every field and the stored target, so it can run only once.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from the layout or the view is
    // not a TextView.
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.orderNumTv, "field 'orderNumTv'", TextView.class);
    target.lessionTitlesTv = Utils.findRequiredViewAsType(source, R.id.lession_titles_tv, "field 'lessionTitlesTv'", TextView.class);
    target.lessionMoneyTv = Utils.findRequiredViewAsType(source, R.id.lession_money_tv, "field 'lessionMoneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.subtotalTv = Utils.findRequiredViewAsType(source, R.id.subtotal_tv, "field 'subtotalTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The target is read and cleared before the fields are nulled, so a repeated unbind hits this
    // check instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumTv = null;
    target.lessionTitlesTv = null;
    target.lessionMoneyTv = null;
    target.timeTv = null;
    target.subtotalTv = null;
  }
}
