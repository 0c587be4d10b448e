package com.eldezo.youwenedu.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.utils.TitleUtil;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.widget.CommentDialog;

import java.util.ArrayList;

/**
 * Extends AppCompatActivity rather than BaseActivity, so it builds its own title bar and handles
 * back itself.
 */
public class QuestionAnswerdetailActivity extends AppCompatActivity implements View.OnClickListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_question_answerdetail);
    initTitle();
    TextView edtTv = this.findViewById(R.id.edt_answer);
    edtTv.setOnClickListener(this);

    RecyclerView recyclerView = this.findViewById(R.id.answer_detail_recycler);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(manager);

    new ArrayList<>();
  }

  /***
   *
   * <p>Description:初始化标题</p>
   */
  private void initTitle() {
    TitleUtil titleUtil = new TitleUtil(this.findViewById(R.id.topBar));
    titleUtil.initTitle(4, R.id.topBarTitle, R.id.topBarLeft,
            0, R.drawable.icon_left_arrow, 0, "问答详情", "", "");
    // The click goes on topBarLeftLayout, the whole left area, not the topBarLeft view passed to
    // initTitle.
    RelativeLayout left = (RelativeLayout) this.findViewById(R.id.topBarLeftLayout);
    left.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Each id handled here needs its own setOnClickListener(this) call; ids without one never
    // arrive.
    switch (v.getId()){

      case R.id.topBarLeftLayout:{
        finish();
        break;
      }

      case R.id.edt_answer:{
        showAnswerDialog();
        break;
      }
    }
  }

  /***
   *
   * <p>Description: 长评</p>
   */
  private void showAnswerDialog(){
    // The hint text appears in the dialog; entered text is only shown back as a toast.
    new CommentDialog("优质评论将会被优先展示", new CommentDialog.SendListener(){
      @Override
      public void sendComment(String inputText) {
        ToastUtil.showShortToast(QuestionAnswerdetailActivity.this,inputText);
      }
    }).show(getSupportFragmentManager(),"coment");
  }
}
