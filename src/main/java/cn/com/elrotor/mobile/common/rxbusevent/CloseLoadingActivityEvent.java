/*
 * Bus event whose hashCode field identifies which loading page should close.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 关闭对应 hashCode 的加载页
 */
public class CloseLoadingActivityEvent {
    public int hashCode;

    public CloseLoadingActivityEvent(int hashCode) {
        this.hashCode = hashCode;
    }
}
