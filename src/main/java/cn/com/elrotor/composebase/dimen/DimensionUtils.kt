/*
 * Converts between dp and px and reports screen sizes. Conversions and the parameterless functions
 * use the system Resources display metrics, read once and then cached. The Context functions ask
 * the window manager for the real display metrics instead, and the dp variant divides those pixels
 * by the cached density.
 */
package cn.com.elrotor.composebase.dimen

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.roundToInt

/** 获取缓存的系统级显示指标（静态） */
val displayMetrics: DisplayMetrics by lazy { Resources.getSystem().displayMetrics }

/** Dp 转 Px (Int) */
fun Number.dpToPx(): Int = (toFloat() * displayMetrics.density).roundToInt()

/** Px 转 Dp (Float)  */
fun Number.pxToDp(): Float = toFloat() / displayMetrics.density

/** 获取完整屏幕尺寸（含导航栏/刘海，已转 Dp）  */
fun Context.getScreenSizeDp(): RectF =
    getRealScreenRect().let { rect ->
        RectF(0f, 0f, rect.right.pxToDp(), rect.bottom.pxToDp())
    }

/** 获取完整屏幕尺寸（含导航栏/刘海，已转 px） */
fun Context.getRealScreenRect(): Rect {
    val windowManager =
        this.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    // getRealMetrics reports the full display size, so the result can be larger than the cached
    // system metrics.
    windowManager.defaultDisplay.getRealMetrics(outMetrics)
    return Rect(0, 0, outMetrics.widthPixels, outMetrics.heightPixels)
}

/** 获取预览屏幕尺寸（不含导航栏/刘海，已转 Dp）  */
fun getScreenSizeDpDefault(): RectF {
    val rect = getScreenPixelRect()
    return RectF(
        0f, 0f,
        rect.right.pxToDp(), rect.bottom.pxToDp()
    )
}

/** 获取系统显示指标对应的屏幕像素区域 */
fun getScreenPixelRect(): Rect {
    val metrics = displayMetrics
    return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
}
