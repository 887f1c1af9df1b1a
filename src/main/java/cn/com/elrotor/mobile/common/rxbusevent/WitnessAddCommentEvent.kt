package cn.com.elrotor.mobile.common.rxbusevent

//随手拍新增评论时发送的消息
class WitnessAddCommentEvent(val witnessId: String)
