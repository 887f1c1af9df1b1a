/*
 * Fetches the service list through ZhengWuApi and relays the outcome to the caller's callback. Any
 * failure bean is wrapped in a WZServicePackage, so the callback sees one package type for both
 * outcomes.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;

public class IWenZhengServicesModel extends BaseModel {

    /**
     * Returns at once; the callback fires later from the NetworkObserver, which is constructed
     * with this model.
     */
    public void loadServices(BaseCallbackInterface callback) {
        ZhengWuApi.getServiceList(new NetworkObserver<WZServicePackage>(this) {

            @Override
            public void onSuccess(WZServicePackage newsPackage) {
                callback.onSuccess(newsPackage);
            }

            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new WZServicePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
