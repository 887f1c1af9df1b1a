/*
 * Fetches related news for the view model's newsId and this classId. It turns the successful body
 * back into a JSON string with the shared Moshi instance and stores it as relatedJson. Non-success
 * responses leave relatedJson unchanged. Any exception, including a serialization failure, is
 * printed and goes no further.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsRelatedForRmt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class NewsDetailComposeViewModelLoadAuxiliaryDataClosure(
    private val api: XhnRmtApiInterface,
    private val model: NewsDetailComposeViewModel,
    private val classId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // newsId is read from the view model when the block runs, not when the instance is
            // built.
            val response = api.getRelated(model.newsId, classId)
            if (response is NetworkResponse.Success) {
                val relatedJson =
                    MoshiUtils.getMoshi().adapter(NewsRelatedForRmt::class.java).toJson(response.body)
                model._uiState.update {
                    it.copy(relatedJson = relatedJson)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
