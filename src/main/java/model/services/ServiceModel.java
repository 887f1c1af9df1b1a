/*
 * Loads two service lists from the same getServices call; the only difference is the category
 * string passed as its last argument. Both methods relay success, failure and finish to the
 * caller's callback. A failure bean becomes a ServicePackage so the callback handles one type.
 */
package model.services;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;

public class ServiceModel extends BaseModel {

    /***
     * 加载民生服务
     */
    public void loadMinshengServices(final BaseCallbackInterface<ServicePackage> callback) {
        // The trailing key selects the list. loadZhengwuServices is the same except for its key.
        ZhengWuApi.getServices(new NetworkObserver<ServicePackage>(this) {
            @Override
            public void onSuccess(ServicePackage sp) {
                callback.onSuccess(sp);
            }

            @Override
            public void onFailure(BaseBean bean) {
                // The error package has no data list, so the callback's failure path must not read
                // datas.
                callback.onFailure(new ServicePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }, "minsheng");
    }

    /***
     * 加载政务服务
     */
    public void loadZhengwuServices(final BaseCallbackInterface<ServicePackage> callback) {
        ZhengWuApi.getServices(new NetworkObserver<ServicePackage>(this) {
            @Override
            public void onSuccess(ServicePackage sp) {
                callback.onSuccess(sp);
            }

            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new ServicePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }, "zhengwu");
    }
}
