package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 移动到顶部
 */
public class NewsTopEvent {
}
