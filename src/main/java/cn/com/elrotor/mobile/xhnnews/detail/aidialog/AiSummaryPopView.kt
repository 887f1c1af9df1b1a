/*
 * Shows an AI summary of one news item in a bottom popup, streamed as server-sent events. onCreate
 * sets up the loading helper and fills the agent icon and button text from app config. It then
 * calls getData, which posts the news id and connects an event source with this view as the
 * callback. onOpen hides loading, each onEvent appends an answer chunk, and onClosed or onFailure
 * show a red apology if nothing arrived. onDismiss cancels the stream and sets a flag the
 * callbacks check before updating the views.
 */
package cn.com.elrotor.mobile.xhnnews.detail.aidialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.AiApi
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.ISSECallBack
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.bean.AISummaryViewModel

import com.lxj.xpopup.core.BottomPopupView

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource

import org.json.JSONObject

@SuppressLint("ViewConstructor")
class AiSummaryPopView(context: Context, val newsId: String) :
    BottomPopupView(context), ISSECallBack {

    /**
     * Assigned in getData, which onCreate calls; retry and onDismiss assume it is already set.
     */
    private lateinit var realEventSource: RealEventSource

    /**
     * Each view is looked up in the popup content view the first time it is used, then cached.
     */
    private val btnGoAiPage by lazy { popupContentView.findViewById<View>(R.id.btnGoAiPage) as TextView }

    private val tvContent by lazy { popupContentView.findViewById<View>(R.id.tvContent) as TextView }

    private val tvNote by lazy { popupContentView.findViewById<View>(R.id.tvNote) as TextView }

    private val scrollView by lazy { popupContentView.findViewById<View>(R.id.scrollView) as ScrollView }

    private val ivAgent by lazy { popupContentView.findViewById<View>(R.id.ivAgent) as ImageView }

    /**
     * Collects every answer chunk received so far. It stays empty until the first event, which is
     * how onClosed and onFailure tell that nothing came back.
     */
    private var answerText = ""

    /**
     * Shows loading, then posts a JSON body that holds only news_id, such as {"news_id":"123"}.
     */
    private fun getData() {
        tips.showLoading(true)
        val json = JSONObject().apply {
            put("news_id", newsId)
        }
        // 创建 RequestBody
        val body = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = AiApi.newRequestBuilder("api/app/v1/ai/summary")
            .post(body)
            .build()
        // Kept in the field so that retry and onDismiss act on this same source.
        realEventSource = AiApi.newEventSource(request, this)
        realEventSource.connect(AiApi.okHttpClient())
    }

    private lateinit var tips: DefaultTipsHelper

    override fun onCreate() {
        // retry reconnects the same event source
        tips = DefaultTipsHelper(context, scrollView) {
            realEventSource.connect(AiApi.okHttpClient())
        }
        // The icon loads only when the config, its agent and summaryContentIcon are all non-null;
        // otherwise the layout's own image stays.
        AppConfigInstance.appConfigData?.agent?.let {
            it.summaryContentIcon?.let { icon->
                CommonTools.loadImage(context, icon, ivAgent)
            }
        }
        // Falls back to a fixed name when the config or agent is missing or has no agentName.
        val agentName = AppConfigInstance.appConfigData?.agent?.agentName ?: "小辣萌"
        btnGoAiPage.text = "与${agentName}聊一聊"
        btnGoAiPage.setOnClickListener {
            // Logged-in users hide the news loading state and close the popup. Everyone else is
            // sent to login and the popup stays open.
            if (SharedPreferencesTools.isLogin()) {
                SPIInstance.news.hideNewsLoading()
                dismiss()
            } else {
                SPIInstance.login.gotoLogin(context)
            }
        }

        getData()
    }

    /**
     * Set on dismiss. After that, onOpen, onEvent and onFailure leave the views alone.
     */
    private var cancelled = false
    override fun onDismiss() {
        realEventSource.cancel()
        cancelled = true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_ai_summary_dialog
    }

    private fun scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN)
    }
    override fun onOpen(eventSource: EventSource, response: Response) {
        if(!cancelled) {
            tips.hideLoading()
        }
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        if(!cancelled) {
            // Answers are appended, but the note is replaced each time. Events with answers
            // "Hello" and then " world" show "Hello world" and only the last note.
            val event = GsonUtils.fromJson(data, AISummaryViewModel::class.java)
            answerText += event.answer
            tvContent.text = answerText
            tvNote.text = event.note
            // Posted rather than called directly, so the scroll runs from the view's message queue
            // after the text update.
            scrollView.post {
                scrollToBottom()
            }
        }
    }

    override fun onClosed(eventSource: EventSource) {
        // Replaces the text only when no chunk arrived, so a partial answer is kept.
        if (answerText.isEmpty()) {
            val agentName = AppConfigInstance.appConfigData?.agent?.agentName ?: "小辣萌"
            tvContent.text = "抱歉，${agentName}还在学习，请稍后再试。"
            tvContent.setTextColor(context.getColor(R.color.red))
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        if(!cancelled) {
            tips.hideLoading()
            // Shows the apology only if nothing was received; text already streamed stays on
            // screen.
            if (answerText.isEmpty()) {
                val agentName = AppConfigInstance.appConfigData?.agent?.agentName ?: "小辣萌"
                tvContent.text = "抱歉，${agentName}还在学习，请稍后再试。"
                tvContent.setTextColor(context.getColor(R.color.red))
            }
        }
    }

}
