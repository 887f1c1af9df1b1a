/*
 * Bus event carrying the device token once push registration completes.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 友盟推送注册完成（deviceToken）
 */
public class UPushStateEvent {
    public String deviceToken;

    public UPushStateEvent(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
