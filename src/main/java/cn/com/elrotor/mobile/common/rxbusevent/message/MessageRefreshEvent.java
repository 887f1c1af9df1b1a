package cn.com.elrotor.mobile.common.rxbusevent.message;

/**
 * 消息未读数刷新
 */
public class MessageRefreshEvent {
}
