/*
 * Holds one immutable snapshot of a news detail screen: the article, its comments, like and
 * favourite state, media flags and text-to-speech playback. Its defaults describe a screen that is
 * still loading and has no data yet.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import cn.com.elrotor.mobile.common.db.tables.News_detail
import com.evnedor.wxhn.newslist.home.views.vote.VoteComposableModel

/**
 * Every property is a val, so a changed state needs a new instance, such as one made with copy().
 * commentCount is stored on its own and is not computed from the two comment lists.
 */
data class NewsDetailUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    
    // 新闻数据
    val news: News_detail? = null,
    
    // 关联新闻 - JSON字符串
    val relatedJson: String? = null,
    val pushListJson: String? = null,
    val reporterJson: String? = null,
    
    // 评论数据
    val hotComments: List<CommentItemState> = emptyList(),
    val comments: List<CommentItemState> = emptyList(),
    val commentCount: Int = 0,
    val canComment: Boolean = true,
    val isLoadingMoreComments: Boolean = false,
    val isCommentsLoading: Boolean = false,
    val hasCommentError: Boolean = false,
    val hasMoreComments: Boolean = true,
    
    // 交互状态
    val isFavorite: Boolean = false,
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
    
    // 媒体状态
    val isVideoNews: Boolean = false,
    val isVoteNews: Boolean = false,
    val voteModel: VoteComposableModel? = null,
    val canAskReporter: Boolean = false,
    
    // 音频状态
    val isTtsPlaying: Boolean = false,
    
    // 关注状态
    val isMediaFollowed: Boolean = false,
)
