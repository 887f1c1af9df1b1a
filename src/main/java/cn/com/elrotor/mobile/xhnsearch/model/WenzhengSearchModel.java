/*
 * Runs a paged search through SearchApi.searchWz and relays the outcome to a caller-supplied
 * callback. The lastTime field is shared across calls: it is sent with every request and refreshed
 * only from a page-0 response, so later pages reuse the marker from the first page. A response
 * with statecode 1 passes its inner data list on, and the finish event is forwarded whenever a
 * callback exists.
 */
package cn.com.elrotor.mobile.xhnsearch.model;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnsearch.api.SearchApi;
import cn.com.elrotor.mobile.xhnsearch.api.beans.WZPackage;

/**
 * 描述：问政搜索
 */
public class WenzhengSearchModel extends BaseModel {

    /**
     * Null until a page-0 search succeeds; later requests send it unchanged.
     */
    private String lastTime;

    public void search(int page, String key, BaseCallbackInterface callbackInterface) {
        SearchApi.searchWz(page, lastTime, key, new NetworkObserver<WZPackage>(this) {
            @Override
            public void onSuccess(WZPackage wzPackage) {
                // A null response, or a statecode other than 1, is dropped without any onSuccess
                // call.
                if (wzPackage != null && wzPackage.statecode == 1) {
                    if (page == 0) {
                        lastTime = wzPackage.data.lasttime;
                    }
                    if (callbackInterface != null) {
                        callbackInterface.onSuccess(wzPackage.data.getData());
                    }
                }
            }

            @Override
            public void onFailure(BaseBean wzPackage) {
                if (callbackInterface != null) {
                    callbackInterface.onSuccess(wzPackage);
                }
            }

            @Override
            public void onFinish() {
                if (callbackInterface != null) {
                    callbackInterface.onFinish();
                }
            }
        });
    }

}
