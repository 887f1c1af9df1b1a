/*
 * Shows share popups and sends content straight to social platforms through the Umeng ShareAction
 * API, and is registered as a ShareService through AutoService. shareToPlatform is the entry point
 * for a chosen target. Positions 1 to 5 index the parallel platforms and platformLabels arrays,
 * log a monitor event and share at once. Any other position goes to dispatchShare, which loads or
 * decodes an image and opens either the picture popup or the link popup. The host activity must
 * forward onActivityResult so the SDK gets results back from the platform apps it launches.
 */
package com.elrotor.xhn.social_sdk_library

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.MonitorService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.share.ShareService
import cn.com.elrotor.mobile.common.services.share.SharePopupViewInterface

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.auto.service.AutoService
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

@AutoService(ShareService::class)
class ShareServiceImplementation:ShareService {
    /**
     * Platform targets indexed by the position passed to shareToPlatform; only indices 1 to 5 are
     * read there.
     */
    var platforms = arrayOf(
            SHARE_MEDIA.MORE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA
    )

    /**
     * Monitor event names aligned by index with platforms, so position 3 logs "share_dialog_qq"
     * and shares to SHARE_MEDIA.QQ.
     */
    var platformLabels = arrayOf(
            "share_dialog_more",
            "share_dialog_weixin",
            "share_dialog_weixin_circle",
            "share_dialog_qq",
            "share_dialog_qq_zone",
            "share_dialog_sina"
    )

    override fun showSharePicPopup(
        context: Context?,
        v: View?,
        bmp: Bitmap?,
        title: String?,
        description: String?,
        isReuseHeader: Boolean
    ) {
        // The popup needs a view or a bitmap to render, so with neither it shows a toast and opens
        // nothing.
        if (v == null && bmp == null) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG)
                .show()
            return
        }
        // Null and empty text both become an empty string before reaching SharePicPopupView.
        val finalTitle = if (TextUtils.isEmpty(title)) "" else title
        val finalDescription = if (TextUtils.isEmpty(description)) "" else description
        // From here context must be non-null, because the !! throws on null even though the toast
        // above accepts it.
        val shareDialog: BasePopupView = SharePicPopupView(
            context!!,
            v,
            bmp,
            finalTitle,
            finalDescription,
            isReuseHeader
        )
        // Gives a blurred background with no dimming shadow, while the link popup turns on both.
        XPopup.Builder(context)
            .hasBlurBg(true)
            .hasShadowBg(false) // 去掉半透明背景
            .asCustom(shareDialog)
            .show()
    }

    override fun showSharePopup(
        context: Context,
        url: String?,
        title: String?,
        description: String?,
        image: String?,
        imageUrl: String?,
        isReuseHeader: Boolean?,
        hideFav: Boolean?,
        hideCopyLink: Boolean?,
        hideErrorCallback: Boolean?,
        isJinduType: Boolean?,
        shareType: Int,
        pengpaiDetailId: String?,
        contId: String?,
        contentDetailVMListener: (() -> Unit)?,
        getShoucangStatus: () -> MutableLiveData<Boolean>,

    ) {
        if (!TextUtils.isEmpty(url)) {
            // The adapter hands the popup two lambdas: it reads favourite state through
            // getShoucangStatus and reports dismissal through contentDetailVMListener. With no
            // listener the popup gets null, and getShoucangStatus is not passed on.
            val sharePopupViewInterface = if (contentDetailVMListener != null) {
                object :
                    SharePopupViewInterface {
                    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
                        return getShoucangStatus()
                    }

                    override fun dismissPopup() {
                        contentDetailVMListener()
                    }
                }
            } else {
                null
            }
            // The Boolean? flags are force-unwrapped, so a null isReuseHeader, hideFav,
            // hideCopyLink, hideErrorCallback or isJinduType throws here.
            val shareDialog: BasePopupView = ShareNewPopupView(
                context,
                title,
                description,
                image,
                imageUrl,
                url,
                pengpaiDetailId,
                contId,
                isReuseHeader!!,
                hideFav!!,
                hideCopyLink!!,
                hideErrorCallback!!,
                isJinduType!!,
                shareType,
                sharePopupViewInterface,
            )

            XPopup.Builder(context)
                .hasBlurBg(true)
                .hasShadowBg(true)
                .asCustom(shareDialog)
                .show()
        } else {
            // A null or empty url gets a toast instead of a popup.
            MyToast.show("无数据分享")
        }
    }

    /**
     * Passes the result to UMShareAPI so platform share callbacks finish after the user returns
     * from the target app.
     */
    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Positions 1 to 5 log a tracking event with url, title and a fixed "from" value, then share
     * directly, with shareType choosing the media. Any other position, null included, goes to
     * dispatchShare together with onFinished and the favourite-status lambda.
     */
    override fun shareToPlatform(
        position: Int?,
        title: String?,
        description: String?,
        thumbUrl: String?, // 缩略图url
        url: String?, // 文章详情url
        imageUrl: String?, // 长图url

        shareType: Int,
        onFinished:(() -> Unit)?,
        getShoucangStatus: () -> MutableLiveData<Boolean>
    ) {

        if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
            val monitorService: MonitorService = SPIInstance.monitor
            val params = MonitorParams.create()
            params.put("url", url)
            params.put("title", title)
            params.put("from", "dialog")
            monitorService.trackEvent(platformLabels[position], params)
            // ShareAction is built on whichever activity is in the foreground when the call is
            // made.
            val activity = ForegroundManager.getCurrentActivity()
            // A null url reaches the callback as an empty string. The empty check in type 0
            // catches both a null and an empty link.
            ShareAction(activity).setPlatform(platforms[position]).setCallback(ShareCallback(url ?: "")).apply {
                // Inside apply, withMedia and share act on the ShareAction, so a shareType matched
                // by no branch builds it but never shares.
                when(shareType) {
                    0 -> {
                        // This return leaves shareToPlatform itself, not just the apply block, so
                        // a web share with no link sends nothing.
                        if (TextUtils.isEmpty(url))
                            return
                        val web = UMWeb(url)
                        // ShareUtils swaps a blank title or description for app defaults and
                        // shortens long descriptions.
                        web.setTitle(ShareUtils.buildShareTitle(title))
                        web.setDescription(ShareUtils.buildShareDescription(description))
                        if (!TextUtils.isEmpty(thumbUrl)) {
                            web.setThumb(UMImage(ComposeBaseApplication.instance, thumbUrl))
                        }
                        withMedia(web).share()
                    }

                    // Image shares choose their source in this order: thumbUrl when imageUrl is
                    // empty, otherwise imageUrl, otherwise the launcher icon. For example,
                    // thumbUrl "a" with imageUrl "b" shares "b".
                    1, 2 -> {
                        if (!TextUtils.isEmpty(thumbUrl) && TextUtils.isEmpty(imageUrl)) {
                            val image = UMImage(
                                ComposeBaseApplication.instance,
                                thumbUrl
                            )
                            // The image serves as its own thumbnail.
                            image.setThumb(image)
                            withMedia(image).share()
                        } else {
                            if (!TextUtils.isEmpty(imageUrl)) {
                                val image = UMImage(
                                    ComposeBaseApplication.instance,
                                    imageUrl
                                )
                                image.setThumb(image)
                                withMedia(image).share()
                            } else { // 什么都不传时，使用app图标
                                val image = UMImage(
                                    ComposeBaseApplication.instance,
                                    R.mipmap.ic_launcher
                                )
                                image.setThumb(image)
                                withMedia(image).share()
                            }
                        }
            }
                    3 -> {
                        // Here thumbUrl holds base64 image data, not a URL, and if decoding fails
                        // nothing is shared.
                        if (!TextUtils.isEmpty(thumbUrl)) {
                            val bmp = decodeBase64Bitmap(thumbUrl!!)
                            if (bmp != null) {
                                val image = UMImage(
                                    ComposeBaseApplication.instance,
                                    bmp
                                )
                                image.setThumb(image)
                                withMedia(image).share()
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }else {
            dispatchShare(
                title, description, thumbUrl, url,
                shareType,imageUrl,onFinished,
            ){
                // The trailing lambda passes getShoucangStatus on as the popup's favourite-status
                // supplier.
                getShoucangStatus()
            }
        }
    }

    /**
     * 分发传递的分享类型
     */
    private fun dispatchShare(
        title: String?,
        description: String?,
        thumbUrl: String?,
        url: String?,
        shareType: Int,
        imageUrl: String?,
        onFinished:(() -> Unit)? = null,
        getShoucangStatus: () -> MutableLiveData<Boolean>
    ) {
        // Types 1 and 2 load a remote bitmap with Glide, from thumbUrl and imageUrl respectively,
        // and open the picture popup when it is ready. That popup gets url as its title argument
        // and title as its description. A failed load never reaches onResourceReady, so no popup
        // appears.
        when (shareType) {
            // 图片url type
            1 ->{
                // The load uses the application context, and the foreground activity is looked up
                // again when the bitmap arrives. A missing activity at either point throws through
                // !!.
                Glide.with(ForegroundManager.getCurrentActivity()!!.applicationContext).asBitmap().load(thumbUrl).into(object :
                    SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {
                        showSharePicPopup(
                            ForegroundManager.getCurrentActivity(),
                            null,
                            bmp, url, title
                        )
                    }
                })
            }
            2 -> {
                Glide.with(ForegroundManager.getCurrentActivity()!!.applicationContext).asBitmap().load(imageUrl).into(object :
                    SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {
                        showSharePicPopup(
                            ForegroundManager.getCurrentActivity(),
                            null,
                            bmp, url, title
                        )
                    }
                })
            }
            // 图片(base64字符串)
            3 -> {
                // thumbUrl must be non-null here, and a null decode result skips the popup. The
                // decoded bitmap still goes through Glide before it is shown.
                decodeBase64Bitmap(thumbUrl!!)?.let { bmp ->
                    Glide.with(ForegroundManager.getCurrentActivity()!!.applicationContext).asBitmap().load(bmp).into(object :
                        SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {
                            showSharePicPopup(
                                ForegroundManager.getCurrentActivity(),
                                null,
                                bmp, url, title
                            )
                        }
                    })
                }
            }
            // 网页type
            else -> {
                // Any other type opens the link popup and hides the error callback; the header is
                // reused when imageUrl is non-empty. Flags not passed here take the default values
                // declared on ShareService.
                showSharePopup(
                    ForegroundManager.getCurrentActivity()!!,
                    url,title,description,thumbUrl,imageUrl,
                    !imageUrl.isNullOrEmpty(),
                    hideErrorCallback = true,
                    shareType = shareType,
                    contentDetailVMListener= onFinished,
                       getShoucangStatus=getShoucangStatus)
            }
        }
    }
    // 字符串图片转为bitmap
    private fun decodeBase64Bitmap(base64Data: String): Bitmap? {
        return try {
            // Taking the last comma-separated piece drops a data-URI prefix such as
            // "data:image/png;base64,", and a string with no comma is decoded whole. A decode
            // exception gives null, and BitmapFactory also returns null for bytes that are not an
            // image.
            val bitmapArray = base64Data.split(",")
            val decode = Base64.decode(bitmapArray[bitmapArray.size - 1], Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decode, 0, decode.size)
        } catch (e: Exception) {
            null
        }
    }
}
