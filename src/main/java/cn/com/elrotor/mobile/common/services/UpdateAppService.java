/*
 * Declares app-update operations: a popup task for the main page, starting an update check with
 * remind, force, toast and icon flags, and tryToInstallUnityAr for an Activity that may be null.
 */
package cn.com.elrotor.mobile.common.services;

import android.app.Activity;

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UpdateAppService {

    /**
     * Declared non-null, so the returned task can be used without a null check.
     */
    @NotNull
    DialogPopupTask getUpdatePopupTask();

    /**
     * 开始app更新
     *
     * @param activity   当前的 Activity
     * @param needRemind 是否开始就下载提醒
     * @param forceModel 是否需要强制更新
     * @param showToast  “已经是最新版本”是否需要 Toast
     * @param commonIcon 检测更新的图标，需要标红
     */
    void startAppUpdate(
        @NotNull Activity activity,
        boolean needRemind,
        boolean forceModel,
        boolean showToast,
        boolean commonIcon
    );

    void tryToInstallUnityAr(@Nullable Activity activity);

    /**
     * 默认参数的静态入口，mask 的各个位表示对应参数使用默认值
     */
    final class DefaultImpls {
        public static void tryToInstallUnityAr$default(UpdateAppService service, Activity activity, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryToInstallUnityAr");
            }
            // Mask 1 sends a null activity, which the method's @Nullable parameter allows; a
            // non-null handler throws before this point.
            service.tryToInstallUnityAr((mask & 1) != 0 ? null : activity);
        }
    }

}
