package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 跳转到底部某个频道（tabId 为频道 id，index 为频道内的子页序号）
 */
class JumpTabMsgEvent @JvmOverloads constructor(var tabId: Int, var index: Int = 0)
