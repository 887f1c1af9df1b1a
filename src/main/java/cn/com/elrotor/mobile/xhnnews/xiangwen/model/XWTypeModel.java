/*
 * Fetches the type list from XWApi.getTypes and passes the outcome to an optional callback without
 * caching it.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.xiangwen.api.XWApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWTypePackage;

public class XWTypeModel extends BaseModel{
    public void loadTypes( final BaseCallbackInterface<XWTypePackage> callback){
        XWApi.getTypes(new NetworkObserver<XWTypePackage>(XWTypeModel.this) {
            @Override
            public void onSuccess(XWTypePackage result) {
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                // The failure bean is wrapped in an XWTypePackage so the callback sees one result
                // type for both outcomes.
                if (null != callback) {
                    callback.onFailure(new XWTypePackage(result));
                }
            }

            @Override
            public void onFinish() {
                // onFinish is forwarded separately from success and failure; with a null callback
                // every result is dropped.
                if (null != callback) {
                    callback.onFinish();
                }
            }
        });
    }
}
