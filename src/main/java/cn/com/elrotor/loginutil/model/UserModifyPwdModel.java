/*
 * Changes the signed-in user's password by sending the old and new passwords through
 * LoginApi.changePassword, then relays success, failure and finish to the caller; nothing is
 * stored locally.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserModifyPwdModel extends BaseModel {

    public UserModifyPwdModel(Context context) {
        this.context = context;
    }

    public void modifyPassword(String old_password, String password, final BaseCallbackInterface<UserModifyPwdPackage> callback) {
        // Parameters go to LoginApi in the same order, old password first.
        LoginApi.changePassword(old_password, password, new NetworkObserver<UserModifyPwdPackage>(this) {
            @Override
            public void onSuccess(UserModifyPwdPackage userModifyPwdPackage) {
                callback.onSuccess(userModifyPwdPackage);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // The failure is wrapped in UserModifyPwdPackage so onFailure receives the
                // callback's declared type.
                callback.onFailure(new UserModifyPwdPackage(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
