/*
 * Static bitmap helpers; combineRightBottom stamps one bitmap into the lower-right corner of a
 * copy of another.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Bitmap helpers of the short-video poster.
 */
object BitmapUtils {
    /**
     * A copy of background with corner drawn at its bottom right, scaled down to at most half the
     * background's width; null when either bitmap is empty.
     */
    @JvmStatic
    fun combineRightBottom(background: Bitmap, corner: Bitmap): Bitmap? {
        if (background.width == 0 || background.height == 0 || corner.width == 0 || corner.height == 0) return null
        // The scale never enlarges, and it keeps the corner within half the width and the full
        // height. For example, a 1080x1920 background with an 800x200 corner gives 0.675, so the
        // corner becomes 540x135 and is drawn at (540, 1785).
        val scale = minOf(1f, background.width / 2f / corner.width, background.height.toFloat() / corner.height)
        // Each side is kept at least 1 px, since createScaledBitmap rejects zero sizes.
        val scaled = Bitmap.createScaledBitmap(corner, maxOf(1, (corner.width * scale).toInt()), maxOf(1, (corner.height * scale).toInt()), true)
        // Canvas needs a mutable bitmap, and drawing on a copy leaves background unchanged.
        val out = background.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(out).drawBitmap(scaled, (out.width - scaled.width).toFloat(), (out.height - scaled.height).toFloat(), null)
        return out
    }
}
