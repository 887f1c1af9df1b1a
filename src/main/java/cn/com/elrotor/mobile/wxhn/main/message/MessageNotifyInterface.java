/*
 * Retrofit endpoint that fetches popup message data for one user, with the API version filled into
 * the URL path and the user id sent as a query parameter, returned as an RxJava Observable.
 */
package cn.com.elrotor.mobile.wxhn.main.message;

import cn.com.elrotor.mobile.wxhn.main.bean.MessageDialogInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageNotifyInterface {

    @GET("/usergrow/api/{version}/message/popData")
    Observable<MessageDialogInfo> fetchPopData(@Path("version") String version, @Query("user_id") String userId);
}
