/*
 * Sends a dislike request for one witness id. On success it posts a DislikeEvent with that id on
 * the default RxBus so subscribers elsewhere can react. On failure it shows the server's message
 * in a toast. onFinish does nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;

public class WitnessDisLikeModel extends BaseModel {

    public void dislike(final String witnessId) {
        WitnessApi.dislikeWitness(witnessId, new NetworkObserver(this) {
            @Override
            public void onSuccess(Object data) {
                // The observer is raw, so the response arrives as Object and is cast to BaseBean.
                onDislikeSuccess((BaseBean) data);
            }

            public void onDislikeSuccess(BaseBean data) {
                // witnessId is final so this anonymous observer can carry it into the event.
                RxBus.getDefault().post(new DislikeEvent(witnessId));
            }

            @Override
            public void onFailure(BaseBean error) {
                MyToast.show(BaseApplication.INSTANCE, error.message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
