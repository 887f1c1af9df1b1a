package cn.com.elrotor.mobile.wxhn.push;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 *  提交推送token相关Api接口
 */
public interface PushApiInterface {
    /**
     * 用户PUSH服务地址变化上传
     *
     * app_id            集团号
     * device_token    设备token
     * device_id      设备id
     * device_os  设备OS
     * device_brand   设备BRAND (小米   oppo  vivo 等)
     * device_model      设备MODEL  (MI5 oppo  vivo 等)
     *
     * user_id            用户ID
     * lng           经度
     * lat         纬度
     * country           国家
     * province          省
     * city        市
     * area            区
     *  user_name            用户名
     * user_mobile         用户手机号
     *
     * app_version            app_version版本号
     * app_build_version      app_build_version编译号
     * device_system_version  设备系统版本
     * root_status 是否root 1是 0否
     * notification_status 通知状态
     * location_status     定位状态
     */
    @FormUrlEncoded
    @POST("api/app/{version}/feedback/add")
    Observable<BaseBean> addFeedback(@Path("version") String version,
                                     @Field("app_id") String appId,
                                     @Field("device_token") String device_token,
                                     @Field("device_id") String device_id,
                                     @Field("device_os") String device_os,
                                     @Field("device_brand") String device_brand,
                                     @Field("device_model") String device_model,
                                     @Field("user_id") String user_id,
                                     @Field("lng") String lng,
                                     @Field("lat") String lat,
                                     @Field("country") String country,
                                     @Field("province") String province,
                                     @Field("city") String city,
                                     @Field("area") String area,
                                     @Field("user_name") String user_name,
                                     @Field("user_mobile") String user_mobile,
                                     @Field("app_version") String app_version,
                                     @Field("app_build_version") String app_build_version,
                                     @Field("device_system_version") String device_system_version,
                                     @Field("root_status") String root_status,
                                     @Field("notification_status") String notification_status,
                                     @Field("location_status") String location_status);


}
