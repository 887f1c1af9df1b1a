/*
 * Declares one Retrofit call that marks a message read. It is a PUT whose version goes into the
 * path and whose other six arguments go into the query string, returned as an RxJava Observable of
 * BaseBean.
 */
package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageApiInterface {
    /**
     * Retrofit leaves out a query parameter whose argument is null.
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
