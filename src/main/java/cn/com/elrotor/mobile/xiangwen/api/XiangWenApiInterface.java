/*
 * Declares the module's Retrofit endpoints, each returning an RxJava Observable of a response
 * bean. GET calls send their arguments as query parameters. POST calls are form-encoded and put
 * their @Field values in the body. Every argument is a String, page numbers included, and most
 * calls pass authToken explicitly.
 */
package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenAddCommentBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenChannelIndexBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenInteractBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenMessageBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRealmBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRegionBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface XiangWenApiInterface {
    @GET("xw/index/getArea")
    Observable<XiangWenRegionBean> getArea();

    /**
     * Shares its path with getRealmTypes below, but sends no authToken and parses into
     * XiangWenRealmBean.
     */
    @GET("xw/question/hangye")
    Observable<XiangWenRealmBean> getRealmList(@Query("cid") String channelId);

    @GET("screen/xhnapi/getPushList")
    Observable<XiangWenHomeBean> getPushList(@Query("page") String page, @Query("authToken") String authToken);

    @FormUrlEncoded
    @POST("xw/question/addComment")
    Observable<XiangWenAddCommentBean> addQuestionComment(@Field("id") String id, @Field("content") String content, @Field("authToken") String authToken);

    /**
     * The lasttime argument is sent under the query key time.
     */
    @GET("xw/news/commentList")
    Observable<XiangWenCommentBean> getNewsCommentList(@Query("page") String page, @Query("id") String articleId, @Query("authToken") String authToken, @Query("time") String lasttime);

    /**
     * Argument order differs from listQuestions and listAreaQuestions, with hangye first here, so
     * callers must follow this signature rather than copy theirs.
     */
    @GET("xw/question/listConsume")
    Observable<XiangWenHomeBean> listConsumeQuestions(@Query("hangye") String hangye, @Query("page") String page, @Query("areaId") String areaId, @Query("isReply") String isReply, @Query("authToken") String authToken);

    /**
     * Sends twelve form fields in one body; photo and video are plain strings here, not multipart
     * file parts.
     */
    @FormUrlEncoded
    @POST("xw/question/addPost.html")
    Observable<BaseBean> submitQuestion(@Field("cid") String channelId, @Field("title") String title,
                                                @Field("content") String content, @Field("name") String name,
                                                @Field("mobile") String mobile, @Field("hangye") String hangye,
                                                @Field("areaId") String areaId, @Field("allow_contact") String allowContact,
                                                @Field("danwei") String danwei, @Field("photo") String photo,
                                                @Field("video") String video, @Field("authToken") String authToken);


    @GET("xw/shizhou/index.html")
    Observable<XiangWenCityTypeBean> getCityTypes();

    @GET("xw/person/myListMsg")
    Observable<XiangWenInteractBean> getMyMessages(@Query("page") String page, @Query("authToken") String authToken);

    /**
     * Posts id, type and authToken; the Java name clientType goes out as type.
     */
    @FormUrlEncoded
    @POST("xw/person/AddCheckFav")
    Observable<XiangWenFollowBean> checkFavorite(@Field("id") String id, @Field("type") String clientType, @Field("authToken") String authToken);

    @GET("xw/question/commentList")
    Observable<XiangWenCommentBean> getQuestionCommentList(@Query("page") String page, @Query("id") String questionId, @Query("authToken") String authToken, @Query("time") String time);

    /**
     * Takes the same arguments in the same order as listAreaQuestions; only the path differs.
     */
    @GET("xw/question/listQue")
    Observable<XiangWenHomeBean> listQuestions(@Query("page") String page, @Query("areaId") String areaId, @Query("hangye") String hangye, @Query("isReply") String isReply, @Query("authToken") String authToken);

    @GET("xw/question/hangye")
    Observable<CustomerProtectionTypeBean> getRealmTypes(@Query("cid") String cid, @Query("authToken") String authToken);

    @GET("xw/person/myListQue")
    Observable<XiangWenHomeBean> getMyQuestions(@Query("page") String page, @Query("lasttime") String lasttime, @Query("authToken") String authToken);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * on the base URL, unlike the relative paths elsewhere here.
     */
    @GET("/usergrow/api/{version}/message/tagType")
    Observable<XiangWenMessageBean> getMessageTagType(@Path("version") String version,
                                                @Query("appid") String appId,
                                                @Query("message_type_id") String messageTypeId,
                                                @Query("user_id") String userId);

    @GET("xw/question/listArea")
    Observable<XiangWenHomeBean> listAreaQuestions(@Query("page") String page, @Query("areaId") String areaId, @Query("hangye") String hangye, @Query("isReply") String isReply, @Query("authToken") String authToken);

    /**
     * getPushList, getSpecialList, getReplyList and getChannelIndex share the screen/xhnapi prefix
     * and send only page and authToken.
     */
    @GET("screen/xhnapi/getSpecialList")
    Observable<XiangWenHomeBean> getSpecialList(@Query("page") String page, @Query("authToken") String authToken);

    /**
     * Pages by both page and lasttime, like getMyQuestions, getMyFavoriteQuestions and
     * getIndexList.
     */
    @GET("xw/question/fankui")
    Observable<XiangWenHomeBean> getFeedbackList(@Query("page") String page, @Query("lasttime") String lasttime, @Query("authToken") String authToken);

    @GET("screen/xhnapi/getReplyList")
    Observable<XiangWenHomeBean> getReplyList(@Query("page") String page, @Query("authToken") String authToken);

    /**
     * The only call here that takes a page argument but sends no authToken.
     */
    @GET("xw/question/componentList")
    Observable<XiangWenHomeBean> getComponentList(@Query("page") String page, @Query("tsFrom") String tsFrom);

    /**
     * The Java name oauthToken is sent under the query key authToken, as in the other calls.
     */
    @GET("xw/person/componentList")
    Observable<XiangWenHomeBean> getUserComponentList(@Query("page") String page, @Query("authToken") String oauthToken, @Query("tsFrom") String tsFrom);

    /**
     * Same form fields and response bean as addQuestionComment; only the path differs.
     */
    @FormUrlEncoded
    @POST("xw/news/addComment")
    Observable<XiangWenAddCommentBean> addNewsComment(@Field("id") String id, @Field("content") String content, @Field("authToken") String authToken);

    @GET("screen/xhnapi/getIndex")
    Observable<XiangWenChannelIndexBean> getChannelIndex(@Query("page") String page, @Query("authToken") String authToken);

    @GET("xw/person/myFavQue")
    Observable<XiangWenHomeBean> getMyFavoriteQuestions(@Query("page") String page, @Query("lasttime") String lasttime, @Query("authToken") String authToken);

    /**
     * Parses into XiangWenInteractBean, like getMyMessages, rather than XiangWenHomeBean.
     */
    @GET("xw/person/myGovComment")
    Observable<XiangWenInteractBean> getMyGovComments(@Query("page") String page, @Query("authToken") String authToken);

    @GET("xw/index/index.html")
    Observable<XiangWenHomeBean> getIndexList(@Query("page") String page, @Query("lasttime") String lasttime, @Query("authToken") String authToken);

    /**
     * Returns a count bean for one id and type rather than a paged list.
     */
    @GET("xw/index/getSumCount")
    Observable<XiangWenCommentNumBean> getCommentCount(@Query("id") String id, @Query("type") String type, @Query("authToken") String authToken);

    /**
     * categoryId and page select the list, which parses into ReporterActionBean.
     */
    @GET("xw/news/lists.html")
    Observable<ReporterActionBean> getNewsLists(@Query("categoryId") String categoryId, @Query("page") String page, @Query("authToken") String authToken);

    /**
     * Form fields and response bean match checkFavorite; only the path differs.
     */
    @FormUrlEncoded
    @POST("xw/person/addFavPost")
    Observable<XiangWenFollowBean> addFavorite(@Field("id") String id, @Field("type") String clientType, @Field("authToken") String authToken);
}
