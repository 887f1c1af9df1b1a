/*
 * Shows a bottom sheet that presents either a supplied content view with a poster bitmap or, when
 * no content view is given, the poster bitmap alone as a long picture, and lets the user share
 * that image to social platforms or save it. getImplLayoutId picks the layout using the same
 * contentView, isBenShiPin and isReporter tests that onCreate repeats when filling it in, so the
 * two must stay in step. onCreate hides platform rows according to boolean resources, routes every
 * row's click to this view, and inserts the content view. onClick sends each platform row to
 * shareAndReport, which shares through the Umeng ShareAction and then tracks an event carrying url
 * and title. Saving first requests storage permission, then writes a JPEG and triggers a media
 * scan, and every click ends by dismissing the popup.
 */
package com.elrotor.xhn.social_sdk_library

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.widget.GlideBlurTransformation
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.common.webview.utils.LongPicUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

/**
 * A null contentView switches the popup into long-picture mode; posterBitmap is the fallback image
 * in both modes, and url is used only for the share callback and the tracked event.
 */
@SuppressLint("ViewConstructor")
class SharePicPopupView constructor(context: Context, val contentView: View?, val posterBitmap: Bitmap?, val url:String?, val title:String?, val isReporter: Boolean = false) : BottomPopupView(context), View.OnClickListener {

    /**
     * Each lookup runs on first access and is cached, so none of these may be touched before the
     * implementation layout has been inflated, that is before onCreate.
     */
    private val wechatLayout by lazy {
        findViewById<LinearLayout>(R.id.wechat_ll)
    }
    private val wechatMomentsLayout by lazy {
        findViewById<LinearLayout>(R.id.wechat_moments_ll)
    }
    private val qqLayout by lazy {
        findViewById<LinearLayout>(R.id.qq_ll)
    }
    private val qqZoneLayout by lazy {
        findViewById<LinearLayout>(R.id.qq_zone_ll)
    }
    private val weiboLayout by lazy {
        findViewById<LinearLayout>(R.id.weibo_ll)
    }
    private val savePicLayout by lazy {
        findViewById<LinearLayout>(R.id.save_pic_ll)
    }
    private val btnCancelHolder by lazy {
        findViewById<View>(R.id.btnCancel)
    }

    private val contentLayoutHolder by lazy {
        findViewById<RelativeLayout>(R.id.content_layout)
    }

    private val imBgHolder by lazy {
        findViewById<ImageView>(R.id.im_bg)
    }

    private val imPosterHolder by lazy {
        findViewById<ImageView>(R.id.im_poster)
    }

    private val ivLongPicHolder by lazy {
        findViewById<ImageView>(R.id.ivLongPic)
    }

    private val mainContentLayoutHolder by lazy {
        findViewById<LinearLayout>(R.id.main_content_layout)
    }

    override fun onCreate() {
        // The application instance is force-unwrapped here, so this throws if it has not been set;
        // each pair of rows is hidden when its resource flag is false, and a hidden row cannot be
        // tapped even though its listener is still set below.
        if(!ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isShowWeiXin)) {
            wechatLayout.visibility = View.GONE
            wechatMomentsLayout.visibility = View.GONE
        }
        if(!ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isShowQQ)) {
            qqLayout.visibility = View.GONE
            qqZoneLayout.visibility = View.GONE
        }
        if(!ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isShowSina)) {
            weiboLayout.visibility = View.GONE
        }

        wechatLayout.setOnClickListener(this)
        wechatMomentsLayout.setOnClickListener(this)
        qqLayout.setOnClickListener(this)
        qqZoneLayout.setOnClickListener(this)
        weiboLayout.setOnClickListener(this)
        savePicLayout.setOnClickListener(this)
        btnCancelHolder.setOnClickListener(this)
        // The let lambda's last expression is an if/else of Unit, which is non-null, so the run
        // branch executes only when contentView itself is null.
        contentView?.let {
            if (context.resources.getBoolean(R.bool.isBenShiPin)) {
                val layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT)
                it.layoutParams = layoutParams
                contentLayoutHolder.addView(contentView)
                // The same poster is loaded twice: blurred by Glide as the background here, and
                // sharp in the poster view just below.
                Glide.with(context).load(posterBitmap).apply(RequestOptions.bitmapTransform(GlideBlurTransformation(context))).into(imBgHolder)
                if (posterBitmap != null) {
                    imPosterHolder.setImageBitmap(posterBitmap)
                }
            } else {
                // The reporter and normal branches differ only in that the reporter layout never
                // receives the poster bitmap.
                if (isReporter) {
                    val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT)
                    it.layoutParams = layoutParams
                    contentLayoutHolder.addView(contentView)
                } else {
                    val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT)
                    it.layoutParams = layoutParams
                    contentLayoutHolder.addView(contentView)
                    if (posterBitmap != null) {
                        imPosterHolder.setImageBitmap(posterBitmap)
                    }
                }
            }
        } ?: run {
            // Long-picture mode shows only the poster and removes the content container from the
            // layout.
            with(ivLongPicHolder) {
                visibility = View.VISIBLE
                setImageBitmap(posterBitmap)
            }
            with(contentLayoutHolder) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Example: with contentView set, isBenShiPin false and isReporter true, this returns the
     * reporter poster layout; with contentView null it always returns the long-picture layout.
     */
    override fun getImplLayoutId(): Int {
        return contentView?.let {
            if (context.resources.getBoolean(R.bool.isBenShiPin)) {
                R.layout.item_share_pop_poster_layout
            } else {
                if (isReporter) { // 记者站
                    R.layout.item_share_pop_poster_reporter_layout
                } else {
                    R.layout.item_share_pop_poster_nor_layout
                }
            }
        } ?: R.layout.item_share_pop_long_pic_layout
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wechat_ll -> {
                shareAndReport(SHARE_MEDIA.WEIXIN, "share_dialog_weixin")
            }
            R.id.wechat_moments_ll -> {
                shareAndReport(SHARE_MEDIA.WEIXIN_CIRCLE, "share_dialog_weixin_circle")
            }
            R.id.qq_ll -> {
                shareAndReport(SHARE_MEDIA.QQ, "share_dialog_qq")
            }
            R.id.qq_zone_ll -> {
                shareAndReport(SHARE_MEDIA.QZONE, "share_dialog_qq_zone")
            }
            R.id.weibo_ll -> {
                shareAndReport(SHARE_MEDIA.SINA, "share_dialog_sina")
            }
            // The callback receives the permission result; a denial only shows a toast.
            R.id.save_pic_ll -> { // 保存
                DexterExt.requestStoragePermission(context, object : DexterExt.CheckPermissionCallback() {
                    override fun onGranted() {
                        // If the inflated layout contains the main content section, its rendered
                        // pixels are captured, so the saved image includes the inserted content
                        // view; otherwise the raw poster bitmap is saved.
                        if (mainContentLayoutHolder != null) {
                            val bitmap = LongPicUtil.captureViewBitmap(mainContentLayoutHolder)
                            val path = LongPicUtil.saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG)
                            // The returned path is scanned only if it names a directory; a plain
                            // file path is ignored by scanJpgFolder.
                            scanJpgFolder( path);
                        } else {
                            val path = LongPicUtil.saveBitmapAsJpeg(context, posterBitmap)
                            scanJpgFolder( path);
                        }
                        // A null platform makes shareAndReport record the save event without
                        // sharing anything.
                        shareAndReport(null, "share_dialog_save_pic")
                    }

                    override fun onDenied() {
                        MyToast.show("没有权限无法保存。")
                    }
                })
            }
        }
        dismiss()
    }

    /**
     * The shared image follows the same rule as saving: a capture of the main content section when
     * a content view exists, otherwise the poster.
     */
    private fun shareImage(platform: SHARE_MEDIA) {
        try {
            val image: UMImage
            if(contentView!=null&&mainContentLayoutHolder!=null){
                val bitmap = LongPicUtil.captureViewBitmap(mainContentLayoutHolder)
                image = UMImage(context, bitmap)
                image.compressStyle = UMImage.CompressStyle.SCALE//压缩方式
            }else{
                image = UMImage(context, posterBitmap)
                image.compressStyle = UMImage.CompressStyle.SCALE//压缩方式
            }
            // The image acts as its own thumbnail, and the share callback is attached only when
            // url is non-null.
            image.setThumb(image)
            //图片加载方式
            image.isLoadImgByCompress = false
            //分享
            ShareAction(context as Activity)
                    .setPlatform(platform)
                    .withMedia(image)
                    .setCallback(url?.let {
                        ShareCallback(it)
                    })
                    .share()

        } catch (e: Exception) {
            // share failures are ignored
        }
    }

    /**
     * Passing a null platform only tracks the event; url and title go into the parameters even
     * when null, and from is always "dialog".
     */
    private fun shareAndReport(platform: SHARE_MEDIA? = null, eventId: String) {
        platform?.let { shareImage(platform) }
        SPIInstance.monitor.trackEvent(eventId, MonitorParams.create().apply {
            addParam("url", url)
            addParam("title", title)
            addParam("from", "dialog")
        })
    }


    fun scanMediaFile(path:String) {
        val file = Uri.parse("file://${path}")
        val mScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, file)
        context.sendBroadcast(mScanIntent)
    }

    /**
     * Walks the directory tree recursively and scans every file whose name ends in lowercase .jpg;
     * for example, a folder holding a.jpg, b.JPG and sub/c.jpg yields two scan broadcasts.
     */
    fun scanJpgFolder(path:String) {
        val file = File(path)
        if (!file.isDirectory()) {
            return
        }
        val fileList: Array<File> = file.listFiles()
        // Any entry that is not a regular file is treated as a directory and descended into.
        fileList.forEach {
            if (it.isFile()) {
                if (it.getName().endsWith(".jpg")) {
                    scanMediaFile(it.getAbsolutePath())
                }
            } else {
                scanJpgFolder(it.getAbsolutePath())
            }
        }
    }
}
