package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 随手拍个人中心传递头像，昵称，id
 */
class WitnessPersonalEvent(
    var uid: String?,
    var userName: String?,
    var userHead: String?,
    var isNeedRefresh: Boolean
)
