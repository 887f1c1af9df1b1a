/*
 * Holds the ask page's form state as Compose snapshot state and makes its two requests. load
 * fetches the types, reporters and limits for newsId and a reporter id; it replaces the types and
 * merges in the reporters. submit sends the trimmed title, the comma-joined URLs, the type id and
 * the reporter ids, and maps the response to null or a message. newsId must be set before either
 * call.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterListBean

/**
 * 向记者提问页的数据：问题类型、可选的记者（v5/ask/getNewsReporter，按新闻 tid 与记者 reporter_id）、图片与视频上限，
 * 以及提交（v5/ask/addAsk）。Written from the page's closures, which read selectedReporterType and reporterList.
 */
class ReporterQuestionSubmitViewModel : ViewModel() {
    /**
     * A getter, so XhnRmtApi.create is called on every access.
     */
    private val api get() = XhnRmtApi.create(XhnRmtKotlinApiInterface::class.java)
    /**
     * The non-null assertion throws if the application instance is unset when a request starts.
     */
    private val appId get() = ComposeBaseApplication.instance!!.appId

    var newsId = ""
    val types = mutableStateListOf<NewsReporterBean.NewsReporterTypeData>()
    val selectedReporterType = mutableStateOf<NewsReporterBean.NewsReporterTypeData?>(null)
    val reporterList = mutableStateListOf<ReporterListBean.ReporterListItem>()
    /**
     * These defaults apply until load returns numeric limits: 9 pictures and 1 video.
     */
    val imagesLimit = mutableStateOf(9)
    val videosLimit = mutableStateOf(1)
    val title = mutableStateOf("")

    /** Loads the types and the reporters to ask: the given reporter joins those already chosen. */
    suspend fun load(reporterId: String) {
        // Any response other than Success leaves all state unchanged and shows nothing.
        when (val response = api.getNewsReporter(appId, newsId, reporterId)) {
            is NetworkResponse.Success -> response.body.data?.let { data ->
                types.clear()
                // Types are replaced as a whole; a null list from the server clears them.
                types.addAll(data.type.orEmpty())
                // Reporters are merged by id, so a reload never duplicates or removes anyone. For
                // example, [A] plus a response of [A, B] gives [A, B].
                data.reporters.orEmpty().forEach { reporter -> if (reporterList.none { it.id == reporter.id }) reporterList.add(reporter) }
                // A missing or non-numeric limit keeps the current value: "6" sets 6, while "x"
                // keeps 9.
                data.images_limit?.toIntOrNull()?.let { imagesLimit.value = it }
                data.videos_limit?.toIntOrNull()?.let { videosLimit.value = it }
            }
            else -> Unit
        }
    }

    /** Posts the question; null when it was stored, else the message to show. */
    suspend fun submit(images: List<String>, videos: List<String>): String? {
        // Reporters with a null id are skipped. The first id is also sent on its own, and every id
        // is sent joined: [r1, r2] sends r1 and "r1,r2", while an empty list sends "" for both.
        val ids = reporterList.mapNotNull { it.id }
        // An ApiError shows the server's message when the body is a VocBaseResponse that has one,
        // and 提交失败 otherwise; any other failure gets the network message.
        return when (val response = api.addAsk(
            appId, title.value.trim(), images.joinToString(","), videos.joinToString(","),
            selectedReporterType.value?.id ?: "", ids.firstOrNull() ?: "", newsId, ids.joinToString(",")
        )) {
            is NetworkResponse.Success -> null
            is NetworkResponse.ApiError -> (response.body as? VocBaseResponse)?.message ?: "提交失败"
            else -> "网络加载失败,请稍后重试"
        }
    }
}
