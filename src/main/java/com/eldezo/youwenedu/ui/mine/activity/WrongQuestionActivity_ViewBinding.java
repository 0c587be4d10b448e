/*
 * Binds WrongQuestionActivity's two view fields by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails, quoting
 * the given field description, when a view is missing or has another type.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class WrongQuestionActivity_ViewBinding implements Unbinder {
  private WrongQuestionActivity target;

  public WrongQuestionActivity_ViewBinding(WrongQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrongQuestionActivity_ViewBinding(WrongQuestionActivity target, View source) {
    this.target = target;

    target.wrongQuestionRv = Utils.findRequiredViewAsType(source, R.id.wrongQuestionRv, "field 'wrongQuestionRv'", RecyclerView.class);
    target.noOrderLayout = Utils.findRequiredViewAsType(source, R.id.noOrderLayout, "field 'noOrderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WrongQuestionActivity target = this.target;
    // unbind works only once; a second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrongQuestionRv = null;
    target.noOrderLayout = null;
  }
}
