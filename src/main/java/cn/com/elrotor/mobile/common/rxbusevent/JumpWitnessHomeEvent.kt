package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 首页跳转随手拍页面
 */
class JumpWitnessHomeEvent
