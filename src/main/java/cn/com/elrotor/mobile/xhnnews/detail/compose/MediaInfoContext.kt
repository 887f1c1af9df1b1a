package cn.com.elrotor.mobile.xhnnews.detail.compose

/**
 * MediaInfo 的上下文数据
 * @property onPositionChanged 位置变化回调
 * @property isFollowed 关注状态
 * @property onFollowClick 关注点击回调
 */
data class MediaInfoContext(
    val onPositionChanged: (Float) -> Unit = {},
    val isFollowed: Boolean = false,
    val onFollowClick: () -> Unit = {}
)
