package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 首页轮播跳转新闻频道
 */
class JumpColumnEvent {
    /**
     * Defaults to 0, the first column, unless set.
     */
    var columnIndex = 0
}
