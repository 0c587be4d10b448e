/*
 * Paged listening-history response. data wraps dataList, and each entry names the course, teacher
 * and resource. It also carries creation and last-update time strings, the video duration and
 * watched position, the course id and a year value. Fields are read-only after parsing.
 */
package com.eldezo.youwenedu.ui.mine.entity;

import java.util.List;

/** 听课记录分页列表返回（时长单位为秒）。 */
public class MyStudyHistoryListBean {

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

            private String createTime;
            private String lastUpdateTime;
            private String courseName;
            private String teacherName;
            private String resourceName;
            /**
             * Duration and position are both ints, so their ratio needs a cast: 300 / 1200 is 0 in
             * integer division, while 300.0 / 1200 gives 0.25.
             */
            private int videoDuration;
            private int videoCurrentTime;
            private int courseId;
            /**
             * The year is kept as a number, unlike the string times above, and reads as 0 when
             * absent.
             */
            private int yearValue;

            public String getCreateTime() {
                return createTime;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getResourceName() {
                return resourceName;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public int getVideoCurrentTime() {
                return videoCurrentTime;
            }

            public int getCourseId() {
                return courseId;
            }

            public int getYearValue() {
                return yearValue;
            }
        }
    }
}
