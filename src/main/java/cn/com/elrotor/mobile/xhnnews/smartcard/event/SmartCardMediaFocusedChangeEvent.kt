package cn.com.elrotor.mobile.xhnnews.smartcard.event

/**
 * Description 全局账号关注/取关时，发此事件
 *
 */
class SmartCardMediaFocusedChangeEvent(
    var account_id: String,
    var focused: Boolean)
