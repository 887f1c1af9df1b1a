package cn.com.elrotor.mobile.common.rxbusevent

//随手拍视频播放状态
class WitnessPlayStatusEvent(
    var status: Boolean//false暂停,true播放
)
