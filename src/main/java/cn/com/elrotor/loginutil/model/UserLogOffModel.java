/*
 * Cancels a user's account through LoginApi.cancelAccount and relays the result to the caller;
 * nothing local is cleared here.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserLogOffModel extends BaseModel {

    public UserLogOffModel(Context context) {
        this.context = context;
    }

    public void logOff(String uid, String oauth_token, final BaseCallbackInterface<BaseBean> callback) {
        // The token is passed before the uid, the reverse of this method's parameter order.
        LoginApi.cancelAccount(oauth_token, uid, new NetworkObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // The failure is passed on as a new BaseBean built from the received one, not as
                // the received object itself.
                callback.onFailure(new BaseBean(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
