/*
 * Declares the Retrofit endpoints behind several home news lists: push, 24-hour, editor, city and
 * aggregate pages, plus videos, topics, favourites, reading history, voting, feedback and smart
 * refresh. newsFeedback and setVote return RxJava Observables. Every other method takes a trailing
 * Kotlin Continuation and returns Object, so Kotlin callers invoke it as a suspend function and
 * receive a NetworkResponse wrapping the parsed bean. The nested DefaultImpls helpers fill in
 * Kotlin default argument values chosen by a bitmask and then forward to the matching interface
 * method.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.common.api.zimeitihao.JinRiLaPingBean;
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtCollectionVideoData;
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean;
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean;
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtTuiJianVideoData;

import com.evnedor.wxhn.newslist.home.airefresh.AiRefreshBean;
import com.evnedor.wxhn.newslist.home.views.newsnormal.audio.NewsAudioListBean;
import com.evnedor.wxhn.newslist.home.views.vote.beans.VoteBean;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface NewsListModuleXhnRmtApiInterface {

    /**
     * 快话题列表
     *
     * @param appid
     * @param topic_id 话题id
     * @param page     分页
     * @param continuation
     * @return
     */
    @GET("v5/fastTopic/getList")
    @Nullable
    Object getFastTopicList(@Nullable @Query("appid") String appid, @Nullable @Query("topic_id") String topic_id, @Nullable @Query("page") String page, @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);

    /**
     * push列表
     *
     * @param page
     * @param timestamp
     * @param no_plus    　是否去掉plus数据
     * @param continuation
     * @return
     */

    @GET("v5/xhnpushmanage/getPushList")
    @Nullable
    Object getPushList(@Nullable @Query("page") String page, @Nullable @Query("timestamp") String timestamp, @Nullable @Query("donotneedplus") String no_plus, @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);


    /**
     * 新闻反馈
     *
     * @param appid
     * @param tid
     * @param feedtype    反馈类型
     * @param oauth_token 用户token
     * @return
     */
    @FormUrlEncoded
    @POST("v5/user/newsfeedback")
    @Nullable
    Observable<VocBaseResponse> newsFeedback(@Nullable @Field("appid") String appid, @Nullable @Field("tid") String tid, @Nullable @Field("feedtype") String feedtype, @Nullable @Field("oauth_token") String oauth_token);


    /**
     * 首页－推荐－modules列表
     *
     * @param pageId
     * @param appid
     * @param page
     * @param is_h5
     * @param adviceId
     * @param list_version 爱推荐版本号
     * @param pageSize     分页大小
     * @return
     */
    @GET("v5/xhn/geth5data")
    @Nullable
    Object getH5Data(@Query("page_id") @Nullable String pageId,
                     @Query("appid") @Nullable String appid,
                     @Query("page") @Nullable String page,
                     @Query("is_h5") @Nullable String is_h5,
                     @Query("adviceid") @Nullable String adviceId,
                     @Query("list_version") @Nullable String list_version,
                     @Query("pagesize") @Nullable String pageSize,
                     @NotNull Continuation<? super NetworkResponse<XhnRmtPageNewsListBean>> continuation);


    /**
     * 首页－推荐－列表 版本号调用接口版本
     *
     * @param list_version 列表编号，当用户刷新时使用上一次的列表编号，不同的列表编号会返回不同的数据
     * @param page         新闻列表分页
     * @param appid        appid
     * @param classids     频道间用逗号分割
     * @param continuation
     * @return
     */

    @GET("v5/news/getlist")
    @Nullable
    Object getNewsList(@Nullable @Query("list_version") String list_version,
                       @Nullable @Query("classid") String classid,
                       @Nullable @Query("appid") String appid,
                       @Nullable @Query("page") String page,
                       @Nullable @Query("classids") String classids,
                       @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);


    /**
     * 首页－24h
     *
     * @param page       新闻列表分页
     * @param timestamp  上一次加载的最后一条数据时间戳gettime
     * @param continuation
     * @return
     */
    @GET("v5/xhnjuhe/getHour24")
    @Nullable
    Object getHour24NewsList(@Nullable @Query("page") String page, @Nullable @Query("timestamp") String timestamp, @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);


    /**
     * 音频播报列表
     *
     * @param appid
     * @param classid
     * @param tid
     * @param continuation
     * @return
     */
    @GET("/v5/broadcast/indexBroadcast")
    @Nullable
    Object getIndexBroadcast(@Nullable @Query("appid") String appid, @Nullable @Query("classid") String classid, @Nullable @Query("tid") String tid, @NotNull Continuation<? super NetworkResponse<NewsAudioListBean>> continuation);


    /**
     * 首页－推荐视频列表
     *
     * @param tid
     * @param continuation
     * @return
     */
    @GET("v5/video/getlists")
    @Nullable
    Object getTuijianVideoList(@Nullable @Query("tid") String tid, @NotNull Continuation<? super NetworkResponse<XhnRmtTuiJianVideoData>> continuation);

    /**
     * 首页－媒体号等聚合页
     *
     * @param juhe_id   聚合页id
     * @param page      新闻列表分页
     * @param timestamp 上一次加载的最后一条数据时间戳
     * @param no_plus
     * @param continuation
     * @return
     */
    @GET("v5/xhnjuhe/getJuhe")
    @Nullable
    Object getJuheList(@Nullable @Query("juhe_id") String juhe_id, @Nullable @Query("page") String page, @Nullable @Query("timestamp") String timestamp, @Nullable @Query("donotneedplus") String no_plus, @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);


    /**
     * 用户收藏列表
     *
     * @param appid
     * @param oauth_token
     * @param page
     * @param continuation
     * @return
     */
    @GET("v5/user/get_store")
    @Nullable
    Object getStoreList(@Nullable @Query("appid") String appid, @Nullable @Query("oauth_token") String oauth_token, @Nullable @Query("page") String page, @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);


    @PUT("v5/comment/newsupdate")
    @FormUrlEncoded
    @Nullable
    Object updateNews(@NotNull @Field("id") String id, @NotNull @Field("appid") String appid, @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> continuation);


    /**
     * 首页－主编荐
     *
     * @param page       新闻列表分页
     * @param timestamp  上一次加载的最后一条数据时间戳
     * @param no_plus    　是否去掉plus数据
     * @param continuation
     * @return
     */

    @GET("v5/xhnjuhe/getEditor")
    @Nullable
    Object getEditorList(@Nullable @Query("page") String page, @Nullable @Query("timestamp") String timestamp, @Nullable @Query("donotneedplus") String no_plus, @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);

    /**
     * 首页－视频列表
     *
     * @param appid
     * @param tid
     * @param class_id
     * @param page
     * @param continuation
     * @return
     */

    @GET("v5/news/getvideolistnew")
    @Nullable
    Object getVideoListNew(@Nullable @Query("appid") String appid, @Nullable @Query("tid") String tid,
                           @Nullable @Query("class_id") String class_id,
                           @Nullable @Query("page") String page,
                           @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);

    /**
     * 投票
     *
     * @param map
     * @return
     */
    @POST("v5/vote/setVote")
    @FormUrlEncoded
    @NotNull
    Observable<VoteBean> setVote(@FieldMap @NotNull Map<String, String> map);


    /**
     * 话题专题详情
     *
     */
    @GET("v5/topic/getList")
    @Nullable
    Object getTopicList(
            @Nullable @Query("appid") String appid,
            @Nullable @Query("classid") String classid,
            @Nullable @Query("page") String page,
            @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);


    /**
     * 获取视频合集－播放页
     *
     */
    @GET("v5/news/getCollection")
    @Nullable
    Object getCollection(@Nullable @Query("appid") String appid,
                         @Nullable @Query("tid") String tid,
                         @Nullable @Query("collection_id") String collection_id, @Nullable @Query("page") String page,
                         @NotNull Continuation<? super NetworkResponse<XhnRmtCollectionVideoData>> continuation);

    /**
     * 智能刷新列表
     *
     * @param udid
     * @param page       　
     * @param adviceid   　
     * @param classid    　
     * @param readid     　
     * @param continuation
     * @return
     */
    @POST("v5/es/robot")
    @FormUrlEncoded
    @Nullable
    Object postAiRobotList(@NotNull @Header("udid") String udid, @NotNull @Field("page") String page,
                           @NotNull @Field("adviceid") String adviceid, @NotNull @Field("classid") String classid,
                           @Nullable @Field("readid") String readid,
                           @NotNull Continuation<? super NetworkResponse<AiRefreshBean>> continuation);



    /**
     * 获取城市首页
     *
     */
    @GET("v5/xhnjuhe/getCity")
    @Nullable
    Object getCityList(@Nullable @Query("page") String page, @Nullable @Query("timestamp") String timestamp,
                                     @Nullable @Query("adviceid") String adviceid, @Nullable @Query("donotneedplus") String no_plus,
                       @Nullable @Query("is_tips") String is_tips,
                          @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);


    /**
     * 阅读历史
     *
     * @param oauth_token 用户token
     * @param appid       appid
     * @param page        分页
     * @return
     */
    @GET("v5/user/get_read_history")
    @Nullable
    Object getReadHistory(@Nullable @Query("oauth_token") String oauth_token, @Nullable @Query("appid") String appid,
                          @Nullable @Query("page") String page,
                          @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> continuation);

    /**
     * 今日辣评详情
     *
     */
    @GET("v5/spicyreview/getList")
    @Nullable
    Object getSpicyReviewList(@Nullable @Query("appid") String appid,
                              @Nullable @Query("page") String page,
                              @NotNull Continuation<? super NetworkResponse<JinRiLaPingBean>> continuation);

    /**
     * Static helpers that emulate Kotlin default arguments for three endpoints. Each helper takes
     * the interface instance explicitly, then the call's arguments and the continuation. It also
     * takes a bitmask with one bit per parameter position, counting from bit 0 for the first
     * argument after the instance, where a set bit marks an omitted argument. The last parameter
     * is a marker object that is null for ordinary calls.
     */
    final class DefaultImpls {
        /**
         * Fills in the page size for getH5Data. Counting page_id as bit 0, pageSize is bit 6,
         * value 64. Mask 64 sends pagesize=60 and keeps the other six arguments. Mask 0 forwards
         * every argument unchanged, including a null pageSize, which Retrofit then omits from the
         * query.
         */
        public static Object getNewsListPageSizeDefault(NewsListModuleXhnRmtApiInterface nlmxrai,
                                                        String page_id,
                                                        String appid,
                                                        String page,
                                                        String is_h5,
                                                        String adviceId,
                                                        String list_version,
                                                        String pageSize, Continuation continuation,
                                                        int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which these helpers
            // refuse before any request is built.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewsList");
            } else {
                // Only bit 6 is tested, and any other set bit is ignored. For example, mask 65
                // (bits 0 and 6) still defaults just pageSize and passes page_id as given.
                if ((mask & 64) != 0) {
                    pageSize = "60";
                }

                // The continuation is forwarded untouched, so the returned Object is whatever
                // getH5Data returns: the result or the coroutine suspension marker.
                return nlmxrai.getH5Data(page_id, appid, page, is_h5, adviceId, list_version, pageSize, continuation);
            }
        }

        /**
         * Defaults classids for getNewsList. Counting list_version as bit 0, classids is bit 4,
         * value 16. Mask 16 makes classids null, so the request carries no classids parameter.
         * Mask 0 forwards the caller's comma-separated list.
         */
        public static Object getNewsListIdDefault(NewsListModuleXhnRmtApiInterface nlmxrai,
                                                  String list_version,
                                                  String classid,
                                                  String appid,
                                                  String page,
                                                  String classids,
                                                  Continuation continuation,
                                                  int mask, Object marker) {
            // Same refusal as the page-size helper when a marker is passed.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewsList");
            } else {
                if ((mask & 16) != 0) {
                    // Null rather than an empty string, so the query string holds no classids
                    // entry at all.
                    classids = null;
                }

                // Arguments must stay in declaration order, because classid and classids are both
                // strings and swapping them would silently change which filter the server
                // receives.
                return nlmxrai.getNewsList(list_version, classid, appid, page, classids, continuation);
            }
        }


        /**
         * Defaults tid for getTuijianVideoList. tid is the only parameter after the instance, so
         * it owns bit 0 and mask 1 selects the default.
         */
        public static Object getTuijianVideoDefault(NewsListModuleXhnRmtApiInterface nlmxrai,
                                                    String tid,
                                                    Continuation continuation,
                                                    int mask, Object marker) {
            // Mirrors the marker check of the other helpers, with the message naming this
            // endpoint.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gettuijianVideo");
            } else {
                // With bit 0 set, whatever tid the caller passed, null included, is replaced, and
                // higher bits are ignored.
                if ((mask & 1) != 0) {
                    // Unlike the classids default, this is an empty string, which Retrofit still
                    // sends as an empty tid query value instead of dropping it.
                    tid = "";
                }

                // Returns the result or suspension marker from getTuijianVideoList unchanged.
                return nlmxrai.getTuijianVideoList(tid, continuation);
            }
        }

    }
}
