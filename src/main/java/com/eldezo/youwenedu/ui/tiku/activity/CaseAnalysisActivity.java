/*
 * Shows a case-analysis question screen. onCreate inflates the layout, fills an expandable text
 * view with a fixed case passage, registers this activity as the click listener for three text
 * buttons, and gives the comment list a vertical linear layout. onClick picks an action by view
 * id: it opens the error screen, replaces the first answer row with the answer panel, or shows the
 * submit dialog. Each dialog helper starts another activity from its quit callback.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.activity.ShoppingCarActivity;
import com.eldezo.youwenedu.view.PostExamDialog;
import com.eldezo.youwenedu.view.SelfMarkDialog;
import com.eldezo.youwenedu.widget.ExpandableTextView;

public class CaseAnalysisActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Row that is hidden when the answer is revealed. It is kept as a field because onClick runs
     * after onCreate has returned.
     */
    private RelativeLayout rlOne;
    /**
     * Panel made visible in place of rlOne when the look-answer button is pressed.
     */
    private RelativeLayout answerOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_analysis);
        TextView checkErr = findViewById(R.id.tv_check_err);
        TextView postExam = findViewById(R.id.tv_post_exam);
        TextView lookAnswer = findViewById(R.id.tv_look_answer);
        rlOne = findViewById(R.id.rl_my_answer_one);
        answerOne = findViewById(R.id.rl_my_answer);
        ExpandableTextView expandableTextView = findViewById(R.id.expandableView);
        expandableTextView.setText("某机关综合办公楼工程，建筑面积12000m，地上18 层，地下2层，现浇框架混凝土结构，由某建筑工程公 司施工总承包。施工过程某机关综合办公楼工程，建筑面积12000m，地上18 层，地下2层，现浇框架混凝土结构，由某建筑工程公 司施工总承包。施工过程某机关综合办公楼工程，建筑面积12000m，地上18 层，地下2层，现浇框架混凝土结构，由某建筑工程公 司施工总承包。施工过程某机关综合办公楼工程，建筑面积12000m，地上18 层，地下2层，现浇框架混凝土结构，由某建筑工程公 司施工总承包。施工过程某机关综合办公楼工程，建筑面积12000m，地上18 层，地下2层，现浇框架混凝土结构，由某建筑工程公 司施工总承包。施工过程某机关综合办公楼工程，建筑面积12000m，地上18 层，地下2层，现浇框架混凝土结构，由某建筑工程公 司施工总承包。施工过程");



        // All three buttons share one listener, so onClick must tell them apart by id.
        checkErr.setOnClickListener(this);
        postExam.setOnClickListener(this);
        lookAnswer.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.exam_comment_recy);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A vertical orientation makes the list stack its items top to bottom.
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(manager);

    }

    @Override
    public void onClick(View v) {
        // An id that matches no case falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.tv_check_err:
                startActivity(new Intent(this, ExamErrorActivity.class));
                break;
            case R.id.tv_look_answer:
                // GONE, unlike INVISIBLE, gives up the row's space, so the answer panel takes its
                // place in the layout.
                rlOne.setVisibility(View.GONE);
                answerOne.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_post_exam:
                showPostExamDialog();
                break;
        }
    }

    /**
     *   提交考卷Dialog
     */
    private void showPostExamDialog(){
        // The dialog only reports quit. Leaving the exam for the next screen happens in this
        // callback.
        new PostExamDialog(this, new  PostExamDialog.Listener(){
            @Override
            public void quit() {
                startActivity(new Intent(CaseAnalysisActivity.this,ShoppingCarActivity.class));
            }
        }).show();
    }

    /**
     *   自测完成 Dialog
     */
    private void showMarkDialog(){
        // Like the submit dialog, this one navigates only through its quit callback, here to the
        // score report screen.
        new SelfMarkDialog(this,new  SelfMarkDialog.Listener(){
            @Override
            public void quit() {
                startActivity(new Intent(CaseAnalysisActivity.this, ScoreReportsActivity.class));
            }
        }).show();
    }

}
