package cn.com.elrotor.mobile.xhnnews.smartcard.event

/**
 * Description 与 SmartCardMediaFocusedChangeEvent 相对应，此为专题相关的事件
 *
 */
class SmartCardZhuanTiFocusedChangeEvent(
    var zhuanTiId: String,
    var focused: Boolean)
