/*
 * Builds a bottom popup with share targets (WeChat, moments, QQ, QZone, Weibo), copy link, long
 * picture, report and dislike, and sends the chosen action out. Callers are expected to call
 * setShareInfo first, which fills the title, description, thumbnail and url fields. onCreate hides
 * rows from resource flags and constructor switches, then routes every row click to onClick. Share
 * rows go through shareToPlatform, which wraps the stored fields in a Umeng web share; the other
 * rows post RxBus events, use the clipboard or open a routed page. Each click logs an analytics
 * event keyed by the current url and then dismisses the popup.
 */
package com.elrotor.xhn.social_sdk_library

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.LongPicEvent

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * The three constructor flags only hide their rows; they are combined with the resource flags in
 * onCreate.
 */
class SharePopupView(
    context: Context,
    private val isShowLongPic: Boolean,
    private val isShowReport: Boolean,
    private val isShowDislike: Boolean
) : BottomPopupView(context), View.OnClickListener {
    /**
     * Stays null unless setShareInfo picks an image, in which case the share has whatever
     * thumbnail the share library uses for null.
     */
    private var shareImage: UMImage? = null
    /**
     * Empty until setShareInfo runs; clicks before that share or copy an empty url.
     */
    var url = ""
    var title = ""
    var content = ""

    override fun onCreate() {
        findViewById<LinearLayout>(R.id.wechat_ll).run {
            // Hiding WeChat also hides the moments row, so that row has no flag of its own; QQ and
            // QZone below are paired the same way.
            if (!context.resources.getBoolean(R.bool.isShowWeiXin)) {
                visibility = View.GONE
                this@SharePopupView.findViewById<LinearLayout>(R.id.wechat_moments_ll).visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.qq_ll).run {
            if (!context.resources.getBoolean(R.bool.isShowQQ)) {
                visibility = View.GONE
                this@SharePopupView.findViewById<LinearLayout>(R.id.qq_zone_ll).visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.weibo_ll).run {
            if (!context.resources.getBoolean(R.bool.isShowSina)) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.copy_ll).run {
            if (!context.resources.getBoolean(R.bool.isShowCopy)) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.long_pic_ll).run {
            // The long picture row shows only when both the resource flag and the constructor flag
            // are true.
            if (!context.resources.getBoolean(R.bool.isShowLongPic) || !isShowLongPic) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.report_ll).run {
            if (!isShowReport) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.dislike_ll).run {
            if (!isShowDislike) {
                visibility = View.GONE
            }
        }
        // Listeners are set even on hidden rows; a GONE view receives no taps, so this is
        // harmless.
        findViewById<LinearLayout>(R.id.wechat_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.wechat_moments_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.qq_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.qq_zone_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.weibo_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.long_pic_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.copy_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.report_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.dislike_ll).setOnClickListener(this)
        findViewById<TextView>(R.id.btnCancel).setOnClickListener(this)
    }

    fun shareToPlatform(share_media: SHARE_MEDIA?) {
        val web = UMWeb(url)
        web.title = title
        web.setThumb(shareImage)
        web.description = content
        // The popup's context is cast to Activity because ShareAction is built from an Activity.
        var activity = context as Activity
        val shareAction = ShareAction(activity)
        shareAction.setPlatform(share_media)
        // ShareCallback receives the url so the result callback can refer to the shared link.
        shareAction.setCallback(ShareCallback(url)).withMedia(web).share()
        dismiss()
    }

    fun setShareInfo(title: String?, content: String?, image: String?, url: String?) {
        // An empty or null title falls back to a fixed prefix plus the application name.
        this.title = if (!TextUtils.isEmpty(title)) {
            title!!
        } else {
            "来自" + context.resources.getString(R.string.application_name)
        }
        // Outside the sIsXinhunan build the caller's image is used as given, and a blank image
        // leaves the previous shareImage unchanged.
        if (!BaseApplication.sIsXinhunan) {
            if (!TextUtils.isEmpty(image)) {
                shareImage = UMImage(context, image)
            }
        } else {
            // Use the configured share image when it is a web address, otherwise the bundled logo
            val data = AppConfigInstance.appConfigData
            // The configured image is used only if it starts with "http"; a blank value, a missing
            // share section or missing config data all fall back to the bundled logo.
            data?.share?.let {
                shareImage = if (!TextUtils.isEmpty(it.shareImg) && it.shareImg!!.startsWith("http")) {
                    UMImage(context, it.shareImg)
                } else {
                    UMImage(context, R.drawable.wxhn_logo)
                }
            } ?: kotlin.run {
                shareImage = UMImage(context, R.drawable.wxhn_logo)
            }
        }
        this.content = if (!TextUtils.isEmpty(content)) {
            // Long text is cut to its first 120 characters plus an ellipsis: a 130-character text
            // keeps characters 0..119 and gets "...", while one of exactly 120 is kept whole.
            val s = if (content!!.length > 120) {
                content.substring(0, 120) + "..."
            } else {
                content!!
            }
            // The shared-from suffix with the application name is always appended, so even an
            // empty content yields a non-empty description.
            s + "分享自@" + context.resources.getString(R.string.application_name)
        } else {
            "分享自@" + context.resources.getString(R.string.application_name)
        }
        // A null url is stored as an empty string so later uses never see null.
        this.url = url ?: ""
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_share_pop_layout
    }

    /**
     * Clicks on unknown ids, including the cancel button, match no branch and fall through to
     * dismiss.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wechat_ll -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
                Monitor.instance().onEvent("share_dialog_weixin",Monitor.getParamMap(Pair("url", url)))
            }
            R.id.wechat_moments_ll -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                Monitor.instance().onEvent("share_dialog_circle",Monitor.getParamMap(Pair("url", url)))
            }
            R.id.qq_ll -> {
                shareToPlatform(SHARE_MEDIA.QQ)
                Monitor.instance().onEvent("share_dialog_qq",Monitor.getParamMap(Pair("url", url)))
            }
            R.id.qq_zone_ll -> {
                shareToPlatform(SHARE_MEDIA.QZONE)
                Monitor.instance().onEvent("share_dialog_qq_zone",Monitor.getParamMap(Pair("url", url)))
            }
            R.id.weibo_ll -> {
                shareToPlatform(SHARE_MEDIA.SINA)
                Monitor.instance().onEvent("share_dialog_weibo",Monitor.getParamMap(Pair("url", url)))
            }
            R.id.long_pic_ll -> {
                // The long picture work is done by whoever subscribes to LongPicEvent; this popup
                // only posts it.
                RxBus.getDefault().post(LongPicEvent())
                Monitor.instance().onEvent("share_dialog_long_pic",Monitor.getParamMap(Pair("url", url)))
            }
            R.id.copy_ll -> {
                // With an empty url nothing is copied and no toast is shown, but the analytics
                // event below is still logged.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        val cm =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The clip label is null; only the url text is placed on the clipboard.
                        cm.setPrimaryClip(ClipData.newPlainText(null, url))
                        Toast.makeText(context, "复制链接成功，可以粘贴内容到您需要的地方了", Toast.LENGTH_SHORT)
                            .show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Monitor.instance().onEvent("share_dialog_url",Monitor.getParamMap(Pair("url", url)))
            }
            R.id.report_ll -> {
                // Opens the library's routed web page at a fixed address with its title bar shown.
                ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://www.12377.cn/")
                    .withBoolean("isShowTitle", true)
                    .navigation()
                Monitor.instance().onEvent("share_dialog_report",Monitor.getParamMap(Pair("url", url)))
            }
            R.id.dislike_ll -> {
                // Subscribers to DislikeEvent decide what disliking means; no item data is
                // attached.
                RxBus.getDefault().post(DislikeEvent())
                Monitor.instance().onEvent("share_dialog_dislike",Monitor.getParamMap(Pair("url", url)))
            }
        }
        // Share branches already dismissed inside shareToPlatform, so for them this is a second
        // dismiss call.
        dismiss()
    }
}
