/*
 * Bus event carrying a received push message's content as one string.
 */
package cn.com.elrotor.mobile.common.rxbusevent.message;

/**
 * 收到推送消息（message 为推送内容）
 */
public class PushMessageEvent {
    public String message;

    public PushMessageEvent(String message) {
        this.message = message;
    }
}
