/*
 * Runs an AI chat screen. sendMessage adds the user's message, and sendQuery opens a
 * server-sent-event POST stream that fills a new answer message, while getMoreAsk fetches
 * follow-up questions for that answer. The stream callbacks update the answer in currentMessage,
 * clear loading and bump refreshCounter so the UI redraws. Recommended questions arrive through
 * onLoadFinish and takeQaItems shows them in batches, rotating with offset. The instance registers
 * with RxBus on creation, so release or unregister must be called to drop that registration.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.model

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.beans.Agent
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.AiChatMessageEvent
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatMessageViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AnswerStatus
import cn.com.elrotor.mobile.xhnnews.aichat.views.VoiceButtonState
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.AiApi
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.ISSECallBack
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import org.json.JSONObject

class AiChatComposeModel : ViewModel(), ISSECallBack, IBaseModelListener<List<BaseViewModel>> {

    /**
     * Index in recommendQaList where the next takeQaItems call starts; set back to 0 whenever
     * onLoadFinish loads a new list.
     */
    var offset = 0
    val aiChatModel = AiChatModel(this)

    /**
     * Holds the session id from the latest stream event and is sent as session_id only when not
     * null or empty; resetSession sets it to "" so the next question starts a new session.
     */
    val sessionId = mutableStateOf<String?>("")
    val loading = mutableStateOf(false)
    val inputEnabled = mutableStateOf(true)
    val onlineSearchEnabled = mutableStateOf(false)
    val deepThinkEnabled = mutableStateOf(false)
    val voiceButtonState by lazy { mutableStateOf(VoiceButtonState.Idle) }
    val suggestionsVisible by lazy { mutableStateOf(false) }

    val agent = mutableStateOf<Agent?>(null)

    val shownQaList = mutableStateListOf<AiChatAgentBean.QaItem>()
    val recommendQaList = mutableStateListOf<AiChatAgentBean.QaItem>()
    val quickQaList = mutableStateListOf<AiChatAgentBean.QaItem>()
    val cardQaList = mutableStateListOf<AiChatAgentBean.QaItem>()

    val messages = mutableStateListOf<AiChatMessageViewModel>()
    /**
     * Incremented after every visible change to messages or answers; scrollTrigger returns this
     * same state.
     */
    val refreshCounter = mutableIntStateOf(0)

    /**
     * These three hold one answer at a time and are replaced by each sendQuery call.
     */
    private var eventSource: RealEventSource? = null
    private var currentMessage: AiChatMessageViewModel? = null
    private var responseParser: AiChatResponseParser? = null

    // the chat screen's state: finger in the cancel area while holding the voice button, and
    // whether the list follows new content (cleared while the user scrolls back)
    val sendVoiceState = mutableStateOf(false)
    var isScrollButtonVisible = true
    val scrollTrigger get() = refreshCounter

    init {
        RxBus.getInstance().register(this)
    }

    fun isGenerating() = loading.value
    fun stopGenerating() = cancelStream(false)
    fun isDeepThinkOn() = deepThinkEnabled.value
    fun setDeepThinkOn(on: Boolean) { deepThinkEnabled.value = on }
    fun isOnlineSearchOn() = onlineSearchEnabled.value
    fun setOnlineSearchOn(on: Boolean) { onlineSearchEnabled.value = on }
    fun voiceButtonState() = voiceButtonState
    fun recordingState() = sendVoiceState
    fun sendQuestion(question: String) = sendMessage(question)
    fun startNewAsk() = resetSession()
    fun refreshRecommendQa() = refreshShownQaList()

    /** leaving the screen stops the voice button; the answer keeps streaming */
    fun pause() { voiceButtonState.value = VoiceButtonState.Idle }

    fun release() {
        cancelStream(false)
        unregister()
    }

    /**
     * Adds an empty answer message first so the stream callbacks have a target, and makes a new
     * parser so nothing from the previous answer carries over. The flags go as "1" for on and "2"
     * for off, so deep think on and search off sends deep_think "1" and online_search "2".
     */
    fun sendQuery(content: String) {
        val message = AiChatMessageViewModel()
        currentMessage = message
        messages.add(message)
        refreshCounter.intValue++
        responseParser = AiChatResponseParser()
        val body = JSONObject().apply {
            put("query", content)
            if (!sessionId.value.isNullOrEmpty()) put("session_id", sessionId.value)
            put("deep_think", if (deepThinkEnabled.value) "1" else "2")
            put("online_search", if (onlineSearchEnabled.value) "1" else "2")
        }.toString()
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = AiApi.newRequestBuilder("api/app/v1/ai/ask")
            .method("POST", body.toRequestBody(mediaType))
            .build()
        val source = AiApi.newEventSource(request, this)
        // Stored before connect so cancelStream can stop this stream.
        eventSource = source
        source.connect(AiApi.okHttpClient())
        // Starts the follow-up question request alongside the stream rather than after it.
        getMoreAsk(content)
    }

    // Takes items from the recommended list in turn, starting again at the front when the end is reached.
    fun takeQaItems(count: Int = 3): List<AiChatAgentBean.QaItem> {
        // The early return keeps the loop below from spinning forever, since available would stay
        // 0. Worked case: size 5, offset 4, count 3 takes item 4, wraps offset to 0, then takes
        // items 0 and 1, leaving offset at 2. A count of 0 or less returns an empty list.
        if (recommendQaList.isEmpty()) return mutableStateListOf()

        val result = ArrayList<AiChatAgentBean.QaItem>()
        var remaining = count

        while (remaining > 0) {
            val available = recommendQaList.size - offset
            if (available >= remaining) {
                result.addAll(recommendQaList.subList(offset, offset + remaining))
                offset += remaining
                remaining = 0
            } else {
                result.addAll(recommendQaList.subList(offset, recommendQaList.size))
                remaining -= available
                offset = 0
            }
        }

        return result
    }

    @Subscribe
    fun onMessageEvent(event: AiChatMessageEvent) {
        if (event.content.isNotEmpty()) {
            sendMessage(event.content)
        }
    }

    fun resetSession() {
        // The default removal drops the answer placeholder if it has no text, before all messages
        // are cleared anyway.
        cancelStream()
        messages.clear()
        sessionId.value = ""
    }

    fun unregister() {
        RxBus.getInstance().unregister(this)
    }

    fun sendMessage(message: String) {
        // Only one question is in flight at a time; a new one sent while loading is dropped
        // without notice.
        if (loading.value) return

        val mineMessage = AiChatMessageViewModel().apply {
            isMine = true
            type.value = "1"
            answer.value = message
        }
        // Added before sendQuery so the user's message sits above the answer placeholder.
        messages.add(mineMessage)
        sendQuery(message)

        loading.value = true
        inputEnabled.value = true
        refreshCounter.intValue++
    }

    /**
     * With shouldRemove, an answer that received no text is removed; stopGenerating and release
     * pass false to keep it. The answer's status is not changed here.
     */
    fun cancelStream(shouldRemove: Boolean = true) {
        eventSource?.cancel()
        val message = currentMessage
        if (shouldRemove && message != null && message.answer.value.orEmpty().isEmpty()) {
            messages.remove(message)
        }
        loading.value = false
    }

    override fun onClosed(eventSource: EventSource) {
        // When the stream ends with no answer text, a fallback message is built from the
        // configured agent name, or from a fixed name if none is set.
        currentMessage?.status?.value = AnswerStatus.COMPLETED
        if (currentMessage?.answer?.value.isNullOrEmpty()) {
            currentMessage?.answer?.value =
                (AppConfigInstance.appConfigData?.agent?.agentName ?: "小辣萌") + "还在学习中,请稍后再问"
        }
        loading.value = false
        refreshCounter.intValue++
    }

    override fun onOpen(eventSource: EventSource, response: Response) = Unit

    /**
     * Each event's JSON data is decoded into a message model, and its answer text goes through the
     * parser, which returns the thinking text, answer text, status and thinking duration. If any
     * step throws, a toast is shown and only that event is skipped.
     */
    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        try {
            val item = AiChatEventGson.gson.fromJson(data, AiChatMessageViewModel::class.java)
            val content = item.answer.value
            // No parser means no active answer, so the event is ignored.
            val parser = responseParser ?: return
            val result = parser.parse(content)
            currentMessage?.apply {
                thinkingContent.value = result.thinkingText
                answer.value = result.answerText
                status.value = result.currentStatus
                thinkingDuration.value = result.duration
                this.type.value = item.type.value
                desc.value = item.desc.value
                note.value = item.note.value
                skipMoreUrl.value = item.skipMoreUrl.value.orEmpty()
                answerTitle.value = item.answerTitle.value.orEmpty()
                sessionId = item.sessionId.orEmpty()
            }
            // Updated on every event so the next query continues the same session; this can set it
            // to null.
            sessionId.value = item.sessionId
            refreshCounter.intValue++
        } catch (e: Exception) {
            MyToast.show("数据出现错误,请稍后重试")
        }
    }

    override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: Response?) {
        // Marks the answer failed and fills the same fallback text as onClosed when nothing
        // arrived.
        currentMessage?.status?.value = AnswerStatus.FAILED
        loading.value = false
        if (currentMessage?.answer?.value.isNullOrEmpty()) {
            currentMessage?.answer?.value = (AppConfigInstance.appConfigData?.agent?.agentName ?: "小辣萌") + "还在学习中,请稍后再问"
        }
        refreshCounter.intValue++
    }

    /**
     * Continues from the current offset, so repeated calls show the next batch of three.
     */
    fun refreshShownQaList() {
        shownQaList.clear()
        shownQaList.addAll(takeQaItems())
    }

    fun getMoreAsk(query: String) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            val kotlinApi = AiApi.getService(XhnRmtKotlinApiInterface::class.java)
            val token = SharedPreferencesTools.getUserInfo("oauth_token")
            when (val result = kotlinApi.getBestSuggestedByAsk("2", query, token)) {
                is NetworkResponse.Success -> {
                    result.body.data?.let { data ->
                        if (data.isNotEmpty()) {
                            // Goes to whichever message currentMessage holds when the response
                            // arrives. Null data shows a toast, an empty list changes nothing, and
                            // non-success responses are ignored.
                            currentMessage?.moreAskList?.addAll(data)
                            refreshCounter.intValue++
                        }
                    } ?: MyToast.show("没有相关问答数据")
                }

                else -> Unit
            }
        }
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        // A null or empty result leaves every list as it was. Otherwise the first element is cast
        // to AiChatViewModel and each list is replaced in full.
        if (!list.isNullOrEmpty()) {
            val viewModel = list[0] as AiChatViewModel
            agent.value = AppConfigInstance.appConfigData?.agent

            recommendQaList.clear()
            recommendQaList.addAll(viewModel.recommendQaList)

            shownQaList.clear()
            // Reset before taking items so the first batch starts at the front of the new list.
            offset = 0
            shownQaList.addAll(takeQaItems())

            quickQaList.clear()
            quickQaList.addAll(viewModel.quickQaList)

            cardQaList.clear()
            cardQaList.addAll(viewModel.cardQaList)
        }
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {
    }
}
