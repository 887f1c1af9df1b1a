/*
 * Builds and sends the account requests of the login module: password and third-party login,
 * logout, SMS codes, registration, password reset and change, nickname, avatar, user info,
 * third-party binding and account deletion. Each static method starts from the map returned by
 * CgiApi.getVersionHeaders(). It adds its own fields, the app id and, for signed-in calls, the
 * stored oauth_token. It then calls a Retrofit proxy of LoginApiInterface and hands the result to
 * the caller's observer. BaseApplication.sIsXinhunan picks the backend: the CgiApi service and its
 * bbsapi scripts when set, the ApixhncloudApi service and its REST-style paths otherwise.
 */
package cn.com.elrotor.loginutil.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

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
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.MD5Tools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The class holds no fields, so calls share no state beyond the stored preferences and the static
 * flags they read.
 */
@SuppressLint("CheckResult")
public class LoginApi {

    /**
     * 授权绑定验证
     */
    public static void checkOauthBind(String uid, String logintype, NetworkObserver<UserBindPackage> observer) {
        // Sends only the third-party uid, its login type and the app id, with no oauth_token.
        Map<String, String> params = CgiApi.getVersionHeaders();
        params.put("uid", uid);
        params.put("logintype", logintype);
        params.put("appid", BaseNetworkApi.appId);

        // The flag is read on every call, so a change to it affects only requests made afterwards.
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .verifyThirdParty(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .verifyOauth(params)
                    .subscribe(observer);
        }
    }

    /**
     * 发送短信验证码
     */
    public static void sendSmsCode(String type, String phone, NetworkObserver<SMSCodePackage> observer) {
        Map<String, String> params = CgiApi.getVersionHeaders();
        params.put("type", type);
        params.put("phone", phone);
        params.put("appid", BaseNetworkApi.appId);

        // mt is fixed at "0", the same value register, resetPassword and cancelAccount send.
        params.put("mt", "0");
        // Seconds since the epoch. The time field and the token both use this one reading, so they
        // always agree.
        long nowTime = System.currentTimeMillis() / 1000;

        params.put("time", nowTime + "");

        // sms_token = MD5(MD5(type&phone&mt&appid&time) + salt)
        String token = params.get("type") + "&" + params.get("phone");
        // Fields are joined with "&" in the order type, phone, mt, appid, time. For example, type
        // "1", phone "123", appid "a" at time 1000 give "1&123&0&a&1000", which is then hashed,
        // salted and hashed again.
        token = token + "&" + params.get("mt");
        token = token + "&" + params.get("appid");

        // Uses nowTime directly, matching the time field put above rather than reading it back
        // from the map.
        token = token + "&" + nowTime;
        token = MD5Tools.getMD5StrFull(token);
        // The salt is appended to the first hex digest, not to the joined string, so the order
        // hash, append, hash must stay as it is.
        token = token + "SMS_TOKEN_SALT_PLACEHOLDER";
        token = MD5Tools.getMD5StrFull(token);

        // The final digest is sent as sms_token next to the fields it was built from.
        params.put("sms_token", token);

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .sendSmsBbs(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .sendSms(params)
                    .subscribe(observer);
        }

    }


    /**
     * 注销接口
     */
    public static void logout(NetworkObserver<UserLoginOutPackage> observer) {
        Map<String, String> params = CgiApi.getVersionHeaders();
        // Reads the token from the stored user info. This method does not clear that token; the
        // observer only receives the server's reply.
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        params.put("appid", BaseNetworkApi.appId);

       if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .logoutBbs(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .logout(params)
                    .subscribe(observer);
        }
    }


    /**
     * 密码登录
     * 账号密码登录的接口
     */
    @SuppressLint("CheckResult")
    public static void loginWithPassword(String username, String password, NetworkObserver<UserLoginPackage> observer) {
        Map<String, String> params = CgiApi.getVersionHeaders();
        params.put("username", username);
        params.put("password", password);
        // type "0" and logintype "1" are fixed for account-and-password login, while
        // loginWithOauth sends the caller's logintype instead.
        params.put("type", "0");
        params.put("logintype", "1");
        // The push device token goes out as RegistrationID, as in register and loginWithOauth.
        params.put("RegistrationID", SharedPreferencesTools.getPushDeviceToken());
        params.put("appid", BaseNetworkApi.appId);

        if (BaseApplication.sIsXinhunan) {
            // On this backend, password login goes to the bbs login endpoint.
            CgiApi.createService(LoginApiInterface.class)
                    .loginBbs(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .login(params)
                    .subscribe(observer);
        }
    }


    /**
     * 根据旧密码修改密码
     */
    public static void changePassword(String oldPwd,
                                      String newPwd,
                                      NetworkObserver<UserModifyPwdPackage> observer) {
        Map<String, String> params = CgiApi.getVersionHeaders();
        params.put("pwdold", oldPwd);
        params.put("pwdnew", newPwd);
        // Both old and new passwords are sent as given, together with the current token.
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        params.put("appid", BaseNetworkApi.appId);

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .changePasswordAjax(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .changePassword(params)
                    .subscribe(observer);
        }
    }


    /**
     * 注销帐号
     */
    @SuppressLint("CheckResult")
    public static void cancelAccount(String code,
                                     String phone,
                                     NetworkObserver<BaseBean> observer) {
        Map<String, String> params = CgiApi.getVersionHeaders();
        params.put("code", code);
        params.put("phone", phone);
        params.put("mt", "0");
        params.put("appid", BaseNetworkApi.appId);
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));

        // Only the non-bbs backend gets a deletion request. When sIsXinhunan is set, nothing is
        // sent and the observer is never notified.
        if (!BaseApplication.sIsXinhunan) {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .deleteAccount(params)
                    .subscribe(observer);
        }
    }


    /**
     * 账号绑定
     * 提供第三方账号绑定接口
     *
     * @param uid               第三方账号唯一标识符
     * @param nickname          第三方昵称
     * @param profile_image_url 第三方头像
     * @param logintype         登录类型
     */
    public static void bindOauthAccount(String uid, String nickname, String profile_image_url, String logintype, NetworkObserver<BaseBean> observer) {
        // 请求参数
        Map<String, String> params = CgiApi.getVersionHeaders();
        params.put("uid", uid);
        params.put("screen_name", nickname);
        params.put("profile_image_url", profile_image_url);
        params.put("logintype", logintype);

        // Reads oauth_token straight from the "USERINFO" preferences with "" as the default. With
        // no stored token, an empty string is sent.
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE
                .getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        params.put("oauth_token", sharedPreferences.getString("oauth_token", ""));
        params.put("appid", BaseNetworkApi.appId);

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .bindThirdPartyAccount(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .bindOauth(params)
                    .subscribe(observer);
        }
    }


    /**
     * 用户信息
     * 获取用户信息
     */
    public static void getUserInfo(io.reactivex.Observer<UserInfoPackage> observer) {
        // 请求参数
        Map<String, String> params = CgiApi.getVersionHeaders();
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        // logintype comes from the stored user info, so it reflects how the current session signed
        // in.
        params.put("logintype", SharedPreferencesTools.getUserInfo("logintype"));
        params.put("appid", BaseNetworkApi.appId);
        // Milliseconds here, unlike the seconds that sendSmsCode uses for its time field.
        params.put("time", System.currentTimeMillis() + "");

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .getUserInfoAjax(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .fetchUserInfo(params)
                    .subscribe(observer);
        }
    }


    /**
     * 获取授权绑定列表
     */
    public static void getOauthBindings(NetworkObserver<UserBindPackage> observer) {
        // 请求参数
        Map<String, String> params = CgiApi.getVersionHeaders();
        // Same direct "USERINFO" read as bindOauthAccount, falling back to "" when no token is
        // stored.
        params.put("oauth_token", BaseApplication.INSTANCE
                .getSharedPreferences("USERINFO", Context.MODE_PRIVATE)
                .getString("oauth_token", ""));
        params.put("appid", BaseNetworkApi.appId);
        // Milliseconds, the same as getUserInfo.
        params.put("time", System.currentTimeMillis() + "");

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .getThirdPartyRelation(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .getOauthBinding(params)
                    .subscribe(observer);
        }
    }


    /**
     * 使用短信验证码注册
     *
     * @param code       验证码
     * @param password   密码
     * @param phone      手机号
     * @param invitation 邀请码
     */
    @SuppressLint("CheckResult")
    public static void register(String code, String password, String phone, String invitation, NetworkObserver<UserRegisterPackage> observer) {
        // 请求参数
        Map<String, String> params = CgiApi.getVersionHeaders();
        // Unlike loginWithOauth, no null values are stripped before sending.
        params.put("RegistrationID", SharedPreferencesTools.getPushDeviceToken());
        params.put("code", code);
        params.put("password", password);
        params.put("phone", phone);
        params.put("mt", "0");
        // The invitation code is sent as passed.
        params.put("invitation", invitation);
        params.put("appid", BaseNetworkApi.appId);

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .registerBySms(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .register(params)
                    .subscribe(observer);
        }
    }


    /**
     * 密码重置
     */
    public static void resetPassword(String code, String password, String phone, NetworkObserver<UserFindPwdPackage> observer) {
        // 请求参数
        Map<String, String> params = CgiApi.getVersionHeaders();
        // Needs no oauth_token. The SMS code and phone identify the account whose password is
        // replaced.
        params.put("code", code);
        params.put("password", password);
        params.put("phone", phone);
        params.put("mt", "0");
        params.put("appid", BaseNetworkApi.appId);

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .resetPasswordBySms(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .resetPasswordSms(params)
                    .subscribe(observer);
        }
    }


    /**
     * 更改昵称
     */
    public static void changeNickname(String username, io.reactivex.Observer<UserModifyNickNamePackage> observer) {
        //当前昵称
        Map<String, String> parmasn = CgiApi.getVersionHeaders();
        // The same string goes into both nickname and username, so both backends receive both
        // keys.
        parmasn.put("nickname", username);
        //设置昵称
        parmasn.put("username", username);
        parmasn.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        parmasn.put("appid", BaseNetworkApi.appId);

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .changeUsername(parmasn)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .setUsername(parmasn)
                    .subscribe(observer);
        }
    }


    /**
     * 第三方授权登录，手机号和验证码为空时不提交。
     */
    public static void loginWithOauth(Context context, String phone, String code, String uid, String nickname, String profile_image_url, String logintype, NetworkObserver<UserLoginPackage> observer) {
        // 请求参数
        Map<String, String> params = CgiApi.getVersionHeaders();
        // The device id is sent as uuid, which only this login call does.
        params.put("uuid", Tools.getDeviceId());
        // TextUtils.isEmpty treats null and "" alike, so either leaves phone out of the form
        // entirely.
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        // uid, screen_name, profile_image_url and the push token may be null here; the removeIf
        // below handles that.
        params.put("uid", uid);
        params.put("screen_name", nickname);
        params.put("profile_image_url", profile_image_url);
        params.put("logintype", logintype);
        params.put("RegistrationID", SharedPreferencesTools.getPushDeviceToken());
        params.put("appid", BaseNetworkApi.appId);
        // Removes every entry whose value is null, for example a missing push token. Retrofit's
        // @FieldMap throws on null values, so without this step the request would fail before it
        // is sent.
        params.values().removeIf(java.util.Objects::isNull);

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .loginThirdParty(params)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .loginOauth(params)
                    .subscribe(observer);
        }
    }


    /**
     * 头像设置：fileName 为已上传文件的 key
     */
    public static void updateAvatar(String fileName, io.reactivex.Observer<UpdateAvatarBean> observer) {
        Map<String, String> params = CgiApi.getVersionHeaders();
        // fileName is sent as the avatar form field. This method uses the ApixhncloudApi service
        // whatever sIsXinhunan holds.
        params.put("avatar", fileName);
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        params.put("appid", BaseNetworkApi.appId);
        ApixhncloudApi.createService(LoginApiInterface.class)
                .setAvatarByKey(params)
                .subscribe(observer);
    }

    /**
     * 上传头像
     */
    public static void uploadAvatar(File avatar,
                                    NetworkObserver<UpdateAvatarBean> observer) throws IOException {
        Map<String, String> params = CgiApi.getVersionHeaders();

        // Only the file's simple name is sent, not its path.
        params.put("FileName", avatar.getName());
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        params.put("appid", BaseNetworkApi.appId);

        // The file's bytes become an octet-stream body. The other fields therefore travel in the
        // query string, since the matching endpoints use @QueryMap rather than a form.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), CommonTools.fileToByte(avatar));

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(LoginApiInterface.class)
                    .uploadAvatarAjax(params, body)
                    .subscribe(observer);
        } else {
            ApixhncloudApi.createService(LoginApiInterface.class)
                    .uploadAvatar(params, body)
                    .subscribe(observer);
        }
    }
}
