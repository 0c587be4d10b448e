/*
 * Links ScoreReportsActivity's annotated fields and click handler to its views. The constructor
 * finds each required view by id under the given root and assigns it. It also attaches listeners
 * to the two buttons that forward to onViewClicked. unbind clears all of this.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class ScoreReportsActivity_ViewBinding implements Unbinder {
    private ScoreReportsActivity target;

    /**
     * Keeps both button views so unbind can detach their listeners after the activity fields are
     * cleared.
     */
    private View view7f0900c1;
    private View view7f0900c2;

    /**
     * Uses the window's decor view as the search root, so it only works after setContentView has
     * inflated the layout.
     */
    public ScoreReportsActivity_ViewBinding(ScoreReportsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScoreReportsActivity_ViewBinding(final ScoreReportsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has the wrong type, and the field
        // name goes into the error message.
        target.tikuTitle = Utils.findRequiredViewAsType(source, R.id.tiku_title, "field 'tikuTitle'", TextView.class);
        target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
        target.scoreTypeTv = Utils.findRequiredViewAsType(source, R.id.scoreTypeTv, "field 'scoreTypeTv'", TextView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
        target.qualifiedTv = Utils.findRequiredViewAsType(source, R.id.qualifiedTv, "field 'qualifiedTv'", TextView.class);
        target.scoreRecycler = Utils.findRequiredViewAsType(source, R.id.score_recycler, "field 'scoreRecycler'", RecyclerView.class);
        target.rightTitleTv = Utils.findRequiredViewAsType(source, R.id.rightTitleTv, "field 'rightTitleTv'", TextView.class);
        target.scoreTitleTv = Utils.findRequiredViewAsType(source, R.id.scoreTitleTv, "field 'scoreTitleTv'", TextView.class);
        target.scoreExamRecycler = Utils.findRequiredViewAsType(source, R.id.score_exam_recycler, "field 'scoreExamRecycler'", RecyclerView.class);
        // The view is fetched once and then cast, because the same button serves as both a field
        // and a click source.
        view = Utils.findRequiredView(source, R.id.checkAllTv, "field 'checkAllTv' and method 'onViewClicked'");
        target.checkAllTv = Utils.castView(view, R.id.checkAllTv, "field 'checkAllTv'", TextView.class);
        view7f0900c1 = view;
        // The debouncing listener ignores a click arriving right after one still being handled, so
        // a double tap starts DoExerciseActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkErrorTv, "field 'checkErrorTv' and method 'onViewClicked'");
        target.checkErrorTv = Utils.castView(view, R.id.checkErrorTv, "field 'checkErrorTv'", TextView.class);
        view7f0900c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScoreReportsActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tikuTitle = null;
        target.totalNum = null;
        target.scoreTypeTv = null;
        target.scoreTv = null;
        target.qualifiedTv = null;
        target.scoreRecycler = null;
        target.rightTitleTv = null;
        target.scoreTitleTv = null;
        target.scoreExamRecycler = null;
        target.checkAllTv = null;
        target.checkErrorTv = null;

        // Removing the listeners means the buttons no longer hold the anonymous classes that
        // reference the activity.
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
    }
}
