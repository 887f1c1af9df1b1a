/*
 * Handles the result of a comment-like request. On success the comment is recorded as liked in
 * shared preferences. On failure the like is reverted in the view model's state and the server
 * message is shown. The revert subtracts one and clears isLiked, so it expects the like to have
 * been applied to the state beforehand.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import kotlinx.coroutines.flow.update

class NewsDetailComposeViewModelLikeCommentClosure2(
    private val commentId: String,
    private val model: NewsDetailComposeViewModel,
) : BaseCallbackInterface<VocBaseResponse> {
    /**
     * Every item whose id matches is changed in each list, and an id found in neither list leaves
     * the state as it was.
     */
    override fun onFailure(response: VocBaseResponse?) {
        // Undo the like on the matching comment in both lists
        model._uiState.update { state ->
            state.copy(
                hotComments = state.hotComments.map { item ->
                    if (item.id == commentId) item.copy(likeCount = item.likeCount - 1, isLiked = false) else item
                },
                comments = state.comments.map { item ->
                    if (item.id == commentId) item.copy(likeCount = item.likeCount - 1, isLiked = false) else item
                },
            )
        }
        // A null response or message skips the toast, but the revert above still happens.
        response?.message?.let {
            model.sendEvent(NewsDetailEvent.ShowToast(it))
        }
    }

    override fun onFinish() {

    }

    override fun onSuccess(response: VocBaseResponse?) {
        // Only success stores the liked flag, so a failed like is not remembered.
        SharedPreferencesTools.setCommentLiked(ComposeBaseApplication.instance, commentId)
    }

}
