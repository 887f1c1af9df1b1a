/*
 * Asks the media-account API whether this user follows media.account_id under sourceId. It stores
 * the answer in the view model's UI state as isMediaFollowed. As a suspend (CoroutineScope) ->
 * Unit, an instance can be passed wherever such a block is expected.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.Media
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class NewsDetailComposeViewModelCheckMediaFollowStatusClosure(
    private val userId: String,
    private val media: Media,
    private val sourceId: String,
    private val model: NewsDetailComposeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = ZimeitiHaoInterfaceInstance.getApi().isFocus(userId, media.account_id, sourceId)
        // A non-success response leaves isMediaFollowed as it was, and no error is shown.
        if (response is NetworkResponse.Success) {
            model._uiState.update {
                // Only is_focus == 1 counts as followed, so null data or a value such as 0 gives
                // false.
                it.copy(isMediaFollowed = response.body.data?.is_focus == 1)
            }
        }
    }
}
