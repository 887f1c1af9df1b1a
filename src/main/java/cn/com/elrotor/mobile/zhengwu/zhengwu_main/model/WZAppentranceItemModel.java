/*
 * Requests app entrance data for a tag through ZhengWuApi and forwards success, failure and finish
 * to the caller's callback. It also exposes a static flag that is true only when the app_type
 * string resource equals "0".
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import android.content.Context;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;

import java.util.ArrayList;
import java.util.List;

public class WZAppentranceItemModel extends BaseModel {

    /**
     * Read once when the class loads, so ComposeBaseApplication.instance must be set up before this class
     * is first used.
     */
    public static final boolean isAppTypeZero = ComposeBaseApplication.instance.getResources().getString(R.string.app_type).equals("0");

    /**
     * TAG is passed unchanged as the first argument of getAppEntrance. The entrance package
     * reaches the caller only through callback, after this method has already returned its list.
     */
    public List<AppentrancePackage> loadAppentrances(Context context, String TAG, BaseCallbackInterface<AppentrancePackage> callback) {
        ArrayList<AppentrancePackage> list = new ArrayList<>();
        ZhengWuApi.getAppEntrance(TAG, new NetworkObserver<AppentrancePackage>(this) {
            @Override
            public void onSuccess(AppentrancePackage appentrancePackage) {
                callback.onSuccess(appentrancePackage);
            }

            @Override
            public void onFailure(BaseBean bean) {
                // Building an AppentrancePackage from the failure bean gives onFailure the same
                // type as onSuccess.
                callback.onFailure(new AppentrancePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
        return list;
    }
}
