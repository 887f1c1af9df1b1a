/*
 * Keeps the channel tag list in memory and answers lookups by channel id. fetchData calls
 * getChannelTags with the app's versionName and ACTION, and its BaseObserver hands the result to
 * onResult. onResult swaps in the new list and passes it on through postResult, while a bean
 * without a list leaves the old one in place. getTagList reads whichever list is current, without
 * locking.
 */
package cn.com.elrotor.mobile.common.basicdata.channeltag

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.api.CgiNewsListApiInterface
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.CgiApi

/**
 * 频道二级标签（wxhnpush.php 的推荐频道标签）：一级频道 classid → 该频道下的标签列表。
 *
 * Starts from the cached list, then loads from the network, and again each time the app comes to
 * the foreground. Only the channel-nine build warms it up at start (CommonApplicationInitHandler).
 */
object ChannelTagInstance : MvvmBaseModel<ChannelTagListBean, List<ChannelTagListBean.Datum>>(
    cacheKey = "pref_key_channel_tag_list",
    autoLoad = true
), ForegroundListener {
    /**
     * Sent as the action parameter of every tag request.
     */
    const val ACTION = "get_channel_tag"

    /**
     * Volatile, so a list replaced in onResult is seen by getTagList on another thread. Readers
     * get either the whole old list or the whole new one.
     */
    @Volatile
    private var datumList: List<ChannelTagListBean.Datum> = emptyList()

    init {
        ForegroundManager.addListener(this)
    }

    /** Java: ChannelTagInstance.getInstance() */
    @JvmStatic
    val instance: ChannelTagInstance
        get() = this

    /** 一级频道的二级标签；没有时为 null */
    fun getTagList(channelId: String?): List<ChannelTagListBean.Clas>? {
        // A null or empty id returns null without scanning. Otherwise the first entry with a
        // matching classId wins, so a duplicated id resolves to the earlier entry.
        if (channelId.isNullOrEmpty()) return null
        return datumList.firstOrNull { it.classId == channelId }?.classes
    }

    override fun onEnterForeground() {
        refresh()
    }

    /**
     * A null versionName is sent as an empty string.
     */
    override suspend fun fetchData() {
        CgiApi.createService(CgiNewsListApiInterface::class.java)
            .getChannelTags(ComposeBaseApplication.versionName ?: "", ACTION)
            .subscribe(BaseObserver(null, this))
    }

    override fun onResult(bean: ChannelTagListBean?, fromCache: Boolean) {
        val list = bean?.datumList ?: return
        datumList = list
        postResult(bean, list, false)
    }

    /**
     * Failures only print the stack trace, and datumList keeps its last value.
     */
    override fun onError(e: ResponseThrowable?) {
        e?.printStackTrace()
    }
}
