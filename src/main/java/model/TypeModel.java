/*
 * Requests the type package for a given type id and relays each outcome to the caller's callback.
 * A failure bean is wrapped in a WenZhengTypePackage, so the callback only ever handles one result
 * type.
 */
package model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

/***
 * 问政类型 Model
 */
public class TypeModel extends BaseModel {
    /**
     * Stores the context in the field inherited from BaseModel.
     */
    public TypeModel(Context context) {
        this.context = context;
    }

    /***
     * 加载问政类型
     */
    public void loadTypes(String type_id, final BaseCallbackInterface<WenZhengTypePackage> callback) {
        ZhengWuApi.getWenZhengTypes(type_id, new NetworkObserver<WenZhengTypePackage>(this) {
            @Override
            public void onSuccess(WenZhengTypePackage typePackage) {
                // The callback must be non-null: every observer method calls it without a check.
                callback.onSuccess(typePackage);
            }

            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new WenZhengTypePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }


}
