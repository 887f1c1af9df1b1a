/*
 * Handles third-party account binding through LoginApi: checking a binding, binding an account to
 * a uid, and fetching the current bindings. Each call relays success, failure and finish to the
 * caller's BaseCallbackInterface, and failure beans are wrapped into the matching package type.
 * Only fetchBindInfo also writes bind fields into the USERINFO SharedPreferences file, which the
 * login and user-info models share, through saveBindInfo before the callback runs.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserBindModel extends BaseModel {

    public UserBindModel(Context context) {
        this.context = context;
    }

    public void bindUser(String accountData, String bindType, final BaseCallbackInterface<UserBindPackage> callback) {

        LoginApi.checkOauthBind(accountData, bindType, new NetworkObserver<UserBindPackage>(this) {
            @Override
            public void onSuccess(UserBindPackage userBindPackage) {
                callback.onSuccess(userBindPackage);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                UserBindPackage userBindPackage = new UserBindPackage(baseBean);
                callback.onFailure(userBindPackage);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }


    private void saveBindInfo(UserBindPackage userInfo) {
        // A response with no data leaves the stored values untouched.
        if (userInfo.data != null) {
            Context mContext = context;
            SharedPreferences user = mContext.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = user.edit();
            // Only the three bind keys are overwritten; the other USERINFO keys keep what login or
            // the profile fetch stored.
            edit.putString("qq", String.valueOf(userInfo.data.qq));
            edit.putString("wechat", String.valueOf(userInfo.data.wechat));
            edit.putString("sina", String.valueOf(userInfo.data.sina));
            // commit writes synchronously, so the values are stored before callback.onSuccess
            // runs.
            edit.commit();
        }

    }

    public void bindAccount(String uid, String oauth_token, String oauth_type, String oauth_openid, final BaseCallbackInterface<BaseBean> callback) {

        // Arguments are reordered for LoginApi: uid, type, an empty string, then the openid.
        LoginApi.bindOauthAccount(uid, oauth_type, "", oauth_openid, new NetworkObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(baseBean);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }


    public void fetchBindInfo(final BaseCallbackInterface<UserBindPackage> callback) {
        LoginApi.getOauthBindings(new NetworkObserver<UserBindPackage>(this) {
            @Override
            public void onSuccess(UserBindPackage userInfoPackage) {
                // Saving first means readers of USERINFO see the new bindings by the time the
                // callback runs.
                saveBindInfo(userInfoPackage);
                callback.onSuccess(userInfoPackage);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                UserBindPackage p = new UserBindPackage(baseBean);
                callback.onFailure(p);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
