/*
 * Builds the answer-sheet list of a quiz. The constructor takes the card items, sorts them by exam
 * type into five typed bean lists, and hands the non-empty lists to an AnswerShtAdapter on the
 * given RecyclerView. All the work happens once, during construction, and the object keeps no
 * state, so a new sheet needs a new instance. The isAnswered and isShowAnalysis flags are copied
 * unchanged into every bean.
 */
package com.eldezo.youwenedu.ui.tiku;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.ui.home.adapter.AnswerShtAdapter;
import com.eldezo.youwenedu.ui.home.entity.AnswerAnalysisBean;
import com.eldezo.youwenedu.ui.home.entity.AnswerIndeiniteBean;
import com.eldezo.youwenedu.ui.home.entity.AnswerJudgeBean;
import com.eldezo.youwenedu.ui.home.entity.AnswerMulitBean;
import com.eldezo.youwenedu.ui.home.entity.AnswerSheetBean;
import com.eldezo.youwenedu.ui.tiku.entity.AnswerCardBean;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetModel {

    /**
     * Configures sheetRecycler as a side effect, so callers do not need to keep the created
     * object.
     */
    public AnswerSheetModel(List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean> mAnswerSheetList, RecyclerView sheetRecycler, Context context,boolean isAnswered, boolean isShowAnalysis) {
        initDate(mAnswerSheetList, sheetRecycler, context,isAnswered,isShowAnalysis);
    }


    /**
     * Runs the whole build in one pass: it sets a vertical layout manager, buckets the items, then
     * attaches the adapter. Items whose exam type is outside 1 to 5 fall through every branch and
     * are not shown.
     */
    private void initDate(final List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean> mAnswerSheetList,RecyclerView sheetRecycler, Context context, boolean isAnswered, boolean isShowAnalysis) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sheetRecycler.setLayoutManager(mLinearLayoutManager);
        // Holds the group lists themselves rather than beans, so each element of the adapter's
        // data is one whole group.
        List<Object> list = new ArrayList<>();
        //单选题的list
        List<AnswerSheetBean> singleList = new ArrayList<>();
        //多选题的list
        List<AnswerMulitBean> mulitList = new ArrayList<>();
        //判断题的list
        List<AnswerJudgeBean> judgeList = new ArrayList<>();
        //解析题
        List<AnswerAnalysisBean> analysisList = new ArrayList<>();
        //不定项分类
        List<AnswerIndeiniteBean> indeiniteList = new ArrayList<>();
        //给几种题目分类
        for (int i=0;i<mAnswerSheetList.size();i++){
            AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean itemsBean = mAnswerSheetList.get(i);
            if (itemsBean.getExamType() == 1){
                AnswerSheetBean answerSheetBean = new AnswerSheetBean(itemsBean.getMyAnswer(), itemsBean.getExamType(), itemsBean.getExamTypeName(),itemsBean.isSelect(),
                        isAnswered,itemsBean.getDoResult(),itemsBean.getSortNum(), isShowAnalysis);
                singleList.add(answerSheetBean);
            }else if (itemsBean.getExamType() == 2){
                AnswerMulitBean answerMulitBean = new AnswerMulitBean(itemsBean.getMyAnswer(), itemsBean.getExamType(),itemsBean.getExamTypeName(),itemsBean.isSelect(),
                        isAnswered,itemsBean.getDoResult(),itemsBean.getSortNum(), isShowAnalysis);
                mulitList.add(answerMulitBean);
            }else if (itemsBean.getExamType() == 3){
                AnswerJudgeBean answerJudgeBean = new AnswerJudgeBean(itemsBean.getMyAnswer(), itemsBean.getExamType(),itemsBean.getExamTypeName(),itemsBean.isSelect(),
                        isAnswered,itemsBean.getDoResult(),itemsBean.getSortNum(), isShowAnalysis);
                judgeList.add(answerJudgeBean);
            }else if (itemsBean.getExamType() == 4){
                // For type 4 the shown answer comes from the sub-questions rather than from
                // getMyAnswer. The loop keeps overwriting, so the last non-empty sub-answer wins:
                // with answers "", "A", "B" the bean gets "B", and with no non-empty answer it
                // keeps the empty string.
                String answer = "";
                List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean.QuestionsBean> questionsBeans = itemsBean.getQuestions();
                for (AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean.QuestionsBean questionsBean : questionsBeans) {
                    if (!TextUtils.isEmpty(questionsBean.getAnswer())){
                        answer = questionsBean.getAnswer();
                    }

                }
                AnswerAnalysisBean answerAnalysisBean = new AnswerAnalysisBean(answer, itemsBean.getExamType(), itemsBean.getExamTypeName(),itemsBean.isSelect(),
                        isAnswered,itemsBean.getDoResult(),itemsBean.getSortNum(), isShowAnalysis
                );
                analysisList.add(answerAnalysisBean);
            }else if (itemsBean.getExamType() == 5){
                AnswerIndeiniteBean answerIndeiniteBean = new AnswerIndeiniteBean(itemsBean.getMyAnswer(), itemsBean.getExamType(), itemsBean.getExamTypeName(), itemsBean.isSelect(),
                        isAnswered,itemsBean.getDoResult(),itemsBean.getSortNum(), isShowAnalysis
                );
                indeiniteList.add(answerIndeiniteBean);
            }
        }
        // Groups are added in a fixed order (single, multi, judge, analysis, indeinite) whatever
        // the input order, and empty groups are skipped. A group's position in the list is
        // therefore not its exam type: with only type 2 and type 3 items, the list has two entries
        // and index 0 is the multi group.
        if (singleList.size() > 0){
            list.add(singleList);
        }
        if (mulitList.size() > 0){
            list.add(mulitList);
        }

        if (judgeList.size() > 0){
            list.add(judgeList);
        }
        if (analysisList.size() > 0){
            list.add(analysisList);
        }
        if (indeiniteList.size() > 0){
            list.add(indeiniteList);
        }

        AnswerShtAdapter sheetAdapter = new AnswerShtAdapter(list);
        sheetRecycler.setAdapter(sheetAdapter);

    }

}
