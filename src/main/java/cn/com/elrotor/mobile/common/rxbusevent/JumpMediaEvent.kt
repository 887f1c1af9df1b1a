package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 首页跳转媒体页面
 */
class JumpMediaEvent(var tabIndex: Int)
