package cn.com.elrotor.mobile.common.rxbusevent

//扫码结果的消息
class ScanEvent(var result: String)
