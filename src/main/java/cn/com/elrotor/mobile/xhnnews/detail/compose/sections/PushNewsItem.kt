package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

/**
 * 推荐新闻单项
 */
internal data class PushNewsItem(
    val id: String,
    val classId: String,
    val title: String,
    val pictureUrl: String,
    val className: String,
    val commentNumber: String    // 评论数
)
