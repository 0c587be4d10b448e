/*
 * ButterKnife binding for LessionFragment: the constructor finds the two bound views in the
 * inflated root by id and type and assigns them to the fragment's fields. unbind sets those fields
 * back to null.
 */
package com.eldezo.youwenedu.ui.lession;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class LessionFragment_ViewBinding implements Unbinder {
  private LessionFragment target;

  public LessionFragment_ViewBinding(LessionFragment target, View source) {
    this.target = target;

    target.selectTabIv = Utils.findRequiredViewAsType(source, R.id.selectTabIv, "field 'selectTabIv'", TextView.class);
    target.selectTabRLayout = Utils.findRequiredViewAsType(source, R.id.selectTabRLayout, "field 'selectTabRLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LessionFragment target = this.target;
    // Because target is cleared below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTabIv = null;
    target.selectTabRLayout = null;
  }
}
