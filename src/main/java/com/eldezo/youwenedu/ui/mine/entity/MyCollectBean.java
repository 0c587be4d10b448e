/*
 * Paged response for favourited questions. The data object wraps dataList, and each entry gives a
 * paper type code, a group id, a question id, a question type name and the question content. All
 * values are read-only after parsing.
 */
package com.eldezo.youwenedu.ui.mine.entity;

import java.util.List;

/** 收藏的试题分页列表返回；paperType 0 章节、1 真题、2 模拟。 */
public class MyCollectBean {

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
             * Stays 0 when the key is absent, so a missing value cannot be told apart from code 0.
             */
            private int paperType;
            private int groupId;
            private int examItemId;
            private String examTypeName;
            private String content;

            public int getPaperType() {
                return paperType;
            }

            public int getGroupId() {
                return groupId;
            }

            public int getExamItemId() {
                return examItemId;
            }

            public String getExamTypeName() {
                return examTypeName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
