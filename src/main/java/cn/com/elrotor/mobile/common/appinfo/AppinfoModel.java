/*
 * Bridges AppInfoApi's network observer to a BaseCallbackInterface, so callers receive an
 * AppInfoBean on both success and failure.
 */
package cn.com.elrotor.mobile.common.appinfo;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

class AppinfoModel extends BaseModel {


    public void loadAppInfo(BaseCallbackInterface<AppInfoBean> callback) {
        AppInfoApi.loadAppInfo(new NetworkObserver<AppInfoBean>(this) {
            @Override
            public void onFailure(BaseBean data) {
                // Wraps the failure BaseBean so that both callbacks share one type; data is null
                // on this path.
                AppInfoBean appInfoBean = new AppInfoBean(data);
                callback.onFailure(appInfoBean);
            }

            @Override
            public void onSuccess(AppInfoBean bean) {

                callback.onSuccess(bean);
            }

        });

    }

}
