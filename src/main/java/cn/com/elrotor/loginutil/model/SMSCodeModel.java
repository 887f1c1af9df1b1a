/*
 * Requests an SMS verification code for a phone number through LoginApi.sendSmsCode and relays the
 * outcome to a BaseCallbackInterface.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class SMSCodeModel extends BaseModel {

    public SMSCodeModel(Context context) {
        this.context = context;
    }

    public void requestSmsCode(String smsPhone, String smsType, final BaseCallbackInterface<SMSCodePackage> callback) {
        // The argument order differs from this method's: the type goes first, then the phone.
        LoginApi.sendSmsCode(smsType, smsPhone, new NetworkObserver<SMSCodePackage>(this) {
            @Override
            public void onSuccess(SMSCodePackage smsCodePackage) {
                callback.onSuccess(smsCodePackage);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // Failures are wrapped in an SMSCodePackage built from the BaseBean, so the caller
                // receives one result type on either path.
                callback.onFailure(new SMSCodePackage(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
