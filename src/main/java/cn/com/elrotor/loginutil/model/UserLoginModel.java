/*
 * Logs in with an account and password through LoginApi.loginWithPassword and, on success, stores
 * the session in the USERINFO SharedPreferences file before notifying the caller.
 * BaseApplication.sIsXinhunan picks the response layout: fields are read either from the top of
 * UserLoginPackage or from its nested data object. Both savers write the same keys, including
 * oauth_token and logintype "1".
 */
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

public class UserLoginModel extends BaseModel {

    public UserLoginModel(Context context) {
        this.context = context;
    }

    private void saveLoginInfo(UserLoginPackage ulp) {
        Context mContext = context;
        SharedPreferences user = mContext.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = user.edit();
        edit.putString("uid", ulp.uid);
        edit.putString("nickname", ulp.username);
        edit.putString("uname", ulp.uname);
        edit.putString("oauth_token", ulp.auth);
        edit.putString("mobile", ulp.mobile);
        edit.putString("photo", ulp.photo);
        // String.valueOf stores dateline as text, whatever its type.
        edit.putString("dateline", String.valueOf(ulp.dateline));
        // logintype is always set to "1", both by these savers and by the register model.
        edit.putString("logintype", "1");
        edit.commit();
    }

    public void login(String accountData, String password, final BaseCallbackInterface<UserLoginPackage> callback) {
        LoginApi.loginWithPassword(accountData, password, new NetworkObserver<UserLoginPackage>(this) {
            @Override
            public void onSuccess(UserLoginPackage ulp) {
                // The flag chooses between the two savers. With the flag unset, ulp.data must be
                // non-null, or saveLoginInfoFromData throws before the callback runs.
                if (BaseApplication.sIsXinhunan) {
                    saveLoginInfo(ulp);
                } else {
                    saveLoginInfoFromData(ulp);
                }
                callback.onSuccess(ulp);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // The failure is wrapped so onFailure receives a UserLoginPackage matching the
                // callback type.
                callback.onFailure(new UserLoginPackage(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }


        });
    }

    /**
     * Writes the same keys and values as saveLoginInfo, but reads them from ulp.data.
     */
    private void saveLoginInfoFromData(UserLoginPackage ulp) {
        Context mContext = context;
        SharedPreferences user = mContext.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = user.edit();
        edit.putString("uid", ulp.data.uid);
        edit.putString("nickname", ulp.data.username);
        edit.putString("uname", ulp.data.uname);
        edit.putString("oauth_token", ulp.data.auth);
        edit.putString("mobile", ulp.data.mobile);
        edit.putString("photo", ulp.data.photo);
        edit.putString("dateline", String.valueOf(ulp.data.dateline));
        edit.putString("logintype", "1");
        edit.commit();
    }

}
