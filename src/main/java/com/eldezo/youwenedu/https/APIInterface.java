/*
 * Declares the Retrofit endpoints the app calls. Each method only builds a Call<T>, and nothing
 * reaches the network until the caller runs execute or enqueue on it. The @POST methods pair a
 * fixed path, resolved against the Retrofit base URL, with a RequestBody the caller has already
 * encoded. Every @GET method instead takes its whole address through @Url, so callers build the
 * path and query string themselves. Replies become the named bean types through the converter set
 * on the Retrofit instance, except the two streaming downloads, which return the raw ResponseBody.
 * download also sends its first argument as the Range header, so a value such as "bytes=1024-"
 * asks for everything after the first 1024 bytes.
 */
package com.eldezo.youwenedu.https;

import com.eldezo.youwenedu.teacher.entity.TeacherCourseBean;
import com.eldezo.youwenedu.teacher.entity.TeacherInfoBean;
import com.eldezo.youwenedu.teacher.entity.TeacherListBean;
import com.eldezo.youwenedu.ui.home.entity.ExamCalendarBean;
import com.eldezo.youwenedu.ui.home.entity.ExamGuideBean;
import com.eldezo.youwenedu.ui.home.entity.ExamPagersBean;
import com.eldezo.youwenedu.ui.home.entity.HomeAnswerBean;
import com.eldezo.youwenedu.ui.home.entity.HomeListData;
import com.eldezo.youwenedu.ui.home.entity.HomeTitleBean;
import com.eldezo.youwenedu.ui.home.entity.NewsBannerBean;
import com.eldezo.youwenedu.ui.home.entity.NewsDescData;
import com.eldezo.youwenedu.ui.home.entity.NewsListData;
import com.eldezo.youwenedu.ui.home.entity.NewsRecommendBean;
import com.eldezo.youwenedu.ui.home.entity.QsDetailCommentListBean;
import com.eldezo.youwenedu.ui.home.entity.QuestionDetailInfoBean;
import com.eldezo.youwenedu.ui.home.entity.QuestionReplyBean;
import com.eldezo.youwenedu.ui.home.entity.QuestionReplyListBean;
import com.eldezo.youwenedu.ui.home.entity.QuestionTypeBean;
import com.eldezo.youwenedu.ui.home.entity.QuestionUpAndDownBean;
import com.eldezo.youwenedu.ui.home.entity.SearchHotBean;
import com.eldezo.youwenedu.ui.home.entity.ShoppingOrderInfoBean;
import com.eldezo.youwenedu.ui.home.entity.ShoppingSaveBean;
import com.eldezo.youwenedu.ui.home.entity.UpdateVersionBean;
import com.eldezo.youwenedu.ui.lession.entity.AnswerDetailBean;
import com.eldezo.youwenedu.ui.lession.entity.CategoryLevelTwoBean;
import com.eldezo.youwenedu.ui.lession.entity.LessionInfoData;
import com.eldezo.youwenedu.ui.lession.entity.LessionInfoListData;
import com.eldezo.youwenedu.ui.lession.entity.LessionListBean;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.lession.entity.LessionSubjctCategoryBean;
import com.eldezo.youwenedu.ui.lession.entity.LessionTeacherBean;
import com.eldezo.youwenedu.ui.lession.entity.ShoppingListBean;
import com.eldezo.youwenedu.ui.mine.entity.DoExceriseBean;
import com.eldezo.youwenedu.ui.mine.entity.DownloadInfoBean;
import com.eldezo.youwenedu.ui.mine.entity.ImCodeData;
import com.eldezo.youwenedu.ui.mine.entity.LoginData;
import com.eldezo.youwenedu.ui.mine.entity.MemberInfoBean;
import com.eldezo.youwenedu.ui.mine.entity.MyCollectBean;
import com.eldezo.youwenedu.ui.mine.entity.MyCourseCommentListBean;
import com.eldezo.youwenedu.ui.mine.entity.MyExamCommentListBean;
import com.eldezo.youwenedu.ui.mine.entity.MyOrderListBean;
import com.eldezo.youwenedu.ui.mine.entity.MyStudyHistoryListBean;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.ui.mine.entity.UserCodeData;
import com.eldezo.youwenedu.ui.mine.entity.UserInfoData;
import com.eldezo.youwenedu.ui.mine.entity.VideoSourceBean;
import com.eldezo.youwenedu.ui.mine.entity.WrongQuestionBean;
import com.eldezo.youwenedu.ui.study.entity.LastLearnStudyBean;
import com.eldezo.youwenedu.ui.study.entity.MyCourseBean;
import com.eldezo.youwenedu.ui.study.entity.MyStudyCourseBean;
import com.eldezo.youwenedu.ui.tiku.entity.AnswerCardBean;
import com.eldezo.youwenedu.ui.tiku.entity.ExamDateDetailBean;
import com.eldezo.youwenedu.ui.tiku.entity.ExamScoreBean;
import com.eldezo.youwenedu.ui.tiku.entity.ExercisesCategoryBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIInterface {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path rather than
     * replacing that path; the same holds for every fixed path below.
     */
    @POST("agency/core/member/login")
    Call<LoginData> login(@Body RequestBody body);

    /**
     * Most POST calls here, and several GETs, share the ResentPswData reply type, so a change to
     * that class affects all of them at once.
     */
    @POST("agency/core/member/password/change")
    Call<ResentPswData> resentPsw(@Body RequestBody body);

    //验证码
    @POST("agency/core/captcha/sms")
    Call<ResentPswData> vCodeSms(@Body RequestBody body);

    @GET()
    Call<DownloadInfoBean> downloadInfo(@Url String url);

    @POST("agency/core/member/update")
    Call<ResentPswData> changeMemberInfo(@Body RequestBody body);

    @GET()
    Call<MemberInfoBean> getMemberInfo(@Url String url);

    /**
     * This is a GET with no body, so anything identifying the session must travel in the URL or in
     * headers added by the HTTP client.
     */
    @GET()
    Call<ResentPswData> loginOut(@Url String url);

    @GET()
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @GET()
    Call<VideoSourceBean> getVideoSourceDate(@Url String url);

    /**
     * The check posts to cart/prod/check and add posts to cart/add; both return only the shared
     * status reply.
     */
    @POST("agency/core/cart/prod/check")
    Call<ResentPswData> shopCarCheck(@Body RequestBody body);

    @POST("agency/core/cart/add")
    Call<ResentPswData> addShopCar(@Body RequestBody body);

    @GET()
    Call<ShoppingOrderInfoBean> getShopCarInfo(@Url String url);

    @GET()
    Call<ShoppingListBean> getShopCarList(@Url String url);

    @GET()
    Call<MyOrderListBean> getOrderList(@Url String url);

    /**
     * saveShopCar and createOrderShopCar both return ShoppingSaveBean, so the two calls parse the
     * same reply shape.
     */
    @GET()
    Call<ShoppingSaveBean> saveShopCar(@Url String url);

    /**
     * OrderCancel and OrderDelete return only the shared status reply; the order they act on can
     * only be named inside the URL.
     */
    @GET()
    Call<ResentPswData> OrderCancel(@Url String url);

    @GET()
    Call<ResentPswData> OrderDelete(@Url String url);

    @GET()
    Call<ShoppingSaveBean> createOrderShopCar(@Url String url);

    @GET()
    Call<CategoryLevelTwoBean> getCategoryLevelTwo(@Url String url);

    @GET()
    Call<LessionListBean> getLessionList(@Url String url);

    @GET()
    Call<LessionTeacherBean> getLessionTeacher(@Url String url);

    @GET()
    Call<LessionInfoData> getLessionDesc(@Url String url);

    @GET()
    Call<LessionInfoListData> getLessionListDesc(@Url String url);

    /**
     * keywordSave posts the caller's body to search/save and gets back only the shared status
     * reply.
     */
    @POST("agency/core/search/save")
    Call<ResentPswData> keywordSave(@Body RequestBody body);

    @GET()
    Call<LessionSubjctCategoryBean> getLessionSubjectCategoryList(@Url String url);

    //按条件获取搜索热词
    @GET()
    Call<SearchHotBean> getSearchHotList(@Url String url);

    @GET()
    Call<MyCollectBean> getCollectList(@Url String url);

    @GET()
    Call<WrongQuestionBean> getWrongQuestionList(@Url String url);

    @GET()
    Call<QuestionTypeBean> getQuestionTypeList(@Url String url);

    @GET()
    Call<ResentPswData> WrongQuestionDelete(@Url String url);

    @GET()
    Call<HomeListData> getHomeList(@Url String url);

    @GET()
    Call<HomeTitleBean> getHomeTabList(@Url String url);

    /**
     * This path sits under product/ rather than agency/core/, yet both prefixes resolve against
     * the same base URL.
     */
    @POST("product/exam/single/do")
    Call<ResentPswData> singleExamCommit(@Body RequestBody body);

    @GET()
    Call<TeacherListBean> teacherList(@Url String url);

    @GET()
    Call<TeacherInfoBean> teacherInfo(@Url String url);

    @GET()
    Call<TeacherCourseBean> teacherCourse(@Url String url);

    @GET()
    Call<ExamDateDetailBean> getExamDate(@Url String url);

    @GET()
    Call<LessionPlayBean> getLessionPayDate(@Url String url);

    @GET()
    Call<ResentPswData> examFavorite(@Url String url);

    @GET()
    Call<ResentPswData> upDownLikes(@Url String url);

    @GET()
    Call<MyStudyHistoryListBean> getMyStudyHistoryList(@Url String url);

    @GET()
    Call<MyCourseBean> myCourse(@Url String url);

    @GET()
    Call<MyStudyCourseBean> myCourseDate(@Url String url);

    @GET()
    Call<ExamScoreBean> getExamReport(@Url String url);

    @GET()
    Call<LastLearnStudyBean> lastLearnStudy(@Url String url);

    /**
     * getAnswerCardList, examSubmit and examRedo all return AnswerCardBean, so a submit or redo
     * reply has the same shape as a plain card listing.
     */
    @GET()
    Call<AnswerCardBean> getAnswerCardList(@Url String url);

    @GET()
    Call<AnswerCardBean> examSubmit(@Url String url);

    @GET()
    Call<AnswerCardBean> examRedo(@Url String url);

    @GET()
    Call<ExamCalendarBean> ExamCalendarList(@Url String url);

    @GET()
    Call<ExamGuideBean> ExamGuideList(@Url String url);

    @GET()
    Call<NewsBannerBean> NewsBannerBean(@Url String url);

    @GET()
    Call<NewsListData> NewsPageInfo(@Url String url);

    @GET()
    Call<NewsRecommendBean> NewsRecommendInfo(@Url String url);

    //资讯详情
    @GET()
    Call<NewsDescData> NewsDescDataInfo(@Url String url);

    @GET()
    Call<ResentPswData> checkNumber(@Url String url);

    /**
     * This posts to pwd/reset, a different path from the password/change one used by resentPsw,
     * although both return the shared status reply.
     */
    @POST("agency/core/member/pwd/reset")
    Call<ResentPswData> resetPassword(@Body RequestBody body);

    /**
     * It posts the caller's body to the single video-log save path and gets back only the shared
     * status reply; productVideoLogBatchSave posts to the batch path instead.
     */
    @POST("product/video/log/save")
    Call<ResentPswData> getVideoProgress(@Body RequestBody body);

    @POST("product/video/log/batch/save")
    Call<ResentPswData> productVideoLogBatchSave(@Body RequestBody body);

    @GET()
    Call<QuestionDetailInfoBean> QuestionDetailInfo(@Url String url);

    @GET()
    Call<QsDetailCommentListBean> QuestionDetailList(@Url String url);

    /**
     * Unlike questionSave, which returns the shared status reply, this save returns its own
     * QuestionReplyBean.
     */
    @POST("agency/core/qa/reply/save")
    Call<QuestionReplyBean> QuestionReply(@Body RequestBody body);

    @GET()
    Call<ResentPswData> QuestionCollect(@Url String url);

    @GET()
    Call<QuestionUpAndDownBean> QuestionUpAndDown(@Url String url);

    @GET()
    Call<QuestionReplyListBean> QuestionReplyList(@Url String url);

    /**
     * QuestionSearchList and getLastQuestion share HomeAnswerBean, so both calls parse the same
     * reply shape.
     */
    @GET()
    Call<HomeAnswerBean> QuestionSearchList(@Url String url);

    @POST("agency/core/qa/save")
    Call<ResentPswData> questionSave(@Body RequestBody body);

    @GET()
    Call<MyExamCommentListBean> MyExamCommentList(@Url String url);

    @GET()
    Call<MyCourseCommentListBean> MyCourseCommentList(@Url String url);

    //评论
    @POST("product/comment/save")
    Call<ResentPswData> comitContent(@Body RequestBody body);

    @GET()
    Call<ResentPswData> MyCourseCommentDelete(@Url String url);

    /**
     * singleEasyAnswerCommit posts one answer to answer/save and easyAnswerCommit posts to
     * answer/batch/save; the caller's body must match the path it targets.
     */
    @POST("product/exam/question/answer/save")
    Call<ResentPswData> singleEasyAnswerCommit(@Body RequestBody body);

    @POST("product/exam/question/answer/batch/save")
    Call<ResentPswData> easyAnswerCommit(@Body RequestBody body);

    //查询当前题目提交的答案
    @GET()
    Call<DoExceriseBean> getDoExerciseList(@Url String url);

    //文件下载
    @GET()
    @Streaming
    Call<ResponseBody> download(@Header("RANGE") String start, @Url String url);


    //更新版本
    @GET()
    Call<UpdateVersionBean> updateVersion(@Url String url);

    @GET()
    Call<HomeAnswerBean> getLastQuestion(@Url String url);

    /**
     * errorSave posts to exam/error/save, under the same product/ prefix as the other exam writes.
     */
    @POST("product/exam/error/save")
    Call<ResentPswData> errorSave(@Body RequestBody body);

    /**
     * Password recovery looks the member up by account and image code, all in the URL.
     */
    @GET()
    Call<UserInfoData> getInfoByAccount(@Url String url);

    @GET
    Call<UserCodeData> getVerCode(@Url String url);

    //获取im
    @GET()
    Call<ImCodeData> getImCode(@Url String url);

    @GET()
    Call<ExamPagersBean> getExamList(@Url String url);

    /**
     * getExamList and getExamCategory return different beans; the URL passed decides which
     * resource each one fetches.
     */
    @GET()
    Call<ExercisesCategoryBean> getExamCategory(@Url String url);

    //关于试卷的详情页面接口
    @GET()
    Call<AnswerDetailBean> getLessionContentList(@Url String url);
}
