package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 在重新请求接口的时候发送 ，收到这个信息后清楚之前的数值，并重排control
 */
class FoundGetUrlEvent
