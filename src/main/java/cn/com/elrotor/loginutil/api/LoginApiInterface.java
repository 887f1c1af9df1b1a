/*
 * Declares the Retrofit endpoints behind LoginApi, mostly in pairs: a REST-style path such as
 * user/login or oauth/bind for the ApixhncloudApi service, and a bbsapi PHP script for the CgiApi
 * service. Paths are relative, so the base URL of the service that builds the proxy decides the
 * host. Most calls are form-encoded POSTs whose fields come from a @FieldMap. fetchUserInfo and
 * getOauthBinding are GETs with the map as the query string, and the two binary avatar uploads put
 * the map in the query and the file in the raw body. Retrofit's RxJava adapter only sends a
 * request once the returned Observable is subscribed.
 */
package cn.com.elrotor.loginutil.api;

import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * LoginApi creates a proxy per call through CgiApi.createService or ApixhncloudApi.createService.
 */
public interface LoginApiInterface {
    /**
     * Receives username, password, the fixed type and logintype, and the push token from
     * loginWithPassword.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<UserLoginPackage> login
            (@FieldMap Map<String, String> params);


    /**
     * REST counterpart of logoutBbs; both take the token and app id.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<UserLoginOutPackage> logout
            (@FieldMap Map<String, String> params);

    /**
     * Account-and-password login on the bbs backend.
     */
    @FormUrlEncoded
    @POST("bbsapi/wxhn_login.php")
    Observable<UserLoginPackage> loginBbs
            (@FieldMap Map<String, String> params);


    /**
     * bbs counterpart of logout, chosen when sIsXinhunan is set.
     */
    @FormUrlEncoded
    @POST("bbsapi/ajax_logout.php")
    Observable<UserLoginOutPackage> logoutBbs
            (@FieldMap Map<String, String> params);


    /**
     * 注册登录所需接口
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<SMSCodePackage> sendSms(@FieldMap Map<String, String> params);

    /**
     * Gets the same map as sendSms, including the double-hashed sms_token.
     */
    @FormUrlEncoded
    @POST("bbsapi/sms.php")
    Observable<SMSCodePackage> sendSmsBbs(@FieldMap Map<String, String> params);

    /**
     * 重置密码接口
     */
    @FormUrlEncoded
    @POST("user/sms_password")
    Observable<UserFindPwdPackage>
    resetPasswordSms(@FieldMap Map<String, String> params);

    /**
     * bbs counterpart of resetPasswordSms, with the same code, password, phone and mt fields.
     */
    @FormUrlEncoded
    @POST("bbsapi/sms_password.php")
    Observable<UserFindPwdPackage>
    resetPasswordBySms(@FieldMap Map<String, String> params);


    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("user/set_username")
    Observable<UserModifyNickNamePackage>
    setUsername(@FieldMap Map<String, String> params);

    /**
     * bbs counterpart of setUsername, receiving both the nickname and username keys.
     */
    @FormUrlEncoded
    @POST("bbsapi/set_username.php")
    Observable<UserModifyNickNamePackage>
    changeUsername(@FieldMap Map<String, String> params);

    /**
     * 修改密码接口
     */
    @FormUrlEncoded
    @POST("user/set_password")
    Observable<UserModifyPwdPackage>
    changePassword(@FieldMap Map<String, String> params);

    /**
     * bbs counterpart of changePassword, taking pwdold and pwdnew.
     */
    @FormUrlEncoded
    @POST("bbsapi/ajax_changepwd.php")
    Observable<UserModifyPwdPackage>
    changePasswordAjax(@FieldMap Map<String, String> params);

    /**
     * 头像设置接口
     */
    @POST("user/set_avatar")
    Observable<UpdateAvatarBean>
    uploadAvatar
    (@QueryMap Map<String, String> params,
     @Body RequestBody avatar);


    /** 头像设置：已上传（七牛）文件的 key 作为新头像 */
    @FormUrlEncoded
    @POST("user/set_avatar")
    Observable<UpdateAvatarBean>
    setAvatarByKey(@FieldMap Map<String, String> params);


    /**
     * Like uploadAvatar, this is not form-encoded because the body holds raw file bytes, so the
     * fields go in the query. uploadAvatar and setAvatarByKey share user/set_avatar, one with a
     * binary body and one with an avatar form field.
     */
    @POST("bbsapi/ajax_avator.php")
    Observable<UpdateAvatarBean>
    uploadAvatarAjax
    (@QueryMap Map<String, String> params,
     @Body RequestBody avatar);


    /**
     * A GET, so the map is sent as the query string, and the millisecond time from getUserInfo
     * varies the URL on each call.
     */
    @GET("user/getInfo")
    Observable<UserInfoPackage>
    fetchUserInfo
    (@QueryMap Map<String, String> params);

    /**
     * The bbs side posts the same fields as a form, where the REST side uses a GET.
     */
    @FormUrlEncoded
    @POST("bbsapi/ajax_userinfo.php")
    Observable<UserInfoPackage> getUserInfoAjax
            (@FieldMap Map<String, String> params);


    /**
     * 三方登陆验证注册接口
     */
    @FormUrlEncoded
    @POST("oauth/login")
    Observable<UserLoginPackage> loginOauth
            (@FieldMap Map<String, String> params);

    /**
     * Receives the map from loginWithOauth after null values and empty phone or code have been
     * dropped.
     */
    @FormUrlEncoded
    @POST("bbsapi/login_three.php")
    Observable<UserLoginPackage> loginThirdParty
            (@FieldMap Map<String, String> params);


    /**
     * 授权绑定
     */
    @FormUrlEncoded
    @POST("bbsapi/three_port.php")
    Observable<UserBindPackage> bindThirdPartyAccount
            (@FieldMap Map<String, String> params);

    /**
     * REST counterpart of bindThirdPartyAccount. Its response is read through a BaseBean observer
     * in bindOauthAccount.
     */
    @FormUrlEncoded
    @POST("oauth/bind")
    Observable<UserBindPackage> bindOauth
            (@FieldMap Map<String, String> params);

    /**
     * 授权绑定验证
     */
    @FormUrlEncoded
    @POST("oauth/verify")
    Observable<UserBindPackage> verifyOauth
            (@FieldMap Map<String, String> params);

    /**
     * bbs counterpart of verifyOauth, sent without an oauth_token.
     */
    @FormUrlEncoded
    @POST("bbsapi/three_verf.php")
    Observable<UserBindPackage> verifyThirdParty
            (@FieldMap Map<String, String> params);

    /**
     * 授权绑定列表
     */
    @GET("oauth/getBind")
    Observable<UserBindPackage>
    getOauthBinding
    (@QueryMap Map<String, String> params);

    /**
     * The bbs side posts a form, whereas getOauthBinding sends the same fields as a GET query.
     */
    @FormUrlEncoded
    @POST("bbsapi/three_relation.php")
    Observable<UserBindPackage> getThirdPartyRelation
            (@FieldMap Map<String, String> params);


    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<UserRegisterPackage> register
            (@FieldMap Map<String, String> params);

    /**
     * bbs counterpart of register, taking the SMS code, password, phone, invitation and push
     * token.
     */
    @FormUrlEncoded
    @POST("bbsapi/sms_register.php")
    Observable<UserRegisterPackage> registerBySms
            (@FieldMap Map<String, String> params);

    /**
     * 注销接口
     */
    @FormUrlEncoded
    @POST("user/logout_account")
    Observable<UserRegisterPackage>
    deleteAccount(@FieldMap Map<String, String> params);


}
