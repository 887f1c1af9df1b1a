/*
 * Looks up an ARouter service by path and returns it only if it has the requested type; otherwise
 * it returns null.
 */
package cn.com.elrotor.mobile.base.route;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 按 ARouter 路径取服务；没有这个服务或类型不符时返回 null。
 */
public final class RouteServiceManager {

    private RouteServiceManager() {
    }

    public static <T> T provide(Class<T> clazz, String path) {
        try {
            Object service = ARouter.getInstance().build(path).navigation();
            // isInstance is false for null, so a path that navigates to nothing also yields null.
            return clazz.isInstance(service) ? clazz.cast(service) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
