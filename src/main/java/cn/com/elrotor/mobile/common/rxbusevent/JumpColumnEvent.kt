/*
 * Names the target column by an index, default 0, and an optional id.
 */
package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 首页轮播跳转新闻频道
 */
class JumpColumnEvent {
    var columnIndex = 0

    /** 要跳转的栏目 id（NewsSubscribeComposableModel.jumpToColumn 按它找栏目） */
    var columnId: String? = null
}
