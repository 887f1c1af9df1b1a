package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到首页本地频道
 */
public class JumpToLocalEvent {
}
