/*
 * Adapts Glide to the picture selector's ImageEngine, so its previews, album covers and grid cells
 * all load through Glide. One lazily created instance serves every caller. Every method returns
 * without doing anything once the context is no longer alive.
 */
package cn.com.elrotor.mobile.common.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine

/**
 * PictureSelector 用 Glide 加载相册图片
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!CommonTools.isContextAlive(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!CommonTools.isContextAlive(context)) return
        // The size the selector asks for replaces the view's size as Glide's target size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!CommonTools.isContextAlive(context)) return
        // Album covers decode at 180 by 180 scaled by 0.5, so about 90 by 90 pixels. They are then
        // center-cropped and given 8-pixel rounded corners.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8)).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!CommonTools.isContextAlive(context)) return
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!CommonTools.isContextAlive(context)) return
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!CommonTools.isContextAlive(context)) return
        Glide.with(context).resumeRequests()
    }

    companion object {
        @JvmStatic
        val instance: GlideEngine by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
