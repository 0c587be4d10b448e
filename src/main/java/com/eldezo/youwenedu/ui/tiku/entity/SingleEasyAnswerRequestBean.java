/*
 * Request body for one sub-question answer of a short-answer item, filled through setters and then
 * serialized.
 */
package com.eldezo.youwenedu.ui.tiku.entity;

import java.io.Serializable;

/** 简答题一个小问的答案请求体；未设置的 nodeId/paperId 不写入 JSON。 */
public class SingleEasyAnswerRequestBean implements Serializable {

    /**
     * Boxed so that, under Gson's default settings as used by JsonToMap, an unset id stays null
     * and its key is left out, while the int fields below always appear, as 0 if never set.
     */
    private Integer nodeId;
    private Integer paperId;
    private int qIndex;
    private String answer;
    private int examItemId;
    private int reportId;

    public void setNodeId(Integer nodeId) {
        this.nodeId = nodeId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setqIndex(int qIndex) {
        this.qIndex = qIndex;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setExamItemId(int examItemId) {
        this.examItemId = examItemId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }
}
