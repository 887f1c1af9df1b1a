package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 跳转到问政 / 湘问频道（index 为频道内的子页序号）
 */
class JumpXiangWenEvent @JvmOverloads constructor(var index: Int = 0)
