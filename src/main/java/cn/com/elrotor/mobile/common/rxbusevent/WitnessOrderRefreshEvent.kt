package cn.com.elrotor.mobile.common.rxbusevent

//随手拍刷新列表排序
class WitnessOrderRefreshEvent
