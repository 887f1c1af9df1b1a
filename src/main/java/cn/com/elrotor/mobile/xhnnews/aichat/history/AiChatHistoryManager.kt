/*
 * Runs the AI chat history network calls on the view-model coroutine scope and reports results
 * through RxBus events, not through return values. Each public method gets a service from AiApi,
 * reads the stored oauth_token and calls one endpoint. On success it posts an event for
 * subscribers. On any other response it shows a toast. Loaded records are expanded into pairs of
 * question and answer message models before they are posted.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatLoadMessageListEvent
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatRemoveAllAskEvent
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatRemoveAskEvent
import cn.com.elrotor.mobile.xhnnews.aichat.history.bean.AiChatAskContentData
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatMessageViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AnswerStatus
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.AiApi
import kotlinx.coroutines.launch

object AiChatHistoryManager : ViewModel() {

    // 加载提问内容
    fun getAskContent(sessionId: String) {
        // The call returns at once. Callers learn the outcome only from the posted event or the
        // toast, so code that depends on the result must wait for the event.
        viewModelScope.launch {
            val service =
                AiApi.getService(XhnRmtKotlinApiInterface::class.java)
            val response =
                service.getQaRecordList(
                    "1",
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    sessionId,
                )
            // Only Success posts an event; every other result, including a null response, falls to
            // the same toast.
            when (response) {
                is NetworkResponse.Success -> {
                    // The session id goes into the event together with the messages built from the
                    // loaded records.
                    RxBus.getDefault().post(
                        AiChatLoadMessageListEvent(
                            sessionId,
                            response.body.data.toMessages()
                        )
                    )
                }

                else -> {
                    MyToast.show("数据加载错误，请稍后重试")
                }
            }
        }
    }

    // 每条记录拆成一问一答两条消息
    private fun List<AiChatAskContentData>?.toMessages(): List<AiChatMessageViewModel> {
        // A null list gives an empty result. Two records give four messages in the order question
        // 1, answer 1, question 2, answer 2.
        return (this ?: emptyList()).flatMap {
            // The question text is stored in the answer field, and isMine = true marks it as the
            // user's side.
            val reqMessage = AiChatMessageViewModel().apply {
                isMine = true
                type.value = "1"
                answer.value = it.question ?: ""
            }
            val respMessage = AiChatMessageViewModel().apply {
                isMine = false
                type.value = "1"
                note.value = it.note ?: ""
                answer.value = it.answer ?: ""
                // Loaded answers are set straight to COMPLETED and do not pass through any other
                // AnswerStatus value.
                status.value = AnswerStatus.COMPLETED
            }
            listOf(reqMessage, respMessage)
        }
    }

    // 删除所有提问
    fun removeAllAsk() {
        viewModelScope.launch {
            val service =
                AiApi.getService(XhnRmtKotlinApiInterface::class.java)
            val response =
                service.deleteSession(
                    "1",
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    "",
                )
            // The removal event is posted only after the server reports success; no local list is
            // changed in this method.
            when (response) {
                is NetworkResponse.Success -> {
                    RxBus.getDefault().post(
                        AiChatRemoveAllAskEvent()
                    )
                }

                else -> {
                    MyToast.show("数据加载错误，请稍后重试")
                }
            }
        }
    }

    // 删除单条记录
    fun removeAsk(data: AiChatHistoryViewModel) {
        viewModelScope.launch {
            val service =
                AiApi.getService(XhnRmtKotlinApiInterface::class.java)
            val response =
                service.deleteSession(
                    "1",
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    data.answer,
                )
            when (response) {
                is NetworkResponse.Success -> {
                    // The same history item object is posted back, so subscribers receive the
                    // exact instance that was passed in.
                    RxBus.getDefault().post(
                        AiChatRemoveAskEvent(data)
                    )
                }

                else -> {
                    MyToast.show("数据加载错误，请稍后重试")
                }
            }
        }
    }
}
