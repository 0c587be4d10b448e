/*
 * Holds the whole home-page response in one object. DataBean groups the banner, exam-bank,
 * recommended-package, course, teacher and news lists, plus a single calendar entry. Each section
 * is a separate nested read-only type that carries only the fields listed for it. An absent
 * section stays null, and absent numeric fields read as 0.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 首页数据：轮播、题库、推荐、课程、师资、资讯和最近一场考试。 */
public class HomeListData {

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

        /**
         * Banners carry only an image URL; nothing in this type links a banner to a target.
         */
        private List<BannersBean> banners;
        private List<ExamsBean> exams;
        private List<RecommendsBean> recommends;
        private List<CoursesBean> courses;
        private List<TeachersBeanX> teachers;
        private List<NewsBean> news;
        /**
         * A single object rather than a list. It has the same examName and leftDays fields as
         * ExamCalendarBean entries but no date.
         */
        private CalendarBean calendar;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<ExamsBean> getExams() {
            return exams;
        }

        public List<RecommendsBean> getRecommends() {
            return recommends;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public List<TeachersBeanX> getTeachers() {
            return teachers;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public CalendarBean getCalendar() {
            return calendar;
        }

        public static class BannersBean {

            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }

        /**
         * Exam-bank product summary. id and prodId are separate fields, and the three counts give
         * exercises, past papers and mock papers.
         */
        public static class ExamsBean {

            private int id;
            private int prodId;
            private int categoryLevel2;
            private String prodName;
            private int exercisesCount;
            private int realPaperCount;
            private int mockPaperCount;
            /**
             * salesPrice is a double, so it can hold fractional amounts, unlike the integer counts
             * above.
             */
            private double salesPrice;

            public int getId() {
                return id;
            }

            public int getProdId() {
                return prodId;
            }

            public int getCategoryLevel2() {
                return categoryLevel2;
            }

            public String getProdName() {
                return prodName;
            }

            public int getExercisesCount() {
                return exercisesCount;
            }

            public int getRealPaperCount() {
                return realPaperCount;
            }

            public int getMockPaperCount() {
                return mockPaperCount;
            }

            public double getSalesPrice() {
                return salesPrice;
            }
        }

        /**
         * Recommended package with its price, class count, expiry text and teacher avatars;
         * packageType is kept as a raw int with no mapping here.
         */
        public static class RecommendsBean {

            private int prodId;
            private String prodName;
            private double salesPrice;
            private int classCount;
            private String expireDateInfo;
            private int packageType;
            /**
             * Uses TeachersBeanXX, which is a different type from the section-level TeachersBeanX
             * and holds only an avatar URL.
             */
            private List<TeachersBeanXX> teachers;

            public int getProdId() {
                return prodId;
            }

            public String getProdName() {
                return prodName;
            }

            public double getSalesPrice() {
                return salesPrice;
            }

            public int getClassCount() {
                return classCount;
            }

            public String getExpireDateInfo() {
                return expireDateInfo;
            }

            public int getPackageType() {
                return packageType;
            }

            public List<TeachersBeanXX> getTeachers() {
                return teachers;
            }

            public static class TeachersBeanXX {

                private String headImg;

                public String getHeadImg() {
                    return headImg;
                }
            }
        }

        public static class CoursesBean {

            private int prodId;
            private String prodName;
            private String coverImg;

            public int getProdId() {
                return prodId;
            }

            public String getProdName() {
                return prodName;
            }

            public String getCoverImg() {
                return coverImg;
            }
        }

        /**
         * Full teacher card for the home teacher section, with a name, a brief intro, a profession
         * and an avatar.
         */
        public static class TeachersBeanX {

            private int teacherId;
            private String tName;
            private String briefInfo;
            private String profession;
            private String headImg;

            public int getTeacherId() {
                return teacherId;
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

            public String getHeadImg() {
                return headImg;
            }
        }

        /**
         * News summary for the home page. It has categoryPath where NewsListData entries have
         * categoryName1, so the two types cannot be used in place of each other.
         */
        public static class NewsBean {

            private int id;
            private String categoryPath;
            private String modifyTime;
            private String newsTitle;
            private String coverImg;
            private int browseCount;

            public int getId() {
                return id;
            }

            public String getCategoryPath() {
                return categoryPath;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public int getBrowseCount() {
                return browseCount;
            }
        }

        /**
         * Holds a name and a days-left count; leftDays is 0 when absent, which reads the same as
         * zero days remaining.
         */
        public static class CalendarBean {

            private String examName;
            private int leftDays;

            public String getExamName() {
                return examName;
            }

            public int getLeftDays() {
                return leftDays;
            }
        }
    }
}
