/*
 * Response model for the teacher list, nested as data.dataList. Each DataListBean carries the
 * teacherId used to open the detail page, plus head image, name, brief and profession.
 */
package com.eldezo.youwenedu.teacher.entity;

import java.util.List;

/** 讲师分页列表返回。 */
public class TeacherListBean {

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

        /**
         * Also serves as the row type where a response hands these rows back directly, as the
         * teacher request in TeacherFragment does.
         */
        public static class DataListBean {

            private int teacherId;
            private String headImg;
            private String tName;
            private String briefInfo;
            private String profession;

            public int getTeacherId() {
                return teacherId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getTName() {
                return tName;
            }

            public String getBriefInfo() {
                return briefInfo;
            }

            public String getProfession() {
                return profession;
            }
        }
    }
}
