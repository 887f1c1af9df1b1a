package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

/**
 * 推荐新闻 section 数据
 */
internal data class PushSectionData(
    val newsList: List<PushNewsItem>,  // 推荐新闻列表
    val topicInfo: PushTopicInfo?                    // 专题信息
)
