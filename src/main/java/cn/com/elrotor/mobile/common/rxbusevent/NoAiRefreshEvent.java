package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 无推荐命令
 */
public class NoAiRefreshEvent {
}
