/*
 * Looks up ARouter IProvider services either by path or by class. Lookup exceptions are printed
 * and null is returned instead.
 */
package cn.com.elrotor.mobile.common.router;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由服务获取，统一接口
 */
public class RouteServiceManager {
    private static final String TAG = "RouteServiceManager";

    /**
     * An empty or null path gives null. The cast to T is unchecked, so a provider of another type
     * at that path fails only where the caller uses it.
     */
    public static <T extends IProvider> T  getProvider(Class<T> clazz, String path){
        if(TextUtils.isEmpty(path)){
            return null;
        }
        T service = null;
        try {
            service = (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }

    /**
     * Resolved by interface type through ARouter; a failure is printed and null is returned.
     */
    public static <T extends IProvider> T  getProvider(Class<T> clazz){
        T service = null;
        try {
            service = ARouter.getInstance().navigation(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }

}
