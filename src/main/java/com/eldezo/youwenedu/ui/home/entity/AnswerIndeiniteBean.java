/*
 * Serializable holder for one answer entry, with the same eight fields and accessors as the other
 * answer beans here: option text, type code, exam type name, selected and committed flags, result
 * code, sort number and the answer-card flag. Every field is a primitive or a String, so Java
 * serialization writes the whole object as it is.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes earlier serialized copies unreadable.
 */
public class AnswerIndeiniteBean implements Serializable {


    public String answer;//选项内容

    private int type;

    private String examTypeName;
    private boolean isSelect;
    private boolean isCommited;
    private int doResult;
    private int sortNum;
    private boolean isFromAnswer;//表示是否是答题卡中跳转过来的，如果时，则表示用户点击查看解析，跳转来的。

    /**
     * Takes all eight values by position in field order, with no validation.
     */
    public AnswerIndeiniteBean(String answer, int type, String examTypeName, boolean isSelect, boolean isCommited, int doResult, int sortNum, boolean isFromAnswer) {
        this.answer = answer;
        this.type = type;
        this.examTypeName = examTypeName;
        this.isSelect = isSelect;
        this.isCommited = isCommited;
        this.doResult = doResult;
        this.sortNum = sortNum;
        this.isFromAnswer = isFromAnswer;
    }

    public boolean isFromAnswer() {
        return isFromAnswer;
    }

    public void setFromAnswer(boolean fromAnswer) {
        isFromAnswer = fromAnswer;
    }


    public boolean isCommited() {
        return isCommited;
    }

    public void setCommited(boolean commited) {
        isCommited = commited;
    }

    public int getDoResult() {
        return doResult;
    }

    public void setDoResult(int doResult) {
        this.doResult = doResult;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getExamTypeName() {
        return examTypeName;
    }

    public void setExamTypeName(String examTypeName) {
        this.examTypeName = examTypeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
