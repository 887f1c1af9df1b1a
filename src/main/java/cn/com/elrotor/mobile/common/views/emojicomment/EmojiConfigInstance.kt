/*
 * Holds the app's emoji configuration as a singleton model, cached under the key app_emoji_config.
 * On init it registers with ForegroundManager, and it calls refresh() each time the app enters the
 * background. fetchData asks for the "v2" config for the current appId and hands this model to the
 * observer. onResult stores the result in config, while onError ignores the failure, so config
 * keeps its last value.
 */
package cn.com.elrotor.mobile.common.views.emojicomment

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.basicdata.emoji.EmojiApiInterface
import cn.com.elrotor.mobile.common.beans.EmojiConfigBean
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi

/**
 * 表情配置，进入后台时刷新
 */
object EmojiConfigInstance:
    MvvmBaseModel<EmojiConfigBean, EmojiConfigBean.DataBean>(
        cacheKey = "app_emoji_config"
    ), ForegroundListener {

    init {
        ForegroundManager.addListener(this)
    }

    override fun onEnterForeground() {
    }

    override fun onEnterBackground() {
        refresh()
    }

    /**
     * Stays null until the first successful result arrives.
     */
    var config: EmojiConfigBean? = null

    /** Java: EmojiConfigInstance.INSTANCE.getInstance(); touching it registers the foreground listener */
    fun getInstance(): EmojiConfigInstance = this

    override fun onResult(result: EmojiConfigBean, domainChanged: Boolean) {
        config = result
    }

    override fun onError(error: ResponseThrowable) {
    }

    override suspend fun fetchData() {
        TuiGuangApi.createService(EmojiApiInterface::class.java).getEmojiConfig(
            type = "v2",
            app_id = ComposeBaseApplication.instance!!.appId,
        ).subscribe(BaseObserver(null, this))
    }

}
