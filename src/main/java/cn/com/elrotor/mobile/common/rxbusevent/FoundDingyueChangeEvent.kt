/*
 * Carries only the id of the item subscribed to; it defaults to 0.
 */
package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 在发现列表页点击订阅后的通知
 */
class FoundDingyueChangeEvent {
    var id = 0
}
