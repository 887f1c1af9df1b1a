/*
 * Retrofit declarations for two comment-service lists, the replies and the likes the user
 * received, both relative to the service's base URL.
 */
package cn.com.elrotor.mobile.xhnmessage.api;

import cn.com.elrotor.mobile.xhnmessage.mycomment.CommentReplyListBean;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.MySupportListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 评论服务（xhnapi）：我收到的回复、我收到的赞
 */
public interface XhnapiInterface {

    /**
     * Both calls take the same five String query parameters, page included; deviceid, time, hash
     * and oauth_token go with every request, and Retrofit drops any that is null from the URL.
     */
    @GET("comment/replyme")
    Observable<CommentReplyListBean> getCommentReplyList(@Query("page") String page,
                                                         @Query("deviceid") String deviceId,
                                                         @Query("time") String time,
                                                         @Query("hash") String hash,
                                                         @Query("oauth_token") String token);

    @GET("comment/supportme")
    Observable<MySupportListBean> getMySupportList(@Query("page") String page,
                                                   @Query("deviceid") String deviceId,
                                                   @Query("time") String time,
                                                   @Query("hash") String hash,
                                                   @Query("oauth_token") String token);
}
