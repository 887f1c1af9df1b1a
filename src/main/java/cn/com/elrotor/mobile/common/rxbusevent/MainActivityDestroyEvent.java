package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 主页面销毁
 */
public class MainActivityDestroyEvent {
}
