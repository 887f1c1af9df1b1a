/*
 * Declares Retrofit endpoints in the compiled form of Kotlin suspend functions, covering
 * smart-card lists and follows, reporter questions and answers, topic follows, AI chat sessions,
 * menus and topic indexes. Every method ends with a Continuation and returns Object, which is how
 * a Kotlin suspend function looks from Java. Retrofit sees that trailing Continuation and runs the
 * call as a coroutine, so callers must invoke these methods from a coroutine. Each result arrives
 * wrapped in NetworkResponse, so a call adapter for that type has to be registered on the Retrofit
 * instance that creates this interface.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean;
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAMoreAskBean;
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean;
import cn.com.elrotor.mobile.xhnnews.aichat.history.bean.AiChatAskContentBean;
import cn.com.elrotor.mobile.xhnnews.aichat.history.bean.AiChatHistoryBean;
import cn.com.elrotor.mobile.xhnnews.main.news.DingyueListBeanForRmt;
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean;
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean;
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionListBean;
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterAreaBean;
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterListBean;
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterQuestionListBean;
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.bean.ReporterHomeDetailBean;
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardCheckRoleBean;
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardClassifyBean;
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardDialogBean;
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardListBean;
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.MyZhuanTiFocusBean;
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardAllFocusBean;
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardMyFocusBean;
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardZhuanTiBean;
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.ZhuanTiFocusBean;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt.XhnRmtZhuanti;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface XhnRmtKotlinApiInterface {

    /**
     * 智能卡片列表
     */
    @GET("/v5/recommend/getList")
    @Nullable
    Object getRecommendList(@Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<SmartCardListBean>> callback);

    /**
     * 获取相关推荐
     */
    @GET("/v5/news/getRelatedRecommend")
    @Nullable
    Object getRelatedRecommend(@Query("tid") @Nullable String nid,
                               @NotNull Continuation<? super NetworkResponse<SmartCardListBean>> callback);

    /**
     * 智能卡片分类列表
     */
    @GET("/v5/smartcard/index")
    @Nullable
    Object getSmartCardIndex(@Query("appid") @Nullable String appid, @NotNull Continuation<? super NetworkResponse<SmartCardDialogBean>> callback);
    /**
     * 智能卡片一个类目的卡片列表（SmartCardListPageModel 调用；路径按同组接口推定）
     */
    @GET("/v5/smartcard/getList")
    @Nullable
    Object getSmartCardList(@Query("class_id") @Nullable String classId, @Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<SmartCardListBean>> callback);

    /**
     * 智能卡片分类列表
     */
    @GET("/v5/smartcard/get_sub_class")
    @Nullable
    Object getSubClass(@NotNull Continuation<? super NetworkResponse<SmartCardClassifyBean>> callback);

    /**
     * 设置用户智能卡片
     */
    @FormUrlEncoded
    @POST("/v5/smartcard/set_favorite_role")
    @Nullable
    Object setFavoriteRole(@Field("roles") @Nullable String roles, @Field("categorys") @Nullable String categorys,
                           @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> callback);
    /**
     * 获取用户智能卡片
     */
    @FormUrlEncoded
    @POST("/v5/smartcard/get_favorite_role")
    @Nullable
    Object getFavoriteRole( @Field("appid") @Nullable String appid, @NotNull Continuation<? super NetworkResponse<SmartCardCheckRoleBean>> callback);
    /**
     * 获取我的关注
     */
    @FormUrlEncoded
    @POST("/v5/smartcard/get_my_favorite")
    @Nullable
    Object getMyFavorite( @Field("appid") @Nullable String appid, @NotNull Continuation<? super NetworkResponse<SmartCardMyFocusBean>> callback);
    /**
     * 获取全部关注
     */
    @FormUrlEncoded
    @POST("/v5/smartcard/get_dingyue_all")
    @Nullable
    Object getDingyueAll( @Field("appid") @Nullable String appid, @NotNull Continuation<? super NetworkResponse<SmartCardAllFocusBean>> callback);

    /**
     * 智能卡片关键词搜索
     */
    @GET("/v5/news/get_topic_list")
    @Nullable
    Object getTopicList(@Query("keyword") @Nullable String keyword, @Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<SmartCardZhuanTiBean>> callback);

    /**
     * 获取记者问答列表
     */
    @GET("/v5/ask/getMyAskList")
    @Nullable
    Object getMyAskList(@Query("appid") @Nullable String appid, @Query("oauth_token") @Nullable String oauth_token,
                        @Query("status") @Nullable String status, @NotNull Continuation<? super NetworkResponse<QuestionListBean>> callback);
    /**
     * Sends the question text as a URL query parameter, which Retrofit percent-encodes, so long
     * questions lengthen the URL. The oauth_token also travels in the query string here. agent_id
     * uses the same parameter name as the session, delete-session and record-list methods below,
     * though those send it either as a form field or as a query parameter depending on the method.
     * The result is parsed into AiChatAMoreAskBean rather than a base response.
     */
    @GET("api/app/v1/ai/getBestSuggestedByAsk")
    @Nullable
    Object getBestSuggestedByAsk(
            @Query("agent_id") @Nullable String agent_id,
            @Query("question") @Nullable String question,
            @Query("oauth_token") @Nullable String oauth_token,
            @NotNull Continuation<? super NetworkResponse<AiChatAMoreAskBean>> callback
    );

    /**
     * 提交记者问题
     */
    @FormUrlEncoded
    @POST("/v5/ask/addAsk")
    @Nullable
    Object addAsk(@Field("appid") @Nullable String appid, @Field("title") @Nullable String title, @Field("images") @Nullable String images, @Field("videos") @Nullable String videos,
                  @Field("type") @Nullable String type, @Field("reporter_id") @Nullable String reporter_id, @Field("tid") @Nullable String tid,
                  @Field("reporters") @Nullable String reporters, @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> callback);
    /**
     * 添加记者答案评论
     */
    @FormUrlEncoded
    @POST("/v5/ask/addAskComment")
    @Nullable
    Object addAskComment(@Field("appid") @Nullable String appid, @Field("comment_id") @Nullable String comment_id, @Field("content") @Nullable String content,
                         @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> callback);

    /**
     * 获取记者列表
     */
    @GET("/v5/reporter/getList")
    @Nullable
    Object getReporterList(@Query("appid") @Nullable String appid, @Query("area_id") @Nullable String area_id,
                           @Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<ReporterListBean>> callback);

    /**
     * 获取用户记者收藏列表
     */
    @GET("/v5/reporter/getFavoriteList")
    @Nullable
    Object getReporterFavoriteList( @Query("appid") @Nullable String appid,@Query("oauth_token") @Nullable String oauth_token,
                                    @Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<ReporterListBean>> callback);


    /**
     *获取记者详情
     */
    @FormUrlEncoded
    @POST("/v5/reporter/getDetail")
    @Nullable
    Object getReporterDetail(@Field("appid") @Nullable String appid, @Field("reporter_id") @Nullable String reporter_id,
                             @NotNull Continuation<? super NetworkResponse<ReporterHomeDetailBean>> callback);
    /**
     * 记者收藏
     */
    @FormUrlEncoded
    @POST("/v5/reporter/addFavorite")
    @Nullable
    Object addReporterFavorite(@Field("appid") @Nullable String appid, @Field("reporter_id") @Nullable String reporter_id,
                               @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> callback);


    /**
     * 记者取消收藏
     */
    @FormUrlEncoded
    @POST("/v5/reporter/cancalFavorite")
    @Nullable
    Object cancelReporterFavorite( @Field("appid") @Nullable String appid,@Field("reporter_id") @Nullable String reporter_id,
                                   @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> callback);

    /**
     * 获取用户问题列表
     */
    @GET("/v5/ask/getReporterAskList")
    @Nullable
    Object getReporterAskList(@Query("appid") @Nullable String appid,@Query("reporter_id") @Nullable String reporter_id,
                              @Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<ReporterQuestionListBean>> callback);

    /**
     * 获取新闻相关回复列表
     */
    @GET("/v5/news/getAskList")
    @Nullable
    Object getAskList(@Query("appid") @Nullable String appid,@Query("tid") @Nullable String tid,
                      @Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<ReporterQuestionListBean>> callback);



    /**
     * 获取换记者列表
     */
    @GET("/v5/ask/getNewsReporter")
    @Nullable
    Object getNewsReporter(@Query("appid") @Nullable String appid, @Query("tid") @Nullable String tid, @Query("reporter_id") @Nullable String reporter_id,
                           @NotNull Continuation<? super NetworkResponse<NewsReporterBean>> callback);
    /**
     * 获取用户地区列表
     */
    @GET("/v5/reporter/getArea")
    @Nullable
    Object getReporterArea(@Query("appid") @Nullable String appid,
                           @NotNull Continuation<? super NetworkResponse<ReporterAreaBean>> callback);


    /**
     *获取专题问答详情
     */
    @GET("/v5/ask/getDetail")
    @Nullable
    Object getAskDetail(@Query("appid") @Nullable String appid, @Query("ask_id") @Nullable String ask_id,
                        @NotNull Continuation<? super NetworkResponse<QuestionDetailBean>> callback);

    @FormUrlEncoded
    @POST("/v5/topic/checkFavorite")
    @Nullable
    Object checkFavorite(@Field("id") @Nullable String id, @Field("appid") @Nullable String appid,
                         @NotNull Continuation<? super NetworkResponse<ZhuanTiFocusBean>> callback);


    @FormUrlEncoded
    @POST("/v5/topic/myTopicList")
    @Nullable
    Object getMyTopicList(@Field("appid") @Nullable String appid, @Query("page") @Nullable String page,
                          @NotNull Continuation<? super NetworkResponse<MyZhuanTiFocusBean>> callback);

    /**
     * Posts the same id and appid form fields as checkFavorite and cancelTopicFavorite. The
     * wildcard response type, NetworkResponse of some VocBaseResponse subtype, gives callers only
     * the base response, with no topic-specific payload. Parameter order is id first, then appid,
     * which is the reverse of the reporter favorite methods above.
     */
    @FormUrlEncoded
    @POST("/v5/topic/addFavorite")
    @Nullable
    Object addTopicFavorite(@Field("id") @Nullable String id, @Field("appid") @Nullable String appid,
                            @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> callback);

    /**
     * Takes id before appid, unlike addReporterFavorite and cancelReporterFavorite, which take
     * appid first. Because the parameters are plain Strings and positional, swapping the arguments
     * still compiles but sends each value under the wrong form field. Like addTopicFavorite, this
     * call returns only a base response. Any follow state a caller shows therefore has to be
     * tracked by the caller or read back with checkFavorite.
     */
    @FormUrlEncoded
    @POST("/v5/topic/cancelFavorite")
    @Nullable
    Object cancelTopicFavorite(@Field("id") @Nullable String id, @Field("appid") @Nullable String appid,
                               @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> callback);
    /**
     * 新闻稿接口
     */
    @GET("/v5/reporter/getNewsList")
    @Nullable
    Object getReporterNewsList(
        @Query("appid") @org.jetbrains.annotations.Nullable String appid,
        @Query("reporter_id") @org.jetbrains.annotations.Nullable String reporter_id,
        @Query("page") @Nullable String page,
        @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> callback
    );
    /**
     * 切换专题细节
     *
     */
    @GET("v5/topic/leaderDetail")
    @Nullable
    Object getLeaderDetail(@Query("appid") @Nullable String appid, @Query("id") @Nullable String channel_id,@NotNull Continuation<? super NetworkResponse<XhnRmtLeaderResumeBean>> callback);
    /**
     * ai聊天-Agent
     */
    @GET("api/app/v1/ai/agent")
    @Nullable
    Object getAiAgent(@NotNull Continuation<? super NetworkResponse<AiChatAgentBean>> callback);
    /**
     * ai聊天-会话列表
     */
    @FormUrlEncoded
    @POST("api/app/v1/ai/userSession")
    @Nullable
    Object getUserSession(
            @Field("agent_id") @Nullable String agent_id,
            @Field("oauth_token") @Nullable String oauth_token,
            @Field("page") @Nullable String page,
            @NotNull Continuation<? super NetworkResponse<AiChatHistoryBean>> callback);
    /**
     * ai聊天-删除会话
     */
    @DELETE("api/app/v1/ai/deleteSession")
    @Nullable
    Object deleteSession(
            @Query("agent_id") @Nullable String agent_id,
            @Query("oauth_token") @Nullable String oauth_token,
            @Query("session_id") @Nullable String session_id,
            @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> callback);
    /**
     * ai聊天-对话详细
     */
    @GET("api/app/v1/ai/qaRecordList")
    @Nullable
    Object getQaRecordList(
            @Query("agent_id") @Nullable String agent_id,
            @Query("oauth_token") @Nullable String oauth_token,
            @Query("session_id") @Nullable String session_id,
            @NotNull Continuation<? super NetworkResponse<AiChatAskContentBean>> callback);
    /**
     * 获取菜单栏
     *
     */
    @GET("v5/app/getmenu")
    @Nullable
    Object getMenu(@QueryMap @NotNull Map<String, String> params,
                   @NotNull Continuation<? super NetworkResponse<? extends DingyueListBeanForRmt>> callback);
    /**
     * 获取专题的专题列表
     *
     */
    @GET("v5/topic/index")
    @Nullable
    Object getTopicIndex(@QueryMap @NotNull Map<String, String> params,
                   @NotNull Continuation<? super NetworkResponse<XhnRmtZhuanti>> callback);
    /**
     * 获取    专题的专题列表
     *
     */
    @GET("topic/index")
    @Nullable
    Object getCloudTopicIndex(@QueryMap @NotNull Map<String, String> params,
                         @NotNull Continuation<? super NetworkResponse<XhnCloudZhuanti>> callback);


}
