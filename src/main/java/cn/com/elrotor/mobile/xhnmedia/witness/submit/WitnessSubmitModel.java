/*
 * Makes one network call per submit: the form map goes to WitnessApi.updateWitnessInfo, and the
 * observer's success, failure and finish events are passed unchanged to the callback given at
 * construction.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.submit;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;

import java.util.Map;

/**
 * Sends a witness (short video) submission through WitnessApi.updateWitnessInfo and reports the
 * server's answer to the presenter's callback.
 */
public class WitnessSubmitModel extends BaseModel {
    /**
     * The one receiver for every submission made through this model; it is set once and never
     * replaced.
     */
    private final BaseCallbackInterface callback;

    public WitnessSubmitModel(BaseCallbackInterface callback) {
        this.callback = callback;
    }

    public void submit(Map<String, String> params) {
        WitnessApi.updateWitnessInfo(params, new NetworkObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(BaseBean error) {
                callback.onFailure(error);
            }

            @Override
            public void onFinish() {
                // onFinish is relayed on its own, so the callback hears it as a separate event
                // from onSuccess or onFailure.
                callback.onFinish();
            }
        });
    }
}
