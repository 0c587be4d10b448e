/*
 * Mutable view state for one option of a choice question, built locally rather than parsed, with
 * setters for its letter, text, selected flag and committed flag.
 */
package com.eldezo.youwenedu.ui.tiku.entity;

/** 选择题的一个选项（本地拼装）：选项字母 selectPlant、内容、是否已选、是否已交卷。 */
public class SelectItemBean {

    /**
     * All four fields start at Java defaults, null strings and false flags, until the setters run.
     */
    private String content;
    private boolean iscCommit;
    private String selectPlant;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIscCommit() {
        return iscCommit;
    }

    public void setIscCommit(boolean iscCommit) {
        this.iscCommit = iscCommit;
    }

    public String getSelectPlant() {
        return selectPlant;
    }

    public void setSelectPlant(String selectPlant) {
        this.selectPlant = selectPlant;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
