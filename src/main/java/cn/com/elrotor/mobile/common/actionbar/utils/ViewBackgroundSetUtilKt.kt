/*
 * Loads an image with Glide and sets it as a view's background, scaled down or up to fit inside
 * the view with its aspect ratio kept. The load is bound to the application context. The bitmap is
 * resized only when the image arrives, using the view's size at that moment.
 */
package cn.com.elrotor.mobile.common.actionbar.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import cn.com.elrotor.composebase.ComposeBaseApplication

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.math.min

fun setScaledBackground(model: Any, view: View) {
    // Because the application context is used, the request does not follow an activity's
    // lifecycle.
    Glide.with(ComposeBaseApplication.instance!!.applicationContext)
            .asBitmap()
            .load(model)
            .dontAnimate()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val imageWidth = resource.width

                    val imageHeight = resource.height

                    // The view may not be laid out yet; then a size is 0, the scaled size becomes
                    // 0, and createScaledBitmap throws, which the catch below swallows.
                    val viewWidth: Int = view.width

                    val viewHeight: Int = view.height

                    val scaleWidth = viewWidth / imageWidth.toFloat()
                    val scaleHeight = viewHeight / imageHeight.toFloat()
                    // The smaller ratio makes the whole image fit, for example image 200x100 in
                    // view 100x100: 0.5 and 1.0 give 0.5, so 100x50.
                    val scale = min(scaleWidth , scaleHeight)
                    try {
                        //对图片大小进行缩放
                        val newBitmap = Bitmap.createScaledBitmap(resource, (imageWidth * scale).toInt(), (imageHeight * scale).toInt(), false)
                        // 设置背景图
                        view.background =
                            BitmapDrawable(ComposeBaseApplication.instance!!.applicationContext.resources, newBitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Nothing is undone here, so the view keeps whatever background was already set.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
}
