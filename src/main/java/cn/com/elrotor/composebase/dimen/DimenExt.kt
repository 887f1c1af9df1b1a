/*
 * Gives many alias names to two conversions. Every dp form ends in a DimenKt call and every sp
 * form ends in scaledTextUnit, so each name gives the same result for the same input. Several
 * extensions carry JvmName because each one compiles to a static method with the same signature as
 * a top-level function of the same name.
 */
package cn.com.elrotor.composebase.dimen

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp as textUnitSp
import cn.com.elrotor.composebase.ComposeBaseApplication

/*
 * Kotlin forms of the design-size converters in DimenKt: a size from the 320-wide design is scaled
 * by DimenKt.widthScale (screen width / 320) to pixels, truncated, and turned back into dp; text
 * sizes are the same dp value as sp, divided by the font scale so system font size does not
 * change them.
 */

private fun scaledPxToDp(px: Int): Float = px.pxToDp()

/**
 * Falls back to the system resources when there is no app instance, and to 1 when the reported
 * scale is not positive.
 */
private fun fontScale(): Float =
    (ComposeBaseApplication.instance?.resources ?: Resources.getSystem()).configuration.fontScale
        .takeIf { it > 0f } ?: 1f

private fun scaledTextUnit(dp: Double, extraPx: Int = 0): TextUnit {
    // Example: on a 1080 px wide screen, 13 becomes 1080 / 320 * 13 = 43.875, which is truncated
    // to 43 px before the conversion back to dp.
    val dpWidth = scaledPxToDp((DimenKt.screenWidth / 320.0f * dp.toFloat()).toInt())
    // The default extraPx of 0 adds nothing and skips the conversion. Otherwise the extra pixels
    // are added after scaling and are also divided by the font scale.
    val extra = if (extraPx != 0) scaledPxToDp(extraPx) else 0f
    return ((dpWidth + extra) / fontScale()).textUnitSp
}

/** 屏幕宽与设计稿宽 320 之比（DimenKt.widthScale） */
val widthScale: Float get() = DimenKt.widthScale

/** 设计稿字号[size]适配后的字号 */
fun designSizeToSp(size: Int): TextUnit = sp(size)

/** 将设计稿中[dp]大小转换成适配后的dp大小 */
fun intDpToDimen(dp: Int): Dp = Dp(DimenKt.intDpToDimen(dp))

/**
 * Without this name, the extension would have the same JVM signature as intDpToDimen(Int) above.
 */
@JvmName("intDpToDimenOf")
fun Int.intDpToDimen(): Dp = intDpToDimen(this)

fun dpToDimen(dp: Double): Dp = Dp(DimenKt.dpToDimen(dp))

@JvmName("dpToDimenOf")
fun Double.dpToDimen(): Dp = dpToDimen(this)

@JvmName("dpToDimenOfInt")
fun Int.dpToDimen(): Dp = dpToDimen(this.toDouble())

/** 将设计稿中[dp]大小转成px */
fun intDpToPixels(dp: Int): Int = DimenKt.intDpToPixels(dp)

/** 按屏幕高度（设计稿高480）适配 */
fun intDpToHeightDimen(dp: Int): Dp = Dp(DimenKt.intDpToHeightDimen(dp))

/**
 * Unlike Compose's own Int.dp, this returns the scaled size, so 13.dp is the design's 13 adapted
 * to the screen.
 */
val Int.dp: Dp get() = intDpToDimen(this)

val Int.intDp: Dp get() = intDpToDimen(this)

/** dp(13): the same scaled size as 13.dp */
fun dp(dp: Int): Dp = intDpToDimen(dp)

fun dimenDp(dp: Int): Dp = intDpToDimen(dp)

val Int.dimenDp: Dp get() = intDpToDimen(this)

fun scaledDp(dp: Int): Dp = intDpToDimen(dp)

val Int.scaledDp: Dp get() = intDpToDimen(this)

@JvmName("scaledDpOf")
fun Int.scaledDp(): Dp = intDpToDimen(this)

fun vocDp(dp: Int): Dp = intDpToDimen(dp)

val Int.vocDp: Dp get() = intDpToDimen(this)

/** 屏幕密度 */
fun getDisplayDensity(): Float = displayMetrics.density

/** 设计稿字号[dp]适配后的字号；[sp]为额外加上的像素值（如用户字号偏移） */
fun sp(dp: Int): TextUnit = scaledTextUnit(dp.toDouble())

/**
 * Example: sp(14, 2) scales 14, adds 2 px converted to dp, and divides the sum by the font scale.
 */
fun sp(dp: Int, sp: Int): TextUnit = scaledTextUnit(dp.toDouble(), sp)

fun sp(dp: Double): TextUnit = scaledTextUnit(dp)

fun sp(dp: Double, sp: Int): TextUnit = scaledTextUnit(dp, sp)

fun sp(dp: Float): TextUnit = scaledTextUnit(dp.toDouble())

fun sp(dp: Float, sp: Int): TextUnit = scaledTextUnit(dp.toDouble(), sp)

val Int.sp: TextUnit get() = sp(this)

val Int.intSp: TextUnit get() = sp(this)

/**
 * Java sees this as spOf(int) and the next one as spOf(int, int), so the shared name does not
 * clash.
 */
@JvmName("spOf")
fun Int.sp(): TextUnit = sp(this)

@JvmName("spOf")
fun Int.sp(sp: Int): TextUnit = sp(this, sp)

fun dimenSp(dp: Int): TextUnit = sp(dp)

val Int.dimenSp: TextUnit get() = sp(this)

fun scaledSp(dp: Int): TextUnit = sp(dp)

fun scaledSp(dp: Int, sp: Int): TextUnit = sp(dp, sp)

val Int.scaledSp: TextUnit get() = sp(this)

@JvmName("scaledSpOf")
fun Int.scaledSp(): TextUnit = sp(this)

@JvmName("scaledSpOf")
fun Int.scaledSp(sp: Int): TextUnit = sp(this, sp)

fun intSpToDimen(dp: Int): TextUnit = sp(dp)

@JvmName("intSpToDimenOf")
fun Int.intSpToDimen(): TextUnit = sp(this)

fun intToSp(dp: Int): TextUnit = sp(dp)

fun vocSp(dp: Int): TextUnit = sp(dp)
