package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 跳转随手拍个人页面
 */
class JumpWitnessPersonal
