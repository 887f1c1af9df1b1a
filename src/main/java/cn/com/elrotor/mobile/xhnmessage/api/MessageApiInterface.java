/*
 * Retrofit declarations for the message center under usergrow/api/{version}. Every call returns an
 * RxJava Observable, puts the API version into the path and sends appid and user_id as query
 * parameters. No request is made until the Observable is subscribed.
 */
package cn.com.elrotor.mobile.xhnmessage.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListBean;
import cn.com.elrotor.mobile.xhnmessage.sysmessage.SYSMessageListBean;
import cn.com.elrotor.mobile.xhnmessage.tougao.TougaoListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 消息中心（usergrow 消息接口）：消息类型及未读数、按类型分页的消息、标记已读
 */
public interface MessageApiInterface {

    /**
     * The message types for one user, decoded into MessageTypeListBean.
     */
    @GET("usergrow/api/{version}/message/type")
    Observable<MessageTypeListBean> getMessageTypeList(@Path("version") String version,
                                                       @Query("appid") String appId,
                                                       @Query("user_id") String userId);

    /**
     * Same endpoint as getMessageList; only the bean the response is decoded into differs. The int
     * page is always sent, while Retrofit leaves a null String parameter out of the query.
     */
    @GET("usergrow/api/{version}/message/list")
    Observable<SYSMessageListBean> getSysMessageList(@Path("version") String version,
                                                     @Query("appid") String appId,
                                                     @Query("user_id") String userId,
                                                     @Query("message_type_id") String messageTypeId,
                                                     @Query("page") int page);

    @GET("usergrow/api/{version}/message/list")
    Observable<TougaoListBean> getMessageList(@Path("version") String version,
                                              @Query("appid") String appId,
                                              @Query("user_id") String userId,
                                              @Query("message_type_id") String messageTypeId,
                                              @Query("page") int page);

    /**
     * A PUT with every argument in the query string and no request body; Retrofit leaves any null
     * String argument out of the URL.
     */
    @PUT("usergrow/api/{version}/message/read")
    Observable<BaseBean> markMessageRead(@Path("version") String version,
                                         @Query("appid") String appId,
                                         @Query("user_id") String userId,
                                         @Query("operate_type") String operateType,
                                         @Query("message_id") String messageId,
                                         @Query("message_type_id") String messageTypeId,
                                         @Query("tag_type_id") String tagTypeId);
}
