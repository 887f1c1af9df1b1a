package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 首页跳转服务页面
 */
class JumpServiceEvent(var type: String)
