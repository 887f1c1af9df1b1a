/*
 * Streams an AI summary for one news item over server-sent events and exposes the accumulated
 * result as a StateFlow of AiSummaryUiState. requestSummary posts the news id as JSON and opens an
 * event source. Each callback folds into the shared state through update: events append answer
 * text and replace the note when one is present, while close or failure stops loading and flags an
 * error only if no text arrived. reloadSummary resets the state before requesting, and
 * toggleExpanded triggers the first load when the panel is expanded. Only one event source is
 * held, and a new request cancels the previous one.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.state

import android.text.TextUtils

import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.AiApi
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.ISSECallBack
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.bean.AISummaryViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource

import org.json.JSONObject

class AiSummaryManager(private val newsId: String) {
    /**
     * All writes go through update, whose compare-and-set loop keeps each read-modify-write intact
     * when callbacks race with UI calls.
     */
    private val uiStateFlow = MutableStateFlow(AiSummaryUiState())
    val uiState: StateFlow<AiSummaryUiState> = uiStateFlow.asStateFlow()

    /**
     * Replaced on every request and kept so that a later request or cancelRequest can stop the
     * stream that is currently open.
     */
    private var eventSource: RealEventSource? = null

    /** 请求AI摘要（SSE事件流） */
    fun requestSummary() {
        // If the previous stream stayed alive, its chunks would be appended to the same
        // summaryContent as the new one's.
        eventSource?.cancel()

        // Any exception while building the body or request, creating the source or connecting ends
        // in the catch below with hasError set.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("news_id", newsId)
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val body = jsonObject.toString().toRequestBody(mediaType)
            val aiApi = AiApi
            val request = aiApi
                .newRequestBuilder("api/app/v1/ai/summary")
                .method("POST", body)
                .build()

            // Creating the source does not send anything; the request starts only when connect is
            // called with the client from AiApi.
            eventSource = aiApi.newEventSource(
                request,
                object : ISSECallBack {
                    // Loading is cleared as soon as the response opens, so streamed text is shown
                    // instead of a spinner while chunks arrive.
                    override fun onOpen(eventSource: EventSource, response: Response) {
                        uiStateFlow.update { currentState ->
                            currentState.copy(isLoading = false)
                        }
                    }

                    override fun onEvent(
                        eventSource: EventSource,
                        id: String?,
                        type: String?,
                        data: String
                    ) {
                        // A chunk that fails to parse is dropped silently and the stream carries
                        // on with the next event.
                        try {
                            val aiSummaryViewModel =
                                GsonUtils.fromJson(data, AISummaryViewModel::class.java)
                            // Answers accumulate: content "Hel" plus answer "lo" gives "Hello",
                            // and a null answer appends nothing.
                            uiStateFlow.update { currentState ->
                                currentState.copy(
                                    summaryContent = currentState.summaryContent + (aiSummaryViewModel.answer
                                        ?: ""),
                                    summaryNote = if (TextUtils.isEmpty(aiSummaryViewModel.note)) {
                                        // A chunk with an empty or null note keeps the earlier
                                        // note, so later chunks cannot erase it.
                                        currentState.summaryNote
                                    } else {
                                        aiSummaryViewModel.note
                                    }
                                )
                            }
                        } catch (e: Exception) {
                            // ignore parse error
                        }
                    }

                    // On a normal end, hasError is true only when nothing was appended, for
                    // example a stream that closes with zero events.
                    override fun onClosed(eventSource: EventSource) {
                        // SSE 事件流正常结束
                        uiStateFlow.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                hasError = currentState.summaryContent.isEmpty()
                            )
                        }
                    }

                    // The same rule applies on failure, so a stream that breaks after partial text
                    // keeps showing that text without an error.
                    override fun onFailure(
                        eventSource: EventSource,
                        t: Throwable?,
                        response: Response?
                    ) {
                        uiStateFlow.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                hasError = currentState.summaryContent.isEmpty()
                            )
                        }
                    }
                }
            )
            eventSource?.connect(aiApi.okHttpClient())
        } catch (e: Exception) {
            e.printStackTrace()
            uiStateFlow.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    hasError = true
                )
            }
        }
    }

    /** 取消SSE事件流 */
    fun cancelRequest() {
        // Only the stream is stopped; the UI state is left as it is.
        eventSource?.cancel()
    }

    /** 重试 */
    fun retry() {
        reloadSummary()
    }

    /**
     * Content must be cleared before requesting because events append to it; summaryNote is not
     * reset here.
     */
    fun reloadSummary() {
        uiStateFlow.update { currentState ->
            currentState.copy(
                isLoading = true,
                summaryContent = "",
                hasError = false,
                hasLoaded = true
            )
        }
        requestSummary()
    }

    fun toggleExpanded() {
        uiStateFlow.update { currentState ->
            currentState.copy(isExpanded = !currentState.isExpanded)
        }

        val currentState = uiStateFlow.value
        // The state is read after the update, so the check sees the new isExpanded. Because
        // reloadSummary sets hasLoaded, only the first expansion requests, and collapsing and
        // re-expanding does not.
        if (currentState.isExpanded && !currentState.hasLoaded && currentState.summaryContent.isEmpty()) {
            reloadSummary()
        }
    }
}
