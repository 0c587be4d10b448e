/*
 * Binds TeacherDetailActivity's annotated view fields to the views in its layout and wires the
 * back arrow's click to onViewClicked. unbind clears those references and the listener again. Each
 * lookup requires the view to exist, so binding must happen after the layout is set. unbind works
 * once; a second call throws.
 */
package com.eldezo.youwenedu.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  private View view7f090086;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // The one-argument form searches the window's decor view, which contains the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type.
    target.teacherIv = Utils.findRequiredViewAsType(source, R.id.teacherIv, "field 'teacherIv'", ImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacherNameTv, "field 'teacherNameTv'", TextView.class);
    target.teacherBriefInfoTv = Utils.findRequiredViewAsType(source, R.id.teacherBriefInfoTv, "field 'teacherBriefInfoTv'", TextView.class);
    target.backRLayout = Utils.findRequiredViewAsType(source, R.id.backLayout, "field 'backRLayout'", LinearLayout.class);
    target.tikuRecy = Utils.findRequiredViewAsType(source, R.id.tuijian_recy, "field 'tikuRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    // view7f090086 keeps a reference to the back view so unbind can remove its click listener.
    view7f090086 = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teacherTab1Tv = Utils.findRequiredViewAsType(source, R.id.teacherTab1Tv, "field 'teacherTab1Tv'", TextView.class);
    target.teacherTab2Tv = Utils.findRequiredViewAsType(source, R.id.teacherTab2Tv, "field 'teacherTab2Tv'", TextView.class);
    target.noOrderLayout = Utils.findRequiredViewAsType(source, R.id.noOrderLayout, "field 'noOrderLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // target is cleared right after this check, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherIv = null;
    target.teacherNameTv = null;
    target.teacherBriefInfoTv = null;
    target.backRLayout = null;
    target.tikuRecy = null;
    target.backIv = null;
    target.teacherTab1Tv = null;
    target.teacherTab2Tv = null;
    target.noOrderLayout = null;

    view7f090086.setOnClickListener(null);
    view7f090086 = null;
  }
}
