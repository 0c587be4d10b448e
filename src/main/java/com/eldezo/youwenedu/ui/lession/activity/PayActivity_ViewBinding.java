/*
 * Binds PayActivity's annotated view fields: each id is looked up in a root view and cast to the
 * field's declared type. unbind nulls the same six fields once.
 */
package com.eldezo.youwenedu.ui.lession.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // The quoted field description names the field in the exception thrown when the id is absent
    // or the view has another type.
    target.topBarLeft = Utils.findRequiredViewAsType(source, R.id.topBarLeft, "field 'topBarLeft'", ImageView.class);
    target.payTipsTv = Utils.findRequiredViewAsType(source, R.id.pay_tips_tv, "field 'payTipsTv'", TextView.class);
    target.totalAmtTv = Utils.findRequiredViewAsType(source, R.id.totalAmtTv, "field 'totalAmtTv'", TextView.class);
    target.lessionTitlesTv = Utils.findRequiredViewAsType(source, R.id.lession_titles_tv, "field 'lessionTitlesTv'", TextView.class);
    target.lessionMoneyTv = Utils.findRequiredViewAsType(source, R.id.lession_money_tv, "field 'lessionMoneyTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.orderNumTv, "field 'orderNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.topBarLeft = null;
    target.payTipsTv = null;
    target.totalAmtTv = null;
    target.lessionTitlesTv = null;
    target.lessionMoneyTv = null;
    target.orderNumTv = null;
  }
}
