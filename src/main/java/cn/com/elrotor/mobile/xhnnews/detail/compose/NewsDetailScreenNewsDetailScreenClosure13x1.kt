/*
 * Renders the news detail screen body as a composable that reads the ui state, the view model and
 * several scroll and alpha holders passed in at construction. A launched effect maps the ui
 * state's loading, error and news fields to a ViewStatus, which drives the Tips wrapper. Once news
 * is present, it publishes media info and index callbacks as composition locals. It then hands the
 * ui state and a set of remembered callbacks to NewsDetailContent. Top-level helpers at the end
 * route each callback to a single view model call or to shareNewsDetail.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.tips.Tips

/**
 * Holds the values a composable body needs so that invoke can be called later; the mutable holders
 * are written by child callbacks and read elsewhere.
 */
internal class NewsDetailScreenNewsDetailScreenClosure13x1(
    private val state: State<NewsDetailUiState>,
    private val model: NewsDetailComposeViewModel,
    private val alphaState: MutableState<Float>,
    private val scrollIndexState: MutableIntState,
    private val scrollOffsetState: MutableIntState,
    private val commentMode: Boolean,
    private val scrollState: ScrollState,
    private val onBackClick: () -> Unit,
    private val context: Context,
    private val title: String,
    private val shareUrl: String,
    private val likeFlag: MutableLiveData<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Starts at LOADING, so the first frame shows the loading view until the effect below
            // has run once.
            val viewStatus = remember { mutableStateOf(ViewStatus.LOADING) }
            val isLoading = state.value.isLoading
            val error = state.value.error
            val news = state.value.news
            // Keyed on the three fields, so it reruns whenever any of them changes. For example,
            // with isLoading false, error set and news non-null, the result is REFRESH_ERROR
            // because the error check comes before the news check.
            LaunchedEffect(isLoading, error, news) {
                // Loading wins over an error; content is shown only once the news is present
                viewStatus.value = if (state.value.isLoading) {
                    ViewStatus.LOADING
                } else if (state.value.error != null) {
                    ViewStatus.REFRESH_ERROR
                } else if (state.value.news != null) {
                    ViewStatus.SHOW_CONTENT
                } else ViewStatus.LOADING
            }

            // Keyed remembers keep each lambda's identity stable across recompositions until its
            // keys change.
            val onRefresh = remember(model) { { refreshAction(model) } }
            // Gives the Tips wrapper the current error text, or a fixed fallback when error is
            // null.
            val getTitleText = remember(state) { { getTitleOrDefault(state) } }

            Tips(viewStatus, onRefresh, getTitleText, false) {
                // The content is built only when news is non-null, whatever the current viewStatus
                // value is.
                if (state.value.news != null) {
                    val onScrollAlphaChanged = remember { { alpha: Float -> alphaState.value = alpha } }
                    // Read during composition, so a recomposition rebuilds MediaInfoContext with
                    // the current follow flag.
                    val getIsMediaFollowed = state.value.isMediaFollowed
                    // Calls toggleMediaFollow on the model.
                    val onResetScrollState = remember(model) { { model.toggleMediaFollow() } }
                    val mediaInfo = MediaInfoContext(
                        onScrollAlphaChanged,
                        getIsMediaFollowed,
                        onResetScrollState
                    )
                    // Writes the reported index into scrollIndexState; the next callback writes
                    // its index into scrollOffsetState.
                    val onScrollChanged = remember { { index: Int -> scrollIndexState.intValue = index } }
                    val onPageIndexChanged = remember { { index: Int -> scrollOffsetState.intValue = index } }
                    // These locals are visible to everything composed inside NewsDetailContent.
                    CompositionLocalProvider(
                        LocalMediaInfo provides mediaInfo,
                        LocalOnTargetPositionChanged provides onScrollChanged,
                        LocalOnPageIndexChanged provides onPageIndexChanged
                    ) {
                        val uiState = state.value
                        val canShowComment = commentMode
                        val onRetry = remember(model) { { retryAction(model) } }
                        val onLikeComment = remember(model) { { commentId: String -> likeComment(model, commentId) } }
                        val onReplyComment =
                            remember(model) { { commentId: String, userName: String -> replyComment(model, commentId, userName) } }
                        val onSendComment = remember(model) { { text: String -> sendComment(model, text) } }
                        val onSubmitComment =
                            remember(state, context, title, shareUrl, model, likeFlag) { { submitCommentAction(context, title, shareUrl, state, model, likeFlag) } }
                        val onLoadDetail = remember(model) { { loadDetailAction(model) } }
                        NewsDetailContent(
                            uiState,
                            canShowComment,
                            scrollState,
                            onRetry,
                            onLikeComment,
                            onReplyComment,
                            onSendComment,
                            onBackClick,
                            onSubmitComment,
                            onLoadDetail
                        )
                    }
                }
            }
        }
    }
}

/**
 * Used by Tips as its refresh action; it reloads the news detail.
 */
private fun refreshAction(model: NewsDetailComposeViewModel) {
    model.loadNewsDetail()
}

/**
 * Returns the error text when present, otherwise the fixed fallback string.
 */
private fun getTitleOrDefault(state: State<NewsDetailUiState>) = state.value.error ?: "加载失败"

/**
 * Bound to NewsDetailContent's retry slot; it opens the comment dialog.
 */
private fun retryAction(model: NewsDetailComposeViewModel) {
    model.openCommentDialog()
}

/**
 * Bound to the load-detail slot; it starts the AI broadcast.
 */
private fun loadDetailAction(model: NewsDetailComposeViewModel) {
    model.playAiBroadcast()
}

private fun likeComment(model: NewsDetailComposeViewModel, commentId: String) {
    model.likeComment(commentId)
}

private fun replyComment(model: NewsDetailComposeViewModel, commentId: String, userName: String) {
    model.openReplyDialog(commentId, userName)
}

/**
 * Bound to the send slot; it copies the given text to the clipboard.
 */
private fun sendComment(model: NewsDetailComposeViewModel, text: String) {
    model.copyToClipboard(text)
}

/**
 * Bound to the submit slot; it forwards all arguments to shareNewsDetail, with model and state
 * passed in swapped order.
 */
private fun submitCommentAction(
    context: Context,
    title: String,
    shareUrl: String,
    state: State<NewsDetailUiState>,
    model: NewsDetailComposeViewModel,
    likeFlag: MutableLiveData<Boolean>
) {
    shareNewsDetail(context, title, shareUrl, model, state, likeFlag)
}
