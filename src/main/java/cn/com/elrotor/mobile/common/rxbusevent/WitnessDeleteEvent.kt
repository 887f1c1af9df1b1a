package cn.com.elrotor.mobile.common.rxbusevent

//详情页删除通知列表页效果
class WitnessDeleteEvent
