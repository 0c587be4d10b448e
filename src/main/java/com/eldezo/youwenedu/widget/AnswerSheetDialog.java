/*
 * Builds a full-width answer-sheet dialog anchored to the bottom of the screen. It lists question
 * items through an AnswerSheetModel bound to its RecyclerView and shows the current item's
 * position out of the total. The hasReport and status arguments choose the button texts and
 * whether the action row is shown, while isCommit is passed on to the model. Redo and commit
 * clicks go to a Listener set afterwards with setmListener and are ignored while none is set;
 * continue only dismisses the dialog. Nothing in this class calls the Listener's cancle.
 */
package com.eldezo.youwenedu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.tiku.AnswerSheetModel;
import com.eldezo.youwenedu.ui.tiku.entity.AnswerCardBean;

import java.util.List;

public class AnswerSheetDialog extends Dialog {

    private AnswerSheetDialog.Listener mListener;

    public AnswerSheetDialog.Listener getmListener() {
        return mListener;
    }

    public void setmListener(AnswerSheetDialog.Listener mListener) {
        this.mListener = mListener;
    }

    public AnswerSheetDialog(@NonNull Context context, List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean> itemslist, AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean currentCard,boolean isCommit,int hasReport,int status) {
        super(context, R.style.style_dialog);
        setContentView(R.layout.activity_answer_sheet);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        RecyclerView recyclerView = findViewById(R.id.answer_sheet_recy);
        TextView totalCountTv = findViewById(R.id.totalCountTv);
        TextView continueTv = findViewById(R.id.continueTv);
        TextView commitTv = findViewById(R.id.commitTv);

        TextView redoTv = findViewById(R.id.redoTv);
        LinearLayout ll = findViewById(R.id.ll);
        // When hasReport is 4 the row keeps the visibility from the layout; otherwise it is hidden
        // once the sheet is committed, e.g. hasReport 2 with isCommit true hides ll.
        if (hasReport != 4) {
            if (isCommit) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);
            }
        }
        if (hasReport != 4) {
            continueTv.setText("继续做题");
        } else {
            // In mode 4, status 0 labels the commit button for submitting and any other status
            // labels it for starting practice, while continue switches to viewing questions.
            if (status == 0) {
                commitTv.setText("交卷");
            }else {
                commitTv.setText("开始练习");
            }

            continueTv.setText("继续看题");
        }

        // Shows e.g. 3/20 for a current card with sort number 3 among 20 items; itemslist and
        // currentCard must be non-null here.
        totalCountTv.setText("题量：" + currentCard.getSortNum() + "/" + itemslist.size());
        // The created model is not stored in a field.
        new AnswerSheetModel(itemslist, recyclerView, getContext(),isCommit,true);

        redoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.redo();

                }
            }
        });

        continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Commit does not dismiss the dialog itself; what happens next is left to the listener's
        // quit.
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.quit();
                }
            }
        });

    }

    public interface Listener {

        void quit();
        void cancle();
        void redo();
    }

}
