/*
 * Registers a new account through LoginApi.register and, on success, signs the user in locally by
 * writing the returned account fields into the USERINFO SharedPreferences file before calling
 * back. BaseApplication.sIsXinhunan picks whether those fields are read from the top of
 * UserRegisterPackage or from its data object. Both savers write the same keys as the login model,
 * with logintype "1".
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserRegisterModel extends BaseModel {

    public UserRegisterModel(Context context) {
        this.context = context;
    }

    /**
     * Reads the flat response layout; commit writes synchronously, so the values are stored before
     * the callback runs.
     */
    private void saveRegisterInfo(UserRegisterPackage urp) {
        Context mContext = context;
        SharedPreferences user = mContext.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = user.edit();
        edit.putString("uid", urp.uid);
        edit.putString("nickname", urp.username);
        edit.putString("uname", urp.uname);
        edit.putString("oauth_token", urp.auth);
        edit.putString("mobile", urp.mobile);
        edit.putString("photo", urp.photo);
        edit.putString("dateline", String.valueOf(urp.dateline));
        edit.putString("logintype", "1");
        edit.commit();
    }

    /**
     * Reads the nested data layout; urp.data must be non-null here, or this method throws before
     * the callback runs.
     */
    private void saveRegisterInfoFromData(UserRegisterPackage urp) {
        Context mContext = context;
        SharedPreferences user = mContext.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = user.edit();
        edit.putString("uid", urp.data.uid);
        edit.putString("nickname", urp.data.username);
        edit.putString("uname", urp.data.uname);
        edit.putString("oauth_token", urp.data.auth);
        edit.putString("mobile", urp.data.mobile);
        edit.putString("photo", urp.data.photo);
        edit.putString("dateline", String.valueOf(urp.data.dateline));
        edit.putString("logintype", "1");
        edit.commit();
    }


    public void register(String username, String password, String passConfirm, String sms_code, final BaseCallbackInterface<UserRegisterPackage> callback) {
        // passConfirm is sent to the server as it is; this class does not compare it with password
        // locally.
        LoginApi.register(username, password, passConfirm, sms_code, new NetworkObserver<UserRegisterPackage>(this) {
            @Override
            public void onSuccess(UserRegisterPackage userRegisterPackage) {
                // Saving comes before callback.onSuccess, so the caller can read the new session
                // right away.
                if (BaseApplication.sIsXinhunan) {
                    saveRegisterInfo(userRegisterPackage);
                } else {
                    saveRegisterInfoFromData(userRegisterPackage);
                }
                callback.onSuccess(userRegisterPackage);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // The failure is wrapped in UserRegisterPackage so onFailure receives the
                // callback's type.
                callback.onFailure(new UserRegisterPackage(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
