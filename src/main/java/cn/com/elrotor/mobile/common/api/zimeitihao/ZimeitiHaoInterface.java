/*
 * Declares Retrofit endpoints for media accounts, news, comments and favourites, each as a path
 * relative to the base URL of the Retrofit instance that builds the proxy. The older calls return
 * RxJava Observables that emit the parsed bean. The others end with a Continuation, which Retrofit
 * treats as a Kotlin suspend function; their Object return may be the suspension marker, and their
 * result comes wrapped in NetworkResponse. Some paths are reached by more than one method, so the
 * same response is parsed into different bean types depending on which method the caller uses.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean;
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeHomeBean;
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKePersonalBean;
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ZimeitiHaoInterface {
    /**
     * Both arguments go into the query string as text, so the caller must turn a page number into
     * a string first.
     */
    @GET("media/reccommend")
    Observable<BenKeHomeBean> getRecommendList(@Query("appid") String appid, @Query("page") String page);

    /**
     * Every map entry becomes a query parameter. Retrofit rejects a null key or value in the map,
     * so callers must drop missing values before calling.
     */
    @GET("media/newslist")
    Observable<BenKePersonalBean> getPersonalNewsList(@QueryMap Map<String, String> map);

    /**
     * Shares its path with getH5PageNewsList and getJiaoYuHaoPage; this variant parses the
     * response as NewsListBean and emits it through an Observable.
     */
    @GET("media/getH5Media")
    Observable<NewsListBean> getNewsListObservable(@Query("appid") String appId,
                                                   @Query("page") String page);



    /**
     * 获取评论列表
     */
    @GET("media/comment/{newsid}")
    Observable<CommentBean> getCommentList(
            @Path("newsid") String newsid,
            @QueryMap Map<String, String> map);


    /**
     * GET form of media/recaccount; getFocusList posts to the same path with form fields and an
     * added keyword.
     */
    @GET("media/recaccount")
    Observable<QuXianHaoAccountBean> getAccountRecommend(
            @Query("appid") String appid,
            @Query("page") String page,
            @Query("group_id") String groupId
    );

    /**
     * Sent as a form body; a null accountId is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("media/getaccountcheck")
    Object isFocus(
            @Field("appid") String appId,
            @Nullable @Field("account_id") String accountId,
            @Field("uid") String uid,
            Continuation<? super NetworkResponse<XinHuNanHaoIsFocusBean>> cont);

    /**
     * A null accountId is omitted from the query, and the capitalised Arttype key is sent exactly
     * as written.
     */
    @GET("media/news/getlist")
    Object getAccountNewsList(@Query("appid") String appId,
                              @Nullable @Query("account_id") String accountId,
                              @Query("page") String page,
                              @Query("Arttype") String artType,
                              Continuation<? super NetworkResponse<XhnRmtNewsListBean>> cont);


    @GET("media/groups")
    Object getFocusHome(
            @Query("appid") String appId,
            Continuation<? super NetworkResponse<XinHuNanHaoFocusHomeBean>> cont
    );

    /**
     * Either appId or accountId may be null, and a null one is omitted from the posted form.
     */
    @FormUrlEncoded
    @POST("media/account")
    Object getPersonalAccount(
            @Nullable @Field("appid") String appId,
            @Nullable @Field("account_id") String accountId,
            @Field("uid") String uid,
            Continuation<? super NetworkResponse<XinHuNanHaoPersonalPageBean>> cont
    );

    /** The same page parsed as an XhnRmt page list (新湖南号推荐页) */
    @GET("media/getH5Media")
    Object getH5PageNewsList(@Nullable @Query("appid") String appId,
                             @Query("page") String page,
                             Continuation<? super NetworkResponse<cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean>> cont
    );

    @GET("media/getH5Media")
    Object getJiaoYuHaoPage(@Nullable @Query("appid") String appId,
                            @Query("page") String page,
                            Continuation<? super NetworkResponse<JiaoYuHaoBean>> cont
    );

    /**
     * tid is marked nullable and is dropped from the query when null.
     */
    @GET("media/news/getvideolistnew")
    Object getVideoList(@Query("appid") String appId,
                        @Nullable @Query("tid") String tid,
                        @Query("class_id") String classId,
                        @Query("page") String page,
                        Continuation<? super NetworkResponse<XhnRmtNewsListBean>> cont);

    /**
     * A null groupId or page is omitted from the posted form.
     */
    @FormUrlEncoded
    @POST("media/recaccount")
    Object getFocusList(@Field("appid") String appId,
                        @Nullable @Field("group_id") String groupId,
                        @Nullable @Field("page") String page,
                        @Field("keyword") String keywords,
                        Continuation<? super NetworkResponse<XinHuNanHaoFocusListBean>> cont
    );

    /**
     * type is sent as the decimal text of the Integer. The response is typed only as the shared
     * base response, so no endpoint-specific data comes back.
     */
    @FormUrlEncoded
    @POST("media/focus")
    Object followAccount(@Nullable @Field("appid") String appId,
                         @Nullable @Field("account_id") String accountId,
                         @Field("type") Integer type,
                         Continuation<? super NetworkResponse<? extends VocBaseResponse>> cont
    );

    /**
     * A null uid is dropped from the query, so the request then carries only appid and page.
     */
    @GET("media/getmedianews")
    Object getMediaNewsList(@Query("appid") String appId,
                            @Nullable @Query("uid") String uid,
                            @Query("page") String page,
                            Continuation<? super NetworkResponse<XhnRmtNewsListBean>> cont);

    /**
     * Unlike getMyFocus on the same path, this POST has no form body: every argument travels in
     * the query string, and null ones are omitted.
     */
    @POST("media/myfocus")
    Object getFollowList(@Nullable @Query("type") String type,
                         @Query("page") String page,
                         @Nullable @Query("uid") String uid,
                         @Nullable @Query("appid") String appid,
                         Continuation<? super NetworkResponse<PersonalFollowBeanForRmt>> cont
    );

    /**
     * Form-encoded counterpart of getFollowList on media/myfocus, parsed into
     * XinHuNanHaoFocusListBean instead.
     */
    @FormUrlEncoded
    @POST("media/myfocus")
    Object getMyFocus(@Nullable @Field("appid") String appId,
                      @Nullable @Field("page") String page,
                      @Field("type") String type,
                      Continuation<? super NetworkResponse<XinHuNanHaoFocusListBean>> cont
    );

    ///////////////////////////////////////////////////////////////////////////
    // 评论（评论、回复、更新）
    ///////////////////////////////////////////////////////////////////////////

    @FormUrlEncoded
    @POST("media/comment/save")
    Object saveComment(@FieldMap Map<String, String> params, Continuation<? super NetworkResponse<? extends VocBaseResponse>> cont);

    /**
     * As with saveComment, the whole map becomes the form body, so it must hold no null keys or
     * values.
     */
    @FormUrlEncoded
    @POST("media/comment/reply")
    Object replyComment(@FieldMap Map<String, String> params, Continuation<? super NetworkResponse<? extends VocBaseResponse>> cont);

    /**
     * Uses PUT with a form-encoded body built from the map.
     */
    @FormUrlEncoded
    @PUT("media/comment/update")
    Object updateComment(@FieldMap Map<String, String> params, Continuation<? super NetworkResponse<? extends VocBaseResponse>> cont);

    /**
     * Also a form-encoded PUT; it differs from updateComment only in its path.
     */
    @FormUrlEncoded
    @PUT("media/comment/newsupdate")
    Object updateNewsComment(@FieldMap Map<String, String> params, Continuation<? super NetworkResponse<? extends VocBaseResponse>> cont);

    /**
     * The query key here is keywords, while getFocusList sends keyword.
     */
    @GET("media/accountlist")
    Object searchAccounts(@Query("keywords") String keywords, @Query("appid") String appid, @Query("page") String page,Continuation<? super NetworkResponse<XhnHaoSearchResultBean>> cont);

    ///////////////////////////////////////////////////////////////////////////
    // 收藏
    ///////////////////////////////////////////////////////////////////////////

    @FormUrlEncoded
    @POST("media/user/set_store")
    Object addStore(@FieldMap Map<String, String> params, Continuation<? super NetworkResponse<? extends VocBaseResponse>> cont);

    /**
     * Follows the same map rules as the other favourite calls: entries become form fields, and
     * none may be null.
     */
    @FormUrlEncoded
    @POST("media/user/unset_store")
    Object removeStore(@FieldMap Map<String, String> params, Continuation<? super NetworkResponse<? extends VocBaseResponse>> cont);

    /**
     * The only favourite call that returns a payload, parsed as XhnFavBaseBean.
     */
    @FormUrlEncoded
    @POST("media/user/check_store")
    Object checkStore(@FieldMap Map<String, String> params, Continuation<? super NetworkResponse<XhnFavBaseBean>> cont);


    @GET("media/news/getcontent")
    Object getNewsContent(@Query("tid") String tid,@Query("appid") String appId,Continuation<? super NetworkResponse<NewsDetailBeanForRmt>> cb);
}
