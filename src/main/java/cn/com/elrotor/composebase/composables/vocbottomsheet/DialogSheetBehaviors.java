/*
 * Holds a dialog sheet's options as public final fields that are fixed at construction, so Java
 * and Kotlin callers read them directly and no option can change afterwards. Every option must be
 * passed to the one constructor, in the order of the fields.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet;

import androidx.compose.ui.window.SecureFlagPolicy;

/**
 * 对话框式底部弹窗的行为
 * backDismiss 返回键关闭, touchDismiss 点击遮罩关闭, swipeHide 下滑隐藏, skipHalf 跳过半展开,
 * stableHeight 固定高度(0 为内容高度), containerColor/scrimColor 为 Compose Color 的值
 */
public final class DialogSheetBehaviors {
    public final boolean backDismiss;
    public final boolean touchDismiss;
    public final boolean swipeHide;
    public final boolean skipHalf;
    /**
     * Compose's SecureFlagPolicy, which decides whether the sheet's window gets the secure flag or
     * inherits it from its parent.
     */
    public final SecureFlagPolicy securePolicy;
    public final int stableHeight;
    public final boolean fillMaxWidth;
    public final boolean lightNavigationBar;
    /**
     * A Compose Color is a packed ULong. It is kept here as the same 64 bits in a long because
     * Java has no unsigned type, and scrimColor is kept the same way.
     */
    public final long containerColor;
    public final long scrimColor;

    public DialogSheetBehaviors(boolean backDismiss, boolean touchDismiss, boolean swipeHide, boolean skipHalf,
                                SecureFlagPolicy securePolicy, int stableHeight, boolean fillMaxWidth,
                                boolean lightNavigationBar, long containerColor, long scrimColor) {
        this.backDismiss = backDismiss;
        this.touchDismiss = touchDismiss;
        this.swipeHide = swipeHide;
        this.skipHalf = skipHalf;
        this.securePolicy = securePolicy;
        this.stableHeight = stableHeight;
        this.fillMaxWidth = fillMaxWidth;
        this.lightNavigationBar = lightNavigationBar;
        this.containerColor = containerColor;
        this.scrimColor = scrimColor;
    }
}
