/*
 * The caller supplies the whole request address through @Url, and the response body comes back as
 * a String.
 */
package cn.com.elrotor.mobile.common.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CustomApiInterface {
    @GET
    Observable<String> getString(@Url String url);
}
