package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 首页轮播跳转新闻频道
 */
class JumpNewsChannelEvent(var classId: String)
