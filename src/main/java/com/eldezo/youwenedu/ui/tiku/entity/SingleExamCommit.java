/*
 * Request body for submitting one question's answer, built through setters only and then
 * serialized to JSON.
 */
package com.eldezo.youwenedu.ui.tiku.entity;

/** 单题提交请求体；未设置的字段（null）不写入 JSON。 */
public class SingleExamCommit {

    private String answer;
    /**
     * score, nodeId, paperId and fromError are boxed so they can be absent; with Gson's defaults a
     * null one is left out, while examItemId and reportId always go out, 0 when unset.
     */
    private Double score;
    private int examItemId;
    private Integer nodeId;
    private Integer paperId;
    private Integer fromError;
    private int reportId;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setExamItemId(int examItemId) {
        this.examItemId = examItemId;
    }

    public void setNodeId(Integer nodeId) {
        this.nodeId = nodeId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setFromError(Integer fromError) {
        this.fromError = fromError;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }
}
