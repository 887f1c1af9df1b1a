package cn.com.elrotor.mobile.common.rxbusevent

/*弹出已订阅的栏目*/
data class DingyueColumnPopupWindowEvent(val classId: String, val className: String)
