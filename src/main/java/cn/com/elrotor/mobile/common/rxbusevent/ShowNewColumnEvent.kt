package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 显示新栏目提示
 */
class ShowNewColumnEvent
