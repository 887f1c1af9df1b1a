/*
 * Fetches the push list for the view model's newsId and this classId and serializes the successful
 * body to JSON with Moshi. It stores that JSON in the UI state as pushListJson. A failed response
 * changes nothing, and any thrown exception is printed and not rethrown.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class NewsDetailComposeViewModelLoadAuxiliaryDataClosure2(
    private val api: XhnRmtApiInterface,
    private val model: NewsDetailComposeViewModel,
    private val classId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The current epoch time in milliseconds is sent as a decimal string, so calls made in
            // different milliseconds pass different values.
            val jsonTime = System.currentTimeMillis().toString()
            val response = api.getPushList(model.newsId, classId, jsonTime)
            if (response is NetworkResponse.Success) {
                val pushListJson =
                    MoshiUtils.getMoshi().adapter(XhnRmtNewsListBean::class.java).toJson(response.body)
                model._uiState.update {
                    it.copy(pushListJson = pushListJson)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
