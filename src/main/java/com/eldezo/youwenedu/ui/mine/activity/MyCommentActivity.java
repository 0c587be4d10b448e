/*
 * Shows a titled list of comments. start passes the title, the list URL and a position as intent
 * extras. In onCreate, initTitle reads them back, puts the title on the title bar, and creates a
 * CommentModel for the URL. It then adds the model's view to contentLayout and asks the model to
 * load the list for that URL and position.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.ui.mine.model.CommentModel;

public class MyCommentActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    private CommentModel commentModel;


    public static void start(Context context, String title, String url, int position) {
        Intent intent = new Intent(context, MyCommentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // start always supplies position, so -1 only appears if the activity is launched without
        // that extra.
        int position = getIntent().getIntExtra("position", -1);
        getTitleBar().setTitle(title);
        commentModel = new CommentModel(MyCommentActivity.this, url, false, 1);
        // The model's view goes into the page first and is then filled by getContentList with the
        // same URL and position.
        contentLayout.addView(commentModel.getHolderView());
        commentModel.getContentList(url, position);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
