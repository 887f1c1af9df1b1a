/*
 * Logs the current user out on the server through LoginApi.logout and forwards success, failure
 * and finish to the caller. This class leaves the USERINFO SharedPreferences entries as they are.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserLoginOutModel extends BaseModel {

    public UserLoginOutModel(Context context) {
        this.context = context;
    }

    public void logOut(final BaseCallbackInterface<UserLoginOutPackage> callback) {
        // The request takes only the observer, with no uid or token argument.
        LoginApi.logout(new NetworkObserver<UserLoginOutPackage>(this) {
            @Override
            public void onSuccess(UserLoginOutPackage userLoginOutPackage) {
                callback.onSuccess(userLoginOutPackage);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // Failure beans are wrapped in UserLoginOutPackage to fit the callback's type.
                callback.onFailure(new UserLoginOutPackage(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
