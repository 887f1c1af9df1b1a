package cn.com.elrotor.mobile.wxhn.scheme

/**
 * 应用已在运行时，SchemeActivity 收到的 scheme 链接通过 RxBus 交给正在运行的页面
 */
class SchemeEvent(val scheme: String)
