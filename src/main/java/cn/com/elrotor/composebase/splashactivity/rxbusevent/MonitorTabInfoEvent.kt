package cn.com.elrotor.composebase.splashactivity.rxbusevent

/**
 * 监控当前是哪个tab
 */
class MonitorTabInfoEvent(val tabName:String) {
}
