package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 活动配置更新
 */
public class HuodongEvent {
}
