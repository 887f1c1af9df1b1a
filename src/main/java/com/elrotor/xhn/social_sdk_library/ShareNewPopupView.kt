/*
 * Shows a bottom sheet with two four-column grids, share targets on top and article functions
 * below, and carries out the button that is tapped. Callers load the title, description, image and
 * link through setShareData or setPosterShareData, or through the secondary constructor. onCreate
 * then turns the constructor flags and boolean resources into visibility lists. The items and
 * functionItems getters filter parallel arrays by those lists into ShareModel rows, each carrying
 * shareCallback, so taps reported through it reach handleMark. handleMark shares, copies the link,
 * posts a poster event or routes to a page, then logs a Monitor event and dismisses; share runs
 * the share paths without the panel.
 */
package com.elrotor.xhn.social_sdk_library

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView
import cn.com.elrotor.mobile.base.umeng.Monitor

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.BottomPopupView
import cn.com.elrotor.mobile.common.services.share.SharePopupViewInterface
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.elrotor.xhn.social_sdk_library.viewmodel.ShareModel
import com.elrotor.xhn.social_sdk_library.viewmodel.ShareView

/**
 * contentType picks what shareTo sends: 0 sends a web link, 1 sends the image, and any other value
 * sends nothing. A non-null sharePopupInterface is what makes the collect button appear.
 */
class ShareNewPopupView(
        context: Context,
        private val showPosterPic: Boolean,
        private val showReport: Boolean,
        private val showDislike: Boolean,
        private val showCopyLink: Boolean,
        private val showFontSize: Boolean,
        private val contentType: Int,
        sharePopupInterface: SharePopupViewInterface?,
) : BottomPopupView(context), View.OnClickListener {

    /**
     * 点击功能需要回调 shareInterface
     */
    private var sharePopupInterface: SharePopupViewInterface?

    /**
     * 分享的链接 即url
     */
    var url = ""

    /**
     * 分享的标题
     */
    var title = ""

    /**
     * 分享的正文
     */
    var content = ""

    /**
     * 分享的图片
     */
    var img_url = ""

    /**
     * 海报图片
     */
    var poster_url = ""

    /**
     * 分享的图片，可以填本地资源，也可以填网络链接
     */
    private var shareImage: UMImage? = null
    /**
     * Holds one visibility flag per index of shareTitles and is filled by onCreate. The items
     * getter reads entry i for share entry i, so the order of the adds must match the arrays.
     */
    var booleanShareList = arrayListOf<Boolean>()
    /**
     * Holds one flag per function entry (collect, font size, report, dislike) in that order,
     * filled by onCreate.
     */
    var booleanFunctionList = arrayListOf<Boolean>()
    var shareInterface: SharePopupViewInterface? = null
    /**
     * shareImages, shareTitles and shareClickMark are parallel arrays read with the same index: 0
     * moments, 1 WeChat, 2 Weibo, 3 QQ, 4 poster, 5 QQ space, 6 copy link.
     */
    var shareImages = intArrayOf(
            R.drawable.logo_wechatmoments,
            R.drawable.logo_wechat,
            R.drawable.logo_sinaweibo,
            R.drawable.logo_qq,
            R.drawable.logo_poster_share,
            R.drawable.logo_qzone,
            R.drawable.logo_copylink
    )
    var shareTitles = arrayOf("朋友圈", "微信", "微博", "QQ", "海报分享", "QQ空间", "复制链接")
    var shareMedias = arrayOf(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, null, null)
    var shareClickMark = arrayOf(
            ViewClickMark.WEIXIN_CIRCLE,
            ViewClickMark.WEIXIN,
            ViewClickMark.SINA,
            ViewClickMark.QQ,
            ViewClickMark.POSTER,
            ViewClickMark.QZONE,
            ViewClickMark.COPYLINK
    )
    /**
     * functionTitls, functionImages and functionClickMark are parallel, four entries each: index 0
     * collect, 1 font size, 2 report, 3 dislike.
     */
    var functionTitls = arrayOf("收藏", "字号设置", "举报", "不感兴趣")
    var functionImages = intArrayOf(
            R.drawable.logo_collect, //收藏
            R.drawable.logo_font_size, //字号设置
            R.drawable.logo_report,
            R.drawable.logo_dislike
    )
    var functionClickMark = arrayOf(ViewClickMark.COLLOECT, ViewClickMark.FONTSIZE, ViewClickMark.REPORT, ViewClickMark.DISLIKE)

    /**
     * The form the share service and the news detail use: the share data with the panel's flags. A header reused from a
     * long picture shows the poster button; hideErrorCallback hides report; a Jindu (column) share offers the font size.
     */
    constructor(
            context: Context,
            title: String?,
            description: String?,
            image: String?,
            imageUrl: String?,
            url: String?,
            pengpaiDetailId: String?,
            contId: String?,
            isReuseHeader: Boolean,
            hideFav: Boolean,
            hideCopyLink: Boolean,
            hideErrorCallback: Boolean,
            isJinduType: Boolean,
            shareType: Int = 0,
            sharePopupInterface: SharePopupViewInterface? = null,
    ) : this(context, isReuseHeader, !hideErrorCallback, false, !hideCopyLink, isJinduType, shareType,
            if (hideFav) null else sharePopupInterface) {
        // image becomes the share picture and imageUrl the poster picture. This runs after the
        // primary constructor and the init block, so all fields already hold their defaults.
        setPosterShareData(title, description, image, imageUrl, url)
    }

    /** Shares straight to a platform (null: the poster) without showing the panel, and logs the event under key. */
    fun share(shareMedia: SHARE_MEDIA?, key: String) {
        // A null platform selects the poster path. The event takes poster_url, or img_url when
        // poster_url is empty; for example, poster_url "" with img_url "a.jpg" posts "a.jpg".
        if (shareMedia != null) {
            shareTo(shareMedia)
        } else {
            val event = SharePosterEvent()
            event.imageUrl = if (!TextUtils.isEmpty(poster_url)) poster_url else img_url
            RxBus.getDefault().post(event)
        }
        // The event is logged even when shareTo returned early because url or img_url was empty.
        Monitor.getInstance().onEvent(key, Monitor.getParamMap(Pair("url", url), Pair("title", title), Pair("from", "dialog")))
    }

    /**
     * Same as share, kept as a second entry point.
     */
    fun shareToPlatform(shareMedia: SHARE_MEDIA?, key: String) = share(shareMedia, key)

    /**
     * 返回分享按钮的标记
     */
    private val shareCallback = IShareCallback { handleMark(it) }
    override fun getImplLayoutId(): Int {
        return R.layout.share_pop_layout
    }

    /**
     * Unlike setPosterShareData, this leaves poster_url as it was. When imgUrl is empty, img_url
     * also keeps its old value, so an image share (contentType 1) still depends on an earlier
     * img_url.
     */
    fun setShareData(
            title: String?,
            content: String?,
            imgUrl: String?,
            url: String?
    ) {
        this.title = ShareUtils.buildShareTitle(title)
        this.content = ShareUtils.buildShareDescription(content)
        if (!TextUtils.isEmpty(imgUrl)) {
            this.img_url = imgUrl!!
            shareImage = UMImage(context, imgUrl)
        } else {
            // The configured share image is used only when it starts with "http". An empty value
            // or one without that prefix falls back to the bundled logo, so shareImage is never
            // left null after this call.
            val appConfigBean = AppConfigInstance.appConfigData
            val share = appConfigBean?.share
            shareImage = if (share != null && !TextUtils.isEmpty(
                            share.shareImg
                    ) && share.shareImg!!.startsWith("http")
            ) {
                UMImage(context, share.shareImg)
            } else {
                UMImage(context, R.drawable.wxhn_logo)
            }
        }
        // A null link is stored as "", which makes the link share in shareTo and the copy-link
        // action do nothing.
        this.url = url ?: ""
    }

    /**
     * The lists are appended to, not cleared, and the share data must already be set, because the
     * rows built at the end of this method read them.
     */
    override fun onCreate() {
        shareInterface = sharePopupInterface
        // Moments (index 0) and WeChat (index 1) both follow isShowWeiXin. QQ space at index 5
        // follows isShowQQ, the same flag as QQ.
        booleanShareList.add(resources.getBoolean(R.bool.isShowWeiXin))
        booleanShareList.add(resources.getBoolean(R.bool.isShowWeiXin))
        booleanShareList.add(resources.getBoolean(R.bool.isShowSina))
        booleanShareList.add(resources.getBoolean(R.bool.isShowQQ))
        booleanShareList.add(showPosterPic)
        booleanShareList.add(resources.getBoolean(R.bool.isShowQQ))
        booleanShareList.add(showCopyLink)

        // Collect is offered only when a callback interface was passed in. Report at index 2 is
        // shown when showReport is set.
        booleanFunctionList.add(sharePopupInterface != null)
        booleanFunctionList.add(showFontSize)
        booleanFunctionList.add(showReport)
        booleanFunctionList.add(showDislike)
        // This must run after both lists are filled, since the adapters are given the filtered
        // rows built from them.
        initRecyclerViews()
    }

    /**
     * Wires Cancel to onClick and gives each grid its own adapter. Each adapter holds a list built
     * once at this point, so later changes to the flags do not reach the grids.
     */
    fun initRecyclerViews() {
        val btnCancel = findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnClickListener(this)

        // The top grid shows the share targets; the bottom grid below shows the function buttons.
        val recyclerView = findViewById<ScrollDisabledRecyclerView>(R.id.recyclerView)
        recyclerView.setHasTransientState(true)
        val layoutManager = GridLayoutManager(context, 4)
        recyclerView.setLayoutManager(layoutManager)
        val adapter = ShareRecyclerAdapter(items)
        recyclerView.setAdapter(adapter)

        val secLayoutManager = GridLayoutManager(context, 4)
        val secRecyclerView = findViewById<ScrollDisabledRecyclerView>(R.id.sec_recyclerView)
        secRecyclerView.setLayoutManager(secLayoutManager)
        val secAdapter = ShareRecyclerAdapter(functionItems)
        secRecyclerView.setAdapter(secAdapter)
    }

    /**
     * Builds a new list on every read. For example, with Weibo and the poster hidden and the rest
     * shown, the rows are moments, WeChat, QQ, QQ space and copy link, in array order.
     */
    val items: ArrayList<ShareModel>?
        get() {
            val itemsList = ArrayList<ShareModel>()
            for (i in 0..shareTitles.size - 1) {
                if (booleanShareList[i]) {
                    itemsList.add(
                            ShareModel(
                                    shareTitles[i], shareImages[i],
                                    shareMedias[i], shareClickMark[i], shareCallback
                            )
                    )
                }
            }
            return itemsList
        }
    /**
     * Only the collect row (index 0) also gets sharePopupInterface passed into its ShareModel; the
     * other rows get only shareCallback.
     */
    val functionItems: ArrayList<ShareModel>?
        get() {
            val itemsList = ArrayList<ShareModel>()
            for (i in 0..functionTitls.size - 1) {
                if (booleanFunctionList[i]) {
                    // Index 0 is collect, which onCreate shows only when the interface is
                    // non-null.
                    if (i == 0) {
                        itemsList.add(
                                ShareModel(
                                        functionTitls[i], functionImages[i],
                                        null, functionClickMark[i], shareCallback, sharePopupInterface
                                )
                        )
                    } else {
                        itemsList.add(
                                ShareModel(
                                        functionTitls[i], functionImages[i],
                                        null, functionClickMark[i], shareCallback
                                )
                        )
                    }
                }
            }
            return itemsList
        }

    /**
     * Each cell is a new ShareView, sized to the column width, and is bound through
     * BaseViewHolder.bind with its ShareModel.
     */
    class ShareRecyclerAdapter(private var items: ArrayList<ShareModel>?) : RecyclerView.Adapter<BaseViewHolder?>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
            val itemView = ShareView(viewGroup.context)
            itemView.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
            return BaseViewHolder(itemView)
        }

        /**
         * This only swaps the list reference. The grid shows the new rows only after the adapter
         * is notified of the change.
         */
        fun setItems(items: ArrayList<ShareModel>?) {
            this.items = items
        }

        override fun onBindViewHolder(viewHolder: BaseViewHolder, i: Int) {
            viewHolder.bind(items!![i])
        }

        /**
         * A null list and an empty list both give zero cells.
         */
        override fun getItemCount(): Int {
            return if (this.items == null) {
                0
            } else if (this.items!!.size > 0) {
                this.items!!.size
            } else {
                0
            }
        }

        init {
            notifyDataSetChanged()
        }
    }

    /**
     * Any view that routes its click here dismisses the popup, the Cancel button included.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnCancel) {
            dismiss()
        }
        dismiss()
    }

    /**
     * The share runs on the activity reported by ForegroundManager, and ShareCallback receives the
     * current url. The picture used is whatever shareImage the last setter call left behind.
     */
    fun shareTo(shareMedia: SHARE_MEDIA?) {
        val shareAction = ShareAction(ForegroundManager.getInstance().getCurrentActivity()).setPlatform(shareMedia)
                .setCallback(ShareCallback(url))
        when (contentType) {
            0 -> {
                // With an empty url this returns without sharing or dismissing. When called from
                // handleMark, the dismiss at the end of handleMark still closes the panel.
                if (!TextUtils.isEmpty(url)) {
                    val web = UMWeb(url)
                    web.setTitle(title) //标题
                    web.setDescription(content) //描述
                    web.setThumb(shareImage)
                    shareAction
                            .withMedia(web)
                            .share()
                } else return
            }
            // The image share requires a non-empty img_url, even though both setters always assign
            // some shareImage.
            1 -> {
                if (!TextUtils.isEmpty(img_url)) shareAction.withMedia(shareImage).share() else return
            }
        }
        // Reached after a successful share, and also for contentType values other than 0 and 1,
        // which share nothing.
        dismiss()
    }

    /**
     * Each branch does its action, then logs a Monitor event under its own key with url, title and
     * from=dialog. COLLOECT and DISLIKE fall to the else branch, which does nothing before the
     * final dismiss.
     */
    fun handleMark(viewClickMark: ViewClickMark?) {
        when (viewClickMark) {
            ViewClickMark.WEIXIN -> {
                shareTo(SHARE_MEDIA.WEIXIN)
                Monitor.getInstance().onEvent(
                        "share_dialog_weixin",
                        Monitor.getParamMap(
                                Pair("url", url),
                                Pair("title", title),
                                Pair("from", "dialog")
                        )
                )
            }
            ViewClickMark.WEIXIN_CIRCLE -> {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE)
                Monitor.getInstance().onEvent(
                        "share_dialog_weixin_circle",
                        Monitor.getParamMap(
                                Pair("url", url),
                                Pair("title", title),
                                Pair("from", "dialog")
                        )
                )
            }
            ViewClickMark.QQ -> {
                shareTo(SHARE_MEDIA.QQ)
                Monitor.getInstance().onEvent(
                        "share_dialog_qq",
                        Monitor.getParamMap(
                                Pair("url", url),
                                Pair("title", title),
                                Pair("from", "dialog")
                        )
                )
            }
            ViewClickMark.QZONE -> {
                shareTo(SHARE_MEDIA.QZONE)
                Monitor.getInstance().onEvent(
                        "share_dialog_qq_zone",
                        Monitor.getParamMap(
                                Pair("url", url),
                                Pair("title", title),
                                Pair("from", "dialog")
                        )
                )
            }
            ViewClickMark.SINA -> {
                shareTo(SHARE_MEDIA.SINA)
                Monitor.getInstance().onEvent(
                        "share_dialog_sina",
                        Monitor.getParamMap(
                                Pair("url", url),
                                Pair("title", title),
                                Pair("from", "dialog")
                        )
                )
            }
            // The link is copied only when url is non-empty, and a failure is caught and printed.
            // The event is logged in both cases.
            ViewClickMark.COPYLINK -> {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        cm!!.setPrimaryClip(ClipData.newPlainText(null, url))
                        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Monitor.getInstance().onEvent(
                        "share_dialog_url",
                        Monitor.getParamMap(
                                Pair("url", url),
                                Pair("title", title),
                                Pair("from", "dialog")
                        )
                )
            }
            // Opens a fixed report page through the web route with its title bar shown. No article
            // data is passed to it.
            ViewClickMark.REPORT -> {
                //跳转举报页面
                ARouter.getInstance()
                        .build("/social_sdk_library/web")
                        .withString("url", "https://h5.news-app.example/app-report")
                        .withBoolean("isShowTitle", true)
                        .navigation()
                Monitor.getInstance().onEvent(
                        "share_dialog_report",
                        Monitor.getParamMap(
                                Pair("url", url),
                                Pair("title", title),
                                Pair("from", "dialog")
                        )
                )
            }
            // Does the same as share(null): it posts the poster event with poster_url, or img_url
            // when poster_url is empty.
            ViewClickMark.POSTER -> {
                val event = SharePosterEvent()
                event.imageUrl = if (!TextUtils.isEmpty(poster_url)) poster_url else img_url
                RxBus.getDefault().post(event)
                Monitor.getInstance().onEvent(
                        "share_dialog_haibao",
                        Monitor.getParamMap(
                                Pair("url", url),
                                Pair("title", title),
                                Pair("from", "dialog")
                        )
                )
            }
            // The event uses the personal-center font-size key rather than a share_dialog key.
            ViewClickMark.FONTSIZE -> {
                ARouter.getInstance().build("/user/font_size")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
                        .navigation()
                Monitor.getInstance().onEvent(
                        "personal_center_wordsize",
                        Monitor.getParamMap(
                                Pair("url", url),
                                Pair("title", title),
                                Pair("from", "dialog")
                        )
                )
            }
            else -> {}
        }
        // Runs for every mark, including the ones that do nothing. For platform shares, shareTo
        // may already have dismissed the popup.
        dismiss()
    }

    /**
     * Same as setShareData, and also records the poster picture.
     */
    fun setPosterShareData(title: String?, content: String?, imgUrl: String?, posterUrl: String?, url: String?) {
        this.title = ShareUtils.buildShareTitle(title)
        this.content = ShareUtils.buildShareDescription(content)
        // A null posterUrl keeps the previous value. An empty string overwrites it, so the poster
        // then falls back to img_url.
        posterUrl?.let {
            this.poster_url = it
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            this.img_url = imgUrl!!
            shareImage = UMImage(context, imgUrl)
        } else {
            val appConfigBean = AppConfigInstance.appConfigData
            val share = appConfigBean?.share
            shareImage = if (share != null && !TextUtils.isEmpty(
                            share.shareImg
                    ) && share.shareImg!!.startsWith("http")
            ) {
                UMImage(context, share.shareImg)
            } else {
                UMImage(context, R.drawable.wxhn_logo)
            }
        }
        this.url = url ?: ""
    }

    fun onPopupDismissed() {}

    /**
     * Clicks are dispatched by value in handleMark, so the order of the constants has no effect.
     */
    enum class ViewClickMark {
        WEIXIN, WEIXIN_CIRCLE,QQ, QZONE, SINA, POSTER,COPYLINK, COLLOECT, FONTSIZE, REPORT, DISLIKE
    }

    /**
     * This runs after every property initializer above it. sharePopupInterface is read only later,
     * in onCreate and functionItems, so nothing sees it unassigned.
     */
    init {
        this.sharePopupInterface = sharePopupInterface
    }
}
