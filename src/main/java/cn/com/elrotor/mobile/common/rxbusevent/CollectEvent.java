package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 收藏通知列表刷新
 */
public class CollectEvent {
}
