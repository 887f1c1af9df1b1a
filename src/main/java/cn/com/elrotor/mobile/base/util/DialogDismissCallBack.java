/*
 * Lets a flow go on once a dialog has closed, or when it was never shown.
 */
package cn.com.elrotor.mobile.base.util;

/**
 * 弹窗关闭（或不需要弹出）后继续后面的流程。
 */
public interface DialogDismissCallBack {
    void onDialogDismissed();
}
