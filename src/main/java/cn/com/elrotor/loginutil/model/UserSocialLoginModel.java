package cn.com.elrotor.loginutil.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

/**
 * 第三方账号登录（可同时绑定手机号）：登录成功后保存用户信息，与账号密码登录相同，登录方式记为第三方平台类型。
 * The arguments go to LoginApi.loginWithOauth in the order the callers give them
 * (account id, nickname, avatar, platform type).
 */
public class UserSocialLoginModel extends BaseModel {

    public UserSocialLoginModel(Context context) {
        this.context = context;
    }

    public void login(String phone, String smsCode, String accessToken, String openId, String userName,
                      String userPhotoURL, final BaseCallbackInterface<UserLoginPackage> callback) {
        final String loginType = userPhotoURL;
        LoginApi.loginWithOauth(context, phone, smsCode, accessToken, openId, userName, userPhotoURL,
                new NetworkObserver<UserLoginPackage>(this) {
                    @Override
                    public void onSuccess(UserLoginPackage ulp) {
                        saveLoginInfo(ulp, loginType);
                        callback.onSuccess(ulp);
                    }

                    @Override
                    public void onFailure(BaseBean baseBean) {
                        callback.onFailure(new UserLoginPackage(baseBean));
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }
                });
    }

    private void saveLoginInfo(UserLoginPackage ulp, String loginType) {
        if (context == null) return;
        SharedPreferences user = context.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = user.edit();
        if (BaseApplication.sIsXinhunan || ulp.data == null) {
            edit.putString("uid", ulp.uid);
            edit.putString("nickname", ulp.username);
            edit.putString("uname", ulp.uname);
            edit.putString("oauth_token", ulp.auth);
            edit.putString("mobile", ulp.mobile);
            edit.putString("photo", ulp.photo);
            edit.putString("dateline", String.valueOf(ulp.dateline));
        } else {
            edit.putString("uid", ulp.data.uid);
            edit.putString("nickname", ulp.data.username);
            edit.putString("uname", ulp.data.uname);
            edit.putString("oauth_token", ulp.data.auth);
            edit.putString("mobile", ulp.data.mobile);
            edit.putString("photo", ulp.data.photo);
            edit.putString("dateline", String.valueOf(ulp.data.dateline));
        }
        edit.putString("logintype", loginType);
        edit.commit();
    }
}
