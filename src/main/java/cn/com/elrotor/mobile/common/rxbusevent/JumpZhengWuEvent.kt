package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 首页跳转政务页面
 */
class JumpZhengWuEvent
