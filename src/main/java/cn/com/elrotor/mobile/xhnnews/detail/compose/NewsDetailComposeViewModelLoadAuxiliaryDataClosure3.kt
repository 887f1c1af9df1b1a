/*
 * Fetches reporter questions for the view model's newsId and this classId. The successful body is
 * written back to a JSON string with Moshi and stored as reporterJson in the UI state. Other
 * responses leave it untouched, and exceptions are printed and not rethrown.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailReporterBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class NewsDetailComposeViewModelLoadAuxiliaryDataClosure3(
    private val api: XhnRmtApiInterface,
    private val model: NewsDetailComposeViewModel,
    private val classId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each run replaces reporterJson wholesale and does not merge with an earlier value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = api.getReporterQuestions(model.newsId, classId)
            if (response is NetworkResponse.Success) {
                val reporterJson =
                    MoshiUtils.getMoshi().adapter(NewsDetailReporterBean::class.java).toJson(response.body)
                model._uiState.update {
                    it.copy(reporterJson = reporterJson)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
