package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 首页中滚动到顶部刷新事件
 * message，标签的taskId，与首页保持一致
 */
class TabMessageEvent(var message: String)
