/*
 * Carries no data, so the instance itself signals the floating-window close.
 */
package cn.com.elrotor.mobile.base.widget.floatingview.weight

/**
 * 悬浮窗关闭事件
 */
class AudioCloseEvent {
    constructor(): super() {
    }
}
