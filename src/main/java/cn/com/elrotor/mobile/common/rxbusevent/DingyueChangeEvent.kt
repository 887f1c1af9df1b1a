/*
 * Reports a subscription change by id; it defaults to id 0 and subscribed.
 */
package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 订阅状态变化通知
 */
class DingyueChangeEvent {
    var id = 0
    var isSubscribed = true
}
