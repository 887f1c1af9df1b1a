/*
 * Follows or unfollows media.account_id for the user, based on isFollowed, the state before the
 * toggle. On success isMediaFollowed is set to the opposite of that value. Any error response
 * leaves the state unchanged and shows a toast built from the error body or message.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.api.zimeitihao.Media
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class NewsDetailComposeViewModelToggleMediaFollowClosure(
    private val userId: String,
    private val media: Media,
    private val isFollowed: Boolean,
    private val model: NewsDetailComposeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = ZimeitiHaoInterfaceInstance.getApi().followAccount(
            userId,
            media.account_id,
            if (isFollowed) 0 else 1,
        )
        when (response) {
            is NetworkResponse.Success -> {
                model._uiState.update {
                    // Setting !isFollowed instead of negating the current state means repeated
                    // calls with the same isFollowed give the same result.
                    it.copy(isMediaFollowed = !isFollowed)
                }
            }
            is NetworkResponse.ApiError -> {
                // A null body passes null to the toast. The network and unknown branches below
                // pass the exception's message instead.
                MyToast.show(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                MyToast.show(response.error?.message)
            }
            is NetworkResponse.UnknownError -> {
                MyToast.show(response.error?.message)
            }
        }
    }
}
