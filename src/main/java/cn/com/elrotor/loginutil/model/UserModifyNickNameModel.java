/*
 * Sends a new nickname to the server through LoginApi.changeNickname and relays the result. The
 * stored nickname in USERINFO is not updated here, so it changes only when another model writes
 * it.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserModifyNickNameModel extends BaseModel {

    public UserModifyNickNameModel(Context context) {
        this.context = context;
    }


    public void modifyNickName(String username, final BaseCallbackInterface<UserModifyNickNamePackage> callback) {
        // The username parameter is the value sent as the new nickname.
        LoginApi.changeNickname(username, new NetworkObserver<UserModifyNickNamePackage>(this) {
            @Override
            public void onSuccess(UserModifyNickNamePackage userModifyNickNamePackage) {
                callback.onSuccess(userModifyNickNamePackage);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // The failure bean is wrapped in UserModifyNickNamePackage, so both result paths
                // hand the caller the same type.
                callback.onFailure(new UserModifyNickNamePackage(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
