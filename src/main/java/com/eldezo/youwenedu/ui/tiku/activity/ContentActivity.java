/*
 * Hosts the comment list for one paper. start puts the paper id into the intent. onCreate binds
 * the views with ButterKnife and then builds a ContentModel for that id, adding its holder view to
 * the layout. Tapping the floating button opens a comment pop-up, and text sent from the pop-up
 * goes to the model's commit.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.commenmodel.ContentModel;
import com.eldezo.youwenedu.view.CommitCommentPop;

public class ContentActivity extends BaseFragmentActivity {


    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.floating)
    FloatingActionButton floating;
    private CommitCommentPop selectReleasePop;
    private ContentModel contentModel;

    /**
     * The paperId must be a decimal integer string. initDate parses it with Integer.parseInt,
     * which throws NumberFormatException for a missing or non-numeric id.
     */
    public static void start(Context context, String paperId) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("paperId", paperId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // Binding must come before initDate, because initDate uses contentLayout and floating.
        ButterKnife.bind(this);
        initDate();

    }

    private void initDate() {
        getTitleBar().setTitle("试题评论");
        String paperId = getIntent().getStringExtra("paperId");
        // The model is stored in a field because the pop-up's send callback calls commit on it
        // later.
        contentModel = new ContentModel(this, "exam", false, Integer.parseInt(paperId));
        contentLayout.addView(contentModel.getHolderView());
        floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v);
            }
        });
    }

    private void showPop(View v) {
        // A new pop-up is built on every tap, replacing the previous reference.
        selectReleasePop = new CommitCommentPop(context);
        selectReleasePop.show(v);
        selectReleasePop.setOnPopClickListener(new CommitCommentPop.OnPopClickListener() {
            @Override
            public void onPopSendClick(View v, String infoS) {
                // The typed text goes straight to the model. Closing the pop-up triggers no action
                // here.
                contentModel.commit(infoS);
            }

            @Override
            public void onDissmiss() {

            }
        });
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    public void onClick(View v) {

    }
}
