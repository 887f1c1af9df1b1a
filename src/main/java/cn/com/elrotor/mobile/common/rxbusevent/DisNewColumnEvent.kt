package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 隐藏新栏目提示（isNoScroll 时不滚动频道栏）
 */
class DisNewColumnEvent @JvmOverloads constructor(var isNoScroll: Int = 0)
