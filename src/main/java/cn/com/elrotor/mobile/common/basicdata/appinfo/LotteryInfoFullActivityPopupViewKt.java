/*
 * Keeps one static flag, shared across the process, recording whether the popup was shown; the
 * accessors read and write it directly.
 */
package cn.com.elrotor.mobile.common.basicdata.appinfo;

public final class LotteryInfoFullActivityPopupViewKt {

    /**
     * 弹窗是否已显示，静态保存，进程存活期间有效
     */
    public static boolean popupShown = false;

    public static final boolean getPopupShown() {
        return popupShown;
    }

    public static final void setPopupShown(boolean shown) {
        popupShown = shown;
    }
}
