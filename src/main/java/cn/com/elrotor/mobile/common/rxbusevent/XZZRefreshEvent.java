package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 政务首页刷新
 */
public class XZZRefreshEvent {
}
