/*
 * Resets a forgotten password through LoginApi.resetPassword using the mobile number and SMS code,
 * and forwards success, failure and finish to the caller's callback; nothing is stored locally.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserFindPwdModel extends BaseModel {

    public UserFindPwdModel(Context context) {
        this.context = context;
    }

    public void findPassword(String mobile, String sms_code, String password, final BaseCallbackInterface<UserFindPwdPackage> callback) {
        // LoginApi takes the code first, then the new password, then the mobile, unlike this
        // method's parameter order.
        LoginApi.resetPassword(sms_code, password, mobile, new NetworkObserver<UserFindPwdPackage>(this) {
            @Override
            public void onSuccess(UserFindPwdPackage userFindPwdPackage) {
                callback.onSuccess(userFindPwdPackage);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // The failure bean is wrapped in a UserFindPwdPackage so onFailure receives the
                // callback's declared type.
                callback.onFailure(new UserFindPwdPackage(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
