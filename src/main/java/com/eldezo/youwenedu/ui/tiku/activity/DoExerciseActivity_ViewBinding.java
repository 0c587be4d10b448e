/*
 * Connects the views in DoExerciseActivity's layout to that activity's fields and sends their
 * clicks to its onViewClicked method. The constructor looks up each view by id under the source
 * view, assigns it to the target, and for nine clickable views also keeps a reference and attaches
 * a debouncing listener. unbind undoes this once: it clears the target's fields, removes the nine
 * listeners, and drops the kept references. Calling unbind a second time throws.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.widget.ScrollInterceptScrollView;

public class DoExerciseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DoExerciseActivity target;

  /**
   * These nine references to the clickable views exist only so unbind can detach their listeners
   * after the target's own fields are cleared.
   */
  private View lastIvView;
  private View nextIvView;
  private View floatingView;
  private View collectTvView;
  private View easyAnswerCommitTvView;
  private View scoreFloatingView;
  private View tvLookScoreView;
  private View tvLookAnswerView;
  private View tvCheckRemoveView;

  /**
   * The window's decor view is the search root, so any view in the activity's content can be
   * found.
   */
  public DoExerciseActivity_ViewBinding(DoExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Precondition: every id below must exist in source with the listed type, or construction stops
   * at the first one that fails.
   */
  public DoExerciseActivity_ViewBinding(final DoExerciseActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the target field,
    // saved, and given a listener.
    View view;
    // If the id is absent, the lookup throws IllegalStateException, and the description string
    // names the field in that message.
    target.showWv = Utils.findRequiredViewAsType(source, R.id.showWv, "field 'showWv'", TextView.class);
    target.currentNumberTv = Utils.findRequiredViewAsType(source, R.id.currentNumberTv, "field 'currentNumberTv'", TextView.class);
    target.totalNumberTv = Utils.findRequiredViewAsType(source, R.id.totalNumberTv, "field 'totalNumberTv'", TextView.class);
    target.answerRv = Utils.findRequiredViewAsType(source, R.id.answerRv, "field 'answerRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lastIv, "field 'lastIv' and method 'onViewClicked'");
    // The cast is separate from the lookup so the same View can be both stored in the field and
    // kept for unbinding.
    target.lastIv = Utils.castView(view, R.id.lastIv, "field 'lastIv'", ImageView.class);
    lastIvView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with the view that was clicked, so
        // onViewClicked has to branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextIv, "field 'nextIv' and method 'onViewClicked'");
    target.nextIv = Utils.castView(view, R.id.nextIv, "field 'nextIv'", ImageView.class);
    nextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed are assigned directly, with no kept reference and no listener.
    target.examTypeNameTv = Utils.findRequiredViewAsType(source, R.id.examTypeNameTv, "field 'examTypeNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.floating, "field 'floating' and method 'onViewClicked'");
    target.floating = Utils.castView(view, R.id.floating, "field 'floating'", FloatingActionButton.class);
    floatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doCountTv = Utils.findRequiredViewAsType(source, R.id.doCountTv, "field 'doCountTv'", TextView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    target.knowledgeNameTv = Utils.findRequiredViewAsType(source, R.id.knowledgeNameTv, "field 'knowledgeNameTv'", TextView.class);
    target.analysisTv = Utils.findRequiredViewAsType(source, R.id.analysisTv, "field 'analysisTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collectTv, "field 'collectTv' and method 'onViewClicked'");
    target.collectTv = Utils.castView(view, R.id.collectTv, "field 'collectTv'", TextView.class);
    collectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyAnswerTv = Utils.findRequiredViewAsType(source, R.id.easyAnswerTv, "field 'easyAnswerTv'", TextView.class);
    target.selectAnswerLayout = Utils.findRequiredViewAsType(source, R.id.selectAnswerLayout, "field 'selectAnswerLayout'", LinearLayout.class);
    target.homeSv = Utils.findRequiredViewAsType(source, R.id.homeSv, "field 'homeSv'", ScrollInterceptScrollView.class);
    view = Utils.findRequiredView(source, R.id.easyAnswerCommitTv, "field 'easyAnswerCommitTv' and method 'onViewClicked'");
    target.easyAnswerCommitTv = Utils.castView(view, R.id.easyAnswerCommitTv, "field 'easyAnswerCommitTv'", TextView.class);
    easyAnswerCommitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scoreFloating gets its own listener in addition to floating, so both floating buttons lead
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.scoreFloating, "field 'scoreFloating' and method 'onViewClicked'");
    target.scoreFloating = Utils.castView(view, R.id.scoreFloating, "field 'scoreFloating'", FloatingActionButton.class);
    scoreFloatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myScoreTv = Utils.findRequiredViewAsType(source, R.id.myScoreTv, "field 'myScoreTv'", TextView.class);
    target.knowledgeRLayout = Utils.findRequiredViewAsType(source, R.id.knowledgeRLayout, "field 'knowledgeRLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_score, "field 'tvLookScore' and method 'onViewClicked'");
    target.tvLookScore = Utils.castView(view, R.id.tv_look_score, "field 'tvLookScore'", TextView.class);
    tvLookScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_answer, "field 'tvLookAnswer' and method 'onViewClicked'");
    target.tvLookAnswer = Utils.castView(view, R.id.tv_look_answer, "field 'tvLookAnswer'", TextView.class);
    tvLookAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the nine clickable views. unbind detaches listeners from the same nine.
    view = Utils.findRequiredView(source, R.id.tv_check_remove, "field 'tvCheckRemove' and method 'onViewClicked'");
    target.tvCheckRemove = Utils.castView(view, R.id.tv_check_remove, "field 'tvCheckRemove'", TextView.class);
    tvCheckRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied to a local before the field is cleared so the rest of the method can still
    // reach the activity.
    DoExerciseActivity target = this.target;
    // A second call finds target already null and throws, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means a call that fails partway still counts as unbound.
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.showWv = null;
    target.currentNumberTv = null;
    target.totalNumberTv = null;
    target.answerRv = null;
    target.lastIv = null;
    target.nextIv = null;
    target.examTypeNameTv = null;
    target.floating = null;
    target.doCountTv = null;
    target.tvKnowledge = null;
    target.knowledgeNameTv = null;
    target.analysisTv = null;
    target.collectTv = null;
    target.easyAnswerTv = null;
    target.selectAnswerLayout = null;
    target.homeSv = null;
    target.easyAnswerCommitTv = null;
    target.scoreFloating = null;
    target.myScoreTv = null;
    target.knowledgeRLayout = null;
    target.tvLookScore = null;
    target.tvLookAnswer = null;
    target.tvCheckRemove = null;

    // Removing each listener is needed because the anonymous listeners capture target and would
    // keep the activity reachable from its views.
    lastIvView.setOnClickListener(null);
    lastIvView = null;
    nextIvView.setOnClickListener(null);
    nextIvView = null;
    floatingView.setOnClickListener(null);
    floatingView = null;
    collectTvView.setOnClickListener(null);
    collectTvView = null;
    easyAnswerCommitTvView.setOnClickListener(null);
    easyAnswerCommitTvView = null;
    scoreFloatingView.setOnClickListener(null);
    scoreFloatingView = null;
    tvLookScoreView.setOnClickListener(null);
    tvLookScoreView = null;
    tvLookAnswerView.setOnClickListener(null);
    tvLookAnswerView = null;
    tvCheckRemoveView.setOnClickListener(null);
    // After this line the binding holds no view references, and only a new binding can attach the
    // views again.
    tvCheckRemoveView = null;
  }
}
