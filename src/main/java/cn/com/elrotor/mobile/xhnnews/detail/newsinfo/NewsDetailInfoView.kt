/*
 * Binds a news detail's header block (title, channel row, publish time, read count, topic chips,
 * editor line and an optional AI summary panel) from NewsDetailInfoViewModel into the inflated
 * layout, and wires click handlers that route to media, channel, topic, editor and huati
 * destinations. setDataToView does all of the binding. The AI panel streams its text as
 * server-sent events: a header click calls getAiSummary, which opens a RealEventSource with this
 * view as the callback, and onEvent appends each chunk to viewModel.label. Because label holds the
 * accumulated text, a non-empty label also stops getAiSummary from sending another request. The
 * tips helper is created in setDataToView and hidden by onOpen and onFailure, so it must exist
 * before any stream starts.
 */
package cn.com.elrotor.mobile.xhnnews.detail.newsinfo

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemInfoBinding
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.AiApi
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.ISSECallBack
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.bean.AISummaryViewModel
import cn.com.elrotor.mobile.xhnnews.detail.bean.Huati
import cn.com.elrotor.mobile.xhnnews.editor.EditorListActivity

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource

import org.json.JSONObject

class NewsDetailInfoView : BaseCustomView<NewsDetailItemInfoBinding, NewsDetailInfoViewModel>,
    ISSECallBack {
    constructor(context: Context?) : super(context)

    /**
     * Assigned only when setDataToView shows the AI panel. Its retry action reconnects
     * realEventSource, so it relies on getAiSummary having assigned that source first.
     */
    lateinit var tips: DefaultTipsHelper
    /**
     * Set by getAiSummary on each new request and reused by the retry action in tips.
     */
    lateinit var realEventSource: RealEventSource
    override fun setViewLayoutId(): Int {
        return R.layout.news_detail_item_info;
    }

    /**
     * Besides joining the two names, this shows or hides channelLayout as a side effect. For
     * example, ("A","B") gives "A|B", ("A","A") gives "A", (null,"B") gives "B", and two empty
     * values give "" and hide the row.
     */
    fun joinWithSeparator(a: String?, b: String?): String? {
        return if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) {
            dataBinding!!.channelLayout.visibility = View.GONE
            ""
        } else {
            dataBinding!!.channelLayout.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b)) {
                if (a == b) b else "$a|$b"
            } else {
                if (TextUtils.isEmpty(a)) b else a
            }
        }
    }

    override fun onRootClick(view: View?) {
    }

    /**
     * The data parameter is not read; every value comes from the bound viewModel.
     */
    override fun setDataToView(data: NewsDetailInfoViewModel?) {
        // With no viewModel, the binding is skipped and the views keep whatever they showed
        // before.
        if (viewModel == null) {
            return
        }
        dataBinding!!.setViewModel(viewModel)
        // Vote items hide the title. NewsType.VOTE.value is parsed as an Int, so it has to be a
        // numeric string.
        if (viewModel!!.newsDetail != null && viewModel!!.newsDetail?.news_type == Integer.parseInt(
                NewsType.VOTE.value
            )
        ) {
            dataBinding!!.tvTitle.visibility = View.GONE
        } else {
            dataBinding!!.tvTitle.visibility = View.VISIBLE
            dataBinding!!.tvTitle.text = viewModel!!.newsDetail?.title
        }
        // Media items get a follow button whose state is checked and toggled through the
        // viewModel, and the media row opens the media detail page.
        if (viewModel!!.newsDetail?.is_media == 1) {
            //订阅
            viewModel?.checkFocus(dataBinding!!.ivNewsMediaFollow)
            dataBinding!!.ivNewsMediaFollow.setOnClickListener { v ->
                viewModel?.toggleFocus(v!!)
            }
            dataBinding!!.mediaLayout.setOnClickListener { v ->
                onMediaShareClick(v)
            }
            dataBinding!!.mediaLayout.viewTreeObserver.addOnGlobalLayoutListener {
                fun logMeasuredHeight() {
                    val measureHeight = dataBinding!!.mediaLayout.measuredHeight
                    val height = dataBinding!!.mediaLayout.getHeight()
                    val TAG = "newsdetail"
                    Logcat.D(TAG, "height = $height measureHeight = $measureHeight")
                }
            }
        }
        // Media items under this app id hide the channel row. Other media items show a fixed
        // label, and non-media items join channelName and ClassCn through joinWithSeparator.
        if ((ComposeBaseApplication.instance!!.getAppId() == "143") &&
            (viewModel!!.newsDetail != null) && viewModel!!.newsDetail?.is_media == 1
        ) {
            dataBinding!!.channelLayout.visibility = View.GONE
        } else {
            dataBinding!!.tvChannelName.text = if (viewModel!!.newsDetail != null && viewModel!!.newsDetail?.is_media == 1) "示例频道" else
                joinWithSeparator(viewModel!!.newsDetail?.channelName, viewModel!!.newsDetail?.ClassCn)
        }
        // The arrow shows when channelId is non-empty and not "0", or for any media item.
        if (!TextUtils.isEmpty(viewModel!!.newsDetail?.channelId) && !viewModel!!.newsDetail?.channelId.equals(
                "0"
            )
        ) {
            dataBinding!!.channelArrow.visibility = View.VISIBLE
        } else {
            if (viewModel!!.newsDetail?.is_media == 1) {
                dataBinding!!.channelArrow.visibility = View.VISIBLE
            } else {
                dataBinding!!.channelArrow.visibility = View.GONE
            }
        }
        dataBinding!!.channelLayout.setOnClickListener { v ->
            onSecondChannelClick(v)
        }
        // The publish time is formatted with the given date-time pattern; a null detail clears the
        // text.
        dataBinding!!.tvPublishTime.text =
            if (viewModel!!.newsDetail == null) null else DateUtil.formatWithPattern(
                viewModel!!.newsDetail?.PublishTime,
                "yyyy-MM-dd HH:mm"
            )
        // A null Hits value leaves the read count untouched, zero or a negative count clears it,
        // and a positive count is shown through formatCount.
        val hits = viewModel!!.newsDetail?.Hits
        if (hits != null) {
            if (hits > 0) {
                dataBinding!!.tvReadCount.text = "阅读" + CommonTools.formatCount(hits)
            } else {
                dataBinding!!.tvReadCount.text = ""
            }
        }
        dataBinding!!.goushouTag.visibility =
            if (viewModel!!.newsDetail != null && viewModel!!.newsDetail?.isGoushou == 1) View.VISIBLE else View.GONE
        // huati is a JSON array string, and an empty string or "[]" both count as having no
        // topics.
        if (!TextUtils.isEmpty(viewModel!!.newsDetail?.huati) && "[]" != viewModel!!.newsDetail?.huati) {
            dataBinding!!.huatiLayout.visibility = View.VISIBLE
            // The old chips are removed first, so binding again does not add duplicates.
            dataBinding!!.huatiLayout.removeAllViews()
            // The closure object supplies the generic List<Huati> type that Gson needs to build
            // the list.
            val huati =
                GsonUtils.fromLocalJson<List<Huati>>(
                    viewModel!!.newsDetail?.huati,
                    NewsDetailInfoViewSetDataToViewHuatiListClosure(0).type
                )
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            for (value in huati) {
                val item: View = inflater.inflate(R.layout.news_detail_item_huati, null)
                val tv_huati = item.findViewById<TextView>(R.id.tv_news_huati)
                tv_huati.text = value.title
                item.setOnClickListener {
                    onHuatiClick(value, it)
                }
                dataBinding!!.huatiLayout.addView(item)
            }
        } else {
            dataBinding!!.huatiLayout.visibility = View.GONE
        }

        // The listener is attached even when the editor row ends up hidden below.
        dataBinding!!.editorLayout.setOnClickListener {
            onEditorClick(it)
        }
        if (TextUtils.isEmpty(viewModel!!.newsDetail?.editor_text)) {
            dataBinding!!.editorLayout.visibility = View.GONE
        } else {
            dataBinding!!.editorLayout.visibility = View.VISIBLE
            dataBinding!!.tvEditor.text = viewModel!!.newsDetail?.editor_text
        }
        dataBinding!!.topicLayout.setOnClickListener { v ->
            onTopicClick(v)
        }
        // The click only does something when is_theme is 1 and the theme has a non-empty url,
        // which is then passed to umengSPI.initPush.
        dataBinding!!.themeLayout.setOnClickListener {
            if (viewModel!!.newsDetail != null && 1 == viewModel!!.newsDetail?.is_theme
                && viewModel!!.theme != null && !TextUtils.isEmpty(viewModel!!.theme?.url)
            ) {
                SPIInstance.umengSPI.initPush(ComposeBaseApplication.instance, viewModel!!.theme?.url)
            }
        }

        //AI 摘要
        if (viewModel?.newsDetail?.ai_summary == 1 && !viewModel?.newsDetail?.ai_summary_notice.isNullOrEmpty()) {
            // The AI panel is only set up when ai_summary is 1 and a notice text exists; otherwise
            // tips is never created and the panel's visibility is not changed here.
            tips = DefaultTipsHelper(
                context,
                dataBinding!!.aiSummaryContent
            ) { realEventSource.connect(AiApi.instance.httpClient()) }

            // The icon follows viewModel.loaded, so a view that is bound again shows the same
            // expanded or collapsed state.
            dataBinding!!.ivAiSummaryToggle.setImageResource(
                if (viewModel!!.loaded) R.mipmap.ic_ai_summary_shouqi
                else R.mipmap.ic_ai_summary_zhankai
            )
            dataBinding!!.aiSummaryLayout.visibility = View.VISIBLE
            val agentIcon =
                AppConfigInstance.appConfig.let { it?.agent?.homeIcon } ?: ""
            CommonTools.loadImage(context, agentIcon, dataBinding!!.ivAgentIcon)
            // Clicks are ignored while loading. Each click flips loaded; expanding calls
            // getAiSummary, which returns cached text without a new request once a stream has
            // filled label.
            dataBinding!!.aiSummaryHeader.setOnClickListener {
                if (!tips.isLoading) {
                    if (viewModel!!.loaded) {
                        viewModel!!.loaded = false
                        dataBinding!!.ivAiSummaryToggle.setImageResource(R.mipmap.ic_ai_summary_zhankai)
                        dataBinding!!.aiSummaryContent.visibility = View.GONE
                    } else {
                        viewModel!!.loaded = true
                        dataBinding!!.ivAiSummaryToggle.setImageResource(R.mipmap.ic_ai_summary_shouqi)
                        dataBinding!!.aiSummaryContent.visibility = View.VISIBLE
                        getAiSummary()
                    }
                }
            }
            dataBinding!!.tvAiSummaryNotice.text = viewModel!!.newsDetail?.ai_summary_notice ?: ""
            // Falls back to a default agent name when the app config provides none.
            dataBinding!!.tvAiChat.text = "与${
                AppConfigInstance.appConfig.let { it?.agent?.agentName } ?: "小辣萌"
            }聊一聊"
            // Opening the AI chat needs a login; otherwise the login flow starts.
            dataBinding!!.aiChatLayout.setOnClickListener {
                if (SharedPreferencesTools.isLogin()) {
                    SPIInstance.newsSPI.startAiChat()
                } else {
                    SPIInstance.loginSPI.toLogin(context)
                }
            }
        }
    }

    /**
     * Opens the media detail page only when the media name, url and image url are all non-null;
     * otherwise the click does nothing.
     */
    private fun onMediaShareClick(v: View) {
        val detailInfo = viewModel?.media
        val name = detailInfo?.name
        val url = detailInfo?.url
        val imgUrl = detailInfo?.imgUrl
        if (name != null && url != null && imgUrl != null) {
            VocServiceLoader.load(IXinHuNanHaoService::class.java).startMediaDetail(
                name, url, imgUrl
            )
        }
    }

    /**
     * Media items open the media home. Otherwise, a non-empty channelId routes to the channel home
     * for one specific id and to the channel list for all others.
     */
    private fun onSecondChannelClick(v: View) {
        if (viewModel!!.newsDetail?.is_media == 1) {
            VocServiceLoader.load(IXinHuNanHaoService::class.java).startMediaHome(
            )
        }else{
            if (!TextUtils.isEmpty(
                    viewModel!!.newsDetail?.channelId
                )
            ) {
                if (viewModel!!.newsDetail?.channelId == "xhn_2736") {
                    SPIInstance.newsSPI.startChannelHome(
                        viewModel!!.newsDetail?.channelName ?: "",
                        viewModel!!.newsDetail?.channelId ?: ""
                    )
                } else {
                    SPIInstance.newsSPI.startChannelList(
                        null, viewModel!!.newsDetail?.channelName,
                        viewModel!!.newsDetail?.channelId,
                        null,
                        viewModel!!.newsDetail?.channelType, null,
                        viewModel!!.newsDetail?.ClassCn, null
                    )
                }
            }
        }
        // The entrance event is logged on every click, whether or not any navigation happened.
        SPIInstance.getMonitor()
            .onEvent("detail_secondchannel_entrance")
    }

    /**
     * Navigates only when the item is marked as a topic and topic data has been loaded.
     */
    private fun onTopicClick(v: View) {
        if (viewModel!!.newsDetail != null
            && 1 == viewModel!!.newsDetail?.is_topic
            && viewModel!!.topic != null
        ) {
            SPIInstance.newsSPI.startTopicActivity(
                viewModel!!.topic?.id,
                viewModel!!.topic?.title
            )
        }
    }

    private fun onEditorClick(v: View) {
        val showListPage = Intent(context, EditorListActivity::class.java)
        context.startActivity(showListPage)
    }

    /**
     * Routing follows whatever route the tapped Huati item supplies.
     */
    private fun onHuatiClick(value: Huati, v: View?) {
        IntentUtil.route(context, value.getRouter())

    }

    /**
     * A request is sent only when label is non-null and empty; a null label also skips it.
     */
    private fun getAiSummary() {
        if (viewModel?.label?.isEmpty() == true) {
            //请求之后从头构建label
            tips.showLoading(true)
            val json = JSONObject()
            // The request body is a JSON object with a single news_id field taken from the
            // detail's ID.
            json.put("news_id", viewModel!!.newsDetail?.ID)

            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val aiApi = AiApi.instance
            // This view is registered as the stream callback, and assigning the field here is what
            // lets the retry action in tips reconnect the same source.
            realEventSource = aiApi.createEventSource(
                aiApi.requestBuilder("api/app/v1/ai/summary").method("POST", requestBody).build(), this)
            realEventSource.connect(aiApi.httpClient())
        }
    }

    /**
     * Each event's data is parsed into an AISummaryViewModel. Its answer is appended to the
     * running label (for example "Hello" followed by " world" shows "Hello world"), while the note
     * is replaced, so the last event's note is the one shown.
     */
    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        val vm = GsonUtils.fromJson(
            data,
            AISummaryViewModel::class.java
        )
        viewModel!!.label = viewModel!!.label  + vm.answer
        dataBinding!!.tvAiSummary.text = viewModel!!.label
        dataBinding!!.tvAiSummaryNote.text = vm.note
    }


    /**
     * The loading tip is hidden as soon as the connection opens, before any text arrives.
     */
    override fun onOpen(eventSource: EventSource, response: Response) {
        tips.hideLoading()
    }

    /**
     * If the stream closes without delivering any text, a red apology message using the agent name
     * is shown.
     */
    override fun onClosed(eventSource: EventSource) {
        if (viewModel!!.label.isEmpty()) {
            dataBinding!!.tvAiSummary.text = "抱歉，${
                AppConfigInstance.appConfig.let { it?.agent?.agentName } ?: "小辣萌"
            }还在学习，请稍后再试。"
            dataBinding!!.tvAiSummary.setTextColor(context.getColor(R.color.red))
        }
    }

    /**
     * On failure, the apology only replaces the text when nothing has arrived yet, so text that
     * was partly streamed stays visible.
     */
    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        tips.hideLoading()
        if (viewModel!!.label.isEmpty()) {
            dataBinding!!.tvAiSummary.text = "抱歉，${
                AppConfigInstance.appConfig.let { it?.agent?.agentName } ?: "小辣萌"
            }还在学习，请稍后再试。"
            dataBinding!!.tvAiSummary.setTextColor(context.getColor(R.color.red))
        }
    }
}
