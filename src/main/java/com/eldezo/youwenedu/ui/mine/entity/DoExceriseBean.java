/*
 * Response envelope with a result code, a message and a data object whose dataList holds one
 * exercise record per entry. All fields are private with getters only, so values reach them only
 * through reflective deserialization. A missing key leaves an int at 0 and an object or string at
 * null.
 */
package com.eldezo.youwenedu.ui.mine.entity;

import java.util.List;

/** 做题记录分页列表返回。 */
public class DoExceriseBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * Kept as raw text; no date parsing happens here.
             */
            private String createTime;
            private String examName;
            /**
             * These are three separate counts, read as delivered; nothing in this class checks
             * that the right and error counts add up to the total.
             */
            private int totalCount;
            private int rightCount;
            private int errorCount;
            private int nodeId;
            private int paperId;
            private int paperRefId;

            public String getCreateTime() {
                return createTime;
            }

            public String getExamName() {
                return examName;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getRightCount() {
                return rightCount;
            }

            public int getErrorCount() {
                return errorCount;
            }

            public int getNodeId() {
                return nodeId;
            }

            public int getPaperId() {
                return paperId;
            }

            public int getPaperRefId() {
                return paperRefId;
            }
        }
    }
}
