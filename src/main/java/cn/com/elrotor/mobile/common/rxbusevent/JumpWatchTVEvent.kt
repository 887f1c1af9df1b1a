package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 首页跳转看电视页面
 */
class JumpWatchTVEvent
