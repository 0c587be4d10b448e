/*
 * Collects the server endpoint URLs used by the app's network calls, plus the JSON media type used
 * to label request bodies. All addresses but getimcode are absolute URLs on one host under /api;
 * getimcode is a bare path. URLs that end in an open query parameter such as ?reportId= or
 * currPage= are prefixes: the caller appends the value by string concatenation. The address fields
 * are public static and not final, so any code can reassign one at runtime and every later reader
 * then gets the new value. Several names hold the same URL as another name.
 */
package com.eldezo.youwenedu.constants;

import okhttp3.MediaType;

/**
 * 接口地址
 */
public class IAdress {
    /**
     * OkHttp media type for JSON request bodies with a UTF-8 charset, parsed once when the class
     * loads; the string is well-formed, so parse returns a usable type.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    //获取验证码
    public static String imcode = "https://admin.eduapp.example/api/agency/core/captcha/image";
    /**
     * Path only, with no host; it equals the tail of imcode after the /api part, so a base address
     * must be prepended before it can be requested.
     */
    public static String getimcode = "/agency/core/captcha/image";
    public static String login = "https://admin.eduapp.example/api/agency/core/member/login";
    public static String proje = "https://admin.eduapp.example/api//sys/province/getByParentId";
    public static String userInfo = "https://admin.eduapp.example/api/agency/core/member/password/getInfoByAccount";
    public static String getCode = "https://admin.eduapp.example/api/agency/core/member/password/getCode";
    public static String resentPsw = "https://admin.eduapp.example/api/agency/core/member/password/change";
    /**
     * Prefix ending in mobile=; the phone number to check is appended, so checkNum plus a number
     * forms the full request address.
     */
    public static String checkNum = "https://admin.eduapp.example/api/agency/core/member/mobile/exist?mobile=";
    public static String lastLearnStudy = "https://admin.eduapp.example/api/product/video/learn/last";
    /**
     * The level-one category id is appended after categoryLevel1= to pick which home page data
     * comes back.
     */
    public static String homeList = "https://admin.eduapp.example/api/agency/core/app/index?categoryLevel1=";
    public static String lessionList = "https://admin.eduapp.example/api/product/agency/prod/list";
    public static String lessionCategory = "https://admin.eduapp.example/api/product/agency/category/getByParentId";
    public static String lessionAgencyCategory = "https://admin.eduapp.example/api/product/agency/categories";
    /**
     * The course node id is appended after nodeId=; appending 12 gives a URL ending in nodeId=12.
     */
    public static String lessionCoursePlay = "https://admin.eduapp.example/api/product/category/video/list/v2?nodeId=";
    public static String lessionContentList = "https://admin.eduapp.example/api/product/comment/list";
    public static String examList = "https://admin.eduapp.example/api/product/exam/paper/list";
    public static String answerCardList = "https://admin.eduapp.example/api/product/exam/do/cards";
    /**
     * The id of the wrong-answer library is appended after libId=.
     */
    public static String answerErrorCardList = "https://admin.eduapp.example/api/product/exam/do/error/cards?libId=";
    /**
     * The id of the attempt's report is appended after reportId= when the answers are sent.
     */
    public static String examSubmit = "https://admin.eduapp.example/api/product/exam/do/submit?reportId=";
    /**
     * Same submit path as examSubmit; only the query name differs, and the wrong-answer library id
     * is appended after fromErrorLibId=.
     */
    public static String examErrorSubmit = "https://admin.eduapp.example/api/product/exam/do/submit?fromErrorLibId=";
    /**
     * The report id is appended to fetch the result of one attempt.
     */
    public static String getExamReport = "https://admin.eduapp.example/api/product/exam/do/report/get?reportId=";
    public static String examRedo = "https://admin.eduapp.example/api/product/exam/redo";
    public static String lessionLikes = "https://admin.eduapp.example/api/product/comment/like";
    public static String shopCarList = "https://admin.eduapp.example/api/agency/core/cart/list";
    public static String addShopCar = "https://admin.eduapp.example/api/agency/core/cart/add";
    /**
     * The level is fixed at 1 inside the URL, so nothing is appended before use.
     */
    public static String homeTabList = "https://admin.eduapp.example/api/product/agency/category/list?nodeLevel=1";
    public static String lessionResoursePlay = "https://admin.eduapp.example/api/product/resource/src";
    public static String lessionVideoProgress = "https://admin.eduapp.example/api/product/video/log/save";
    public static String createOrderShopCar = "https://admin.eduapp.example/api/agency/core/order/create/now";
    public static String lessionInfo = "https://admin.eduapp.example/api/product/agency/package/info";
    public static String deleteShopCar = "https://admin.eduapp.example/api/agency/core/cart/delete";
    public static String MyOrderList = "https://admin.eduapp.example/api/agency/core/member/orders/v2";
    public static String OrderCancel = "https://admin.eduapp.example/api/agency/core/order/cancel";
    public static String OrderDelete = "https://admin.eduapp.example/api/agency/core/order/delete";
    public static String saveShopCar = "https://admin.eduapp.example/api/agency/core/cart/order/save";
    public static String getShopCarInfo = "https://admin.eduapp.example/api/agency/core/order/getByOrderId";
    public static String packageList = "https://admin.eduapp.example/api/product/agency/package/courses";
    public static String newAsk = "https://admin.eduapp.example/api/agency/core/qa/applet/latest/ask";
    public static String recentlyAsk = "https://admin.eduapp.example/api/agency/core/qa/applet/pageInfo";
    public static String myAsk = "https://admin.eduapp.example/api/agency/core/qa/applet/my/ask";
    public static String askDesc = "https://admin.eduapp.example/api/agency/core/qa/getQaDetails";
    public static String askCategoryList = "https://admin.eduapp.example/api/agency/core/qa/type/list";
    public static String postMessage = "https://admin.eduapp.example/api/agency/core/qa/save";
    public static String replyMessage = "https://admin.eduapp.example/api/agency/core/qa/reply/save";
    public static String newsList = "https://admin.eduapp.example/api//agency/core/news/pageInfo";
    public static String newsDesc = "https://admin.eduapp.example/api/agency/core/news/getById";
    public static String newsBanner = "https://admin.eduapp.example/api/agency/core/news/index/slide";
    public static String newsCommend = "https://admin.eduapp.example/api/agency/core/news/related";
    public static String examDateDetail = "https://admin.eduapp.example/api/product/agency/exam/getByProdId";
    /**
     * The exam library id is appended after examLibId=.
     */
    public static String exercisesCategory = "https://admin.eduapp.example/api/product/exam/exercises/category/v2?examLibId=";
    public static String examFavorite = "https://admin.eduapp.example/api/product/exam/favorite";
    public static String myPackages = "https://admin.eduapp.example/api/agency/core/member/packages";
    public static String myLesionList = "https://admin.eduapp.example/api/agency/core/member/course/data";
    /**
     * Holds the same URL as myPackages, so both names reach one endpoint.
     */
    public static String myPackagesDateList = "https://admin.eduapp.example/api/agency/core/member/packages";
    /**
     * The level-one category value is appended after category1=.
     */
    public static String myPackagesList = "https://admin.eduapp.example/api/agency/core/member/learn/courses?category1=";
    public static String myCourse = "https://admin.eduapp.example/api/agency/core/member/course/list";
    public static String myExams = "https://admin.eduapp.example/api/agency/core/member/exams";
    public static String memberInfo = "https://admin.eduapp.example/api/agency/core/member/base/info2";
    /**
     * Page size is fixed at 10 in the URL and the page number is appended; appending 3 asks for
     * page 3 with 10 entries per page.
     */
    public static String myStudyHistoryList = "https://admin.eduapp.example/api/product/video/log/pageInfo?pageSize=10&currPage=";
    public static String searchHotList = "https://admin.eduapp.example/api/agency/core/search/pageInfo";
    /**
     * The page number is appended after currPage=; no page size is set in the URL.
     */
    public static String DoExcerise = "https://admin.eduapp.example/api/product/exam/do/report/pageInfo?currPage=";
    public static String MyCollectList = "https://admin.eduapp.example/api/product/exam/favorite/my";
    public static String logOut = "https://admin.eduapp.example/api/agency/core/member/logout";
    public static String teachList = "https://admin.eduapp.example/api/product/agency/teacher/pageInfo";
    public static String teachInfo = "https://admin.eduapp.example/api/product/teacher/info";
    public static String getByTeacherId = "https://admin.eduapp.example/api/product/course/getByTeacherId";
    /**
     * Holds the same URL as askCategoryList.
     */
    public static String getQuestionTypeList = "https://admin.eduapp.example/api/agency/core/qa/type/list";
    /**
     * Holds the same URL as newAsk.
     */
    public static String lastPostmanQuestion = "https://admin.eduapp.example/api/agency/core/qa/applet/latest/ask";
    /**
     * Holds the same URL as recentlyAsk.
     */
    public static String lastPostmanAnswer = "https://admin.eduapp.example/api/agency/core/qa/applet/pageInfo";
    /**
     * Holds the same URL as myAsk.
     */
    public static String MyQuestionAndAnswer = "https://admin.eduapp.example/api/agency/core/qa/applet/my/ask";
    public static String QuestionDetailInfo = "https://admin.eduapp.example/api/agency/core/qa/getById";
    public static String QuestionDetailList = "https://admin.eduapp.example/api/agency/core/qa/answer/list";
    public static String QuestionDetailLike = "https://admin.eduapp.example/api/agency/core/qa/like";
    public static String QuestionCollect = "https://admin.eduapp.example/api/agency/core/qa/favorite";
    public static String QuestionReplyInfo = "https://admin.eduapp.example/api/agency/core/qa/answer/reply/pageInfo";
    public static String QuestionSearchList = "https://admin.eduapp.example/api/agency/core/qa/applet/pageList";
    public static String QuestionMyCollect = "https://admin.eduapp.example/api/agency/core/qa/favorite/my";

    public static String MyExamCommentList = "https://admin.eduapp.example/api/product/exam/comment/my";
    public static String MyCourseCommentList = "https://admin.eduapp.example/api/product/course/comment/my";
    /**
     * Course comments are removed through the shared product/comment/delete path, while exam
     * comments use their own path on the next line.
     */
    public static String MyCourseCommentDelete = "https://admin.eduapp.example/api/product/comment/delete";
    public static String MyExamCommentDelete = "https://admin.eduapp.example/api/product/exam/comment/delete";
    public static String MyQuestionReply = "https://admin.eduapp.example/api/agency/core/qa/my/reply";
    public static String MyQuestionDelete = "https://admin.eduapp.example/api/agency/core/qa/delete";

    /**
     * The course id is appended after courseId= to list that course's year entries.
     */
    public static String CategoryLevelTwo = "https://admin.eduapp.example/api/product/category/year-course/v2?courseId=";

    /**
     * No query slot here: the URL is used as it stands.
     */
    public static String CourseCategory = "https://admin.eduapp.example/api/product/agency/industry-category";

    //资料下载token
    public static String getDownloadInfo = "https://admin.eduapp.example/api/file/security/download/ossInfo";

    //版本更新
    public static String UpdateVersion = "https://admin.eduapp.example/api/agency/core/app/version/latest?appType=android&packageName=com.eldezo.youwenedu";

    //获取直播账户
    public static String LiveAccountInfo = "https://admin.eduapp.example/api/product/live/account/info?custom=";

    //获取直播频道
    public static String LiveChannelId = "https://admin.eduapp.example/api/product/live/course/channelId?liveId=";

    //直播列表
    public static String LiveCourseList = "https://admin.eduapp.example/api/product/live/course/pageInfo";

    //直播权限
    public static String LiveCourseAuth = "https://admin.eduapp.example/api/product/live/course/auth";

    //我的错题--按课程分类
    public static String MyWrongQuestionList = "https://admin.eduapp.example/api/product/exam/do/error/groups";

    //删除错题
    public static String MyWrongQuestionRemove = "https://admin.eduapp.example/api/product/exam/do/error/remove?examItemId=";

    //师资力量
    public static String LessionTeacher = "https://admin.eduapp.example/api/product/teacher/course-year?nodeId=";

    //考试日历
    public static String ExamCalendar = "https://admin.eduapp.example/api/product/exam/calendar/list";

    //考试考务指南
    public static String ExamGudide = "https://admin.eduapp.example/api/agency/core/news/pageInfo?currPage=";

}
