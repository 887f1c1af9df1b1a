/*
 * Loads pages of the user's witness videos and changes a video's status through WitnessApi, and
 * passes each network result on to the given callback. The callback's onFinish is called whenever
 * the observer reports the request finished.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseListCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

public class WitnessManageModel extends BaseModel {
    public void loadVideoList(final int page, int size, final BaseListCallbackInterface callback) {
        WitnessApi.getWitnessManagerList(page, size, new NetworkObserver<WitnessVideoListBean>(this) {
            @Override
            public void onSuccess(WitnessVideoListBean witnessVideoListBean) {
                // A non-empty list goes to onSuccess; an empty or missing list means onNoMore when
                // page > 0 and onNoData otherwise. Example: page 2 returning no videos → onNoMore;
                // page 0 returning none → onNoData.
                if (witnessVideoListBean.data != null && witnessVideoListBean.data.witnesses != null && witnessVideoListBean.data.witnesses.size() > 0) {
                    callback.onSuccess(witnessVideoListBean.data.witnesses);
                }
                else if (page > 0) {
                    callback.onNoMore();
                }
                else {
                    callback.onNoData();
                }
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(baseBean);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * 删除视频
     */
    public void deleteWitness(String objectId, BaseCallbackInterface<BaseBean> callback) {
        // Calls updateWitnessStatus with the object id; success, failure and finish go straight to
        // the callback with the raw BaseBean.
        WitnessApi.updateWitnessStatus(objectId, new NetworkObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(baseBean);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
