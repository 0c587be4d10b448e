/*
 * Binds the question-answer detail screen's views into the activity's fields and sends clicks on
 * four of them to the activity's onViewClicked. The constructor looks up every view by id under a
 * root view and casts it to the field's type; a missing view or wrong type throws, and the quoted
 * field description goes into that error message. The four clickable views are also kept here so
 * unbind can remove their listeners. unbind clears every bound field on the activity and may run
 * only once per binding.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class QuestionAnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which also marks this binding as used up.
   */
  private QuestionAnswerDetailActivity target;

  /**
   * Holds the edtAnswer view so unbind can remove its click listener after the activity's field
   * has been nulled.
   */
  private View view7f09015e;

  private View view7f0901a2;

  private View view7f090461;

  private View view7f09013d;

  public QuestionAnswerDetailActivity_ViewBinding(QuestionAnswerDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAnswerDetailActivity_ViewBinding(final QuestionAnswerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.imAnswer = Utils.findRequiredViewAsType(source, R.id.im_answer, "field 'imAnswer'", ImageView.class);
    target.answerMajorTv = Utils.findRequiredViewAsType(source, R.id.answer_major_tv, "field 'answerMajorTv'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // get the click listener.
    view = Utils.findRequiredView(source, R.id.edt_answer, "field 'edtAnswer' and method 'onViewClicked'");
    target.edtAnswer = Utils.castView(view, R.id.edt_answer, "field 'edtAnswer'", TextView.class);
    view7f09015e = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views share onViewClicked, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.answerMemberTv = Utils.findRequiredViewAsType(source, R.id.answerMemberTv, "field 'answerMemberTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
    target.viewNumberTv = Utils.findRequiredViewAsType(source, R.id.viewNumberTv, "field 'viewNumberTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.upCountIv = Utils.findRequiredViewAsType(source, R.id.upCountIv, "field 'upCountIv'", ImageView.class);
    target.downCountIv = Utils.findRequiredViewAsType(source, R.id.downCountIv, "field 'downCountIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favIv, "field 'favIv' and method 'onViewClicked'");
    target.favIv = Utils.castView(view, R.id.favIv, "field 'favIv'", ImageView.class);
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.upCountTv = Utils.findRequiredViewAsType(source, R.id.upCountTv, "field 'upCountTv'", TextView.class);
    target.downCountTv = Utils.findRequiredViewAsType(source, R.id.downCountTv, "field 'downCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upCountRLayout, "field 'upCountRLayout' and method 'onViewClicked'");
    target.upCountRLayout = Utils.castView(view, R.id.upCountRLayout, "field 'upCountRLayout'", RelativeLayout.class);
    view7f090461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.downCountRLayout, "field 'downCountRLayout' and method 'onViewClicked'");
    target.downCountRLayout = Utils.castView(view, R.id.downCountRLayout, "field 'downCountRLayout'", RelativeLayout.class);
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.noOrderLayout = Utils.findRequiredViewAsType(source, R.id.noOrderLayout, "field 'noOrderLayout'", LinearLayout.class);
    // The layout id answer_recycler and the field name answerDetailRecycler differ, so renaming
    // either one means updating this lookup too.
    target.answerDetailRecycler = Utils.findRequiredViewAsType(source, R.id.answer_recycler, "field 'answerDetailRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any activity code that touches these views after unbind gets a
    // NullPointerException.
    target.imAnswer = null;
    target.answerMajorTv = null;
    target.edtAnswer = null;
    target.titleTv = null;
    target.answerMemberTv = null;
    target.createTimeTv = null;
    target.viewNumberTv = null;
    target.contentTv = null;
    target.upCountIv = null;
    target.downCountIv = null;
    target.favIv = null;
    target.upCountTv = null;
    target.downCountTv = null;
    target.upCountRLayout = null;
    target.downCountRLayout = null;
    target.noOrderLayout = null;
    target.answerDetailRecycler = null;

    // The anonymous listeners capture the activity, so detaching them lets the views stop holding
    // a reference to it.
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f090461.setOnClickListener(null);
    view7f090461 = null;
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
  }
}
