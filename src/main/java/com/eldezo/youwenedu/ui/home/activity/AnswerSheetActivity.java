/*
 * Answer-sheet screen: it inflates its layout and gives the sheet's RecyclerView a vertical linear
 * layout manager. No adapter is set here.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.BaseActivity;

public class AnswerSheetActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must come before findViewById, or the recycler lookup returns null.
    setContentView(R.layout.activity_answer_sheet);
    RecyclerView sheetRecycler = this.findViewById(R.id.answer_sheet_recy);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(RecyclerView.VERTICAL);
    sheetRecycler.setLayoutManager(manager);
  }

}
