/*
 * Has a single constant, so any event carrying it can only mean half-expanded.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent

/**
 * 主页面底部弹出层的状态，随 ModalBottomSheetLayoutEvent 发送
 */
enum class ModalBottomSheetValue {
    HalfExpanded
}
