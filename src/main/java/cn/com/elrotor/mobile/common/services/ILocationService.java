/*
 * Starts and stops location lookups, either silently or tied to an Activity with a request code
 * for the result; DefaultImpls supplies false for an omitted showLocalSuccess.
 */
package cn.com.elrotor.mobile.common.services;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface ILocationService {
    /**
     * 静默启动定位
     */
    void startLocation(boolean showLocalSuccess);

    /**
     * Activity 启动定位，回调给 Activity 处理结果
     */
    void startLocationForResult(@NotNull Activity activity, int requestCode);

    /**
     * 停止定位
     */
    void stopLocation();

    /**
     * 默认参数的静态入口，mask 的各个位表示对应参数使用默认值
     */
    final class DefaultImpls {
        public static void startLocation$default(ILocationService service, boolean showLocalSuccess, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startLocation");
            }
            // Bit 0 is showLocalSuccess: mask 1 sends false, and mask 0 forwards the caller's
            // value.
            service.startLocation((mask & 1) != 0 ? false : showLocalSuccess);
        }
    }
}
