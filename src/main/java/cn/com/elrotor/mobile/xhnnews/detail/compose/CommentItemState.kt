/*
 * Holds the display data for one comment row: text, optional GIF, author details, time and
 * location, like count and state, and hot or picked flags.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

data class CommentItemState(
    val id: String,
    val content: String,
    val gif: String? = null,
    val userName: String,
    val userAvatar: String = "",
    val userMark: String? = null,
    val time: String,
    val location: String? = null,
    val likeCount: Int = 0,
    val isLiked: Boolean = false,
    val newsId: String? = null,
    val isHot: Boolean = false,
    /** 辣评: a comment the editors picked (Comment.is_recommend "1") */
    val isEssence: Boolean = false
)
