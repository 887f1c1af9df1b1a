/*
 * Sends the video id through WitnessApi.updateWitnessStatus and relays success, failure and finish
 * to the caller's callback unchanged.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;

/**
 * Deletes one of the signed-in user's own witness videos.
 */
public class WitnessDeleteModel extends BaseModel {

    public void deleteWitness(String id, final BaseCallbackInterface<BaseBean> callback) {
        // The observer is built with this model; callback must be non-null, since every handler
        // calls it.
        WitnessApi.updateWitnessStatus(id, new NetworkObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(bean);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
