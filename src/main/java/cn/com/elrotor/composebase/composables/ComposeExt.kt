/*
 * Compose helpers: a shared Coil ImageLoader with decoders chosen by API level, parsing of colour
 * strings into packed Compose colours, Activity lookup through ContextWrapper chains, a pager
 * offset, ripple-free clicks and image prefetching. imageLoader is a top-level val that is built
 * on first access to this file's members, so ComposeBaseApplication.instance must already be set
 * by onCreate.
 */
package cn.com.elrotor.composebase.composables

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import cn.com.elrotor.composebase.ComposeBaseApplication
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest

val imageLoader: ImageLoader =
    ImageLoader.Builder(ComposeBaseApplication.instance!!.applicationContext).components {
        // API 28 (P) and above use the platform ImageDecoder; older versions register separate
        // decoders instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder.Factory())
        } else {
            add(GifDecoder.Factory())
            add(WebPDecoder.Factory())
        }
    }.build()

// 解析颜色字符串，为空或解析失败时返回透明色
fun parseColorOrDefault(backgroundColor: String?): Long{
    // A null or blank input and any parse failure all end as Color.TRANSPARENT. The Android ARGB
    // int is then wrapped as a Compose sRGB Color, whose packed value holds it in the upper 32
    // bits; for example "#FF0000" parses to 0xFFFF0000 first.
    return (backgroundColor?.run {
        !isNullOrBlank()
    } ?: false).let {
        if(it) try {
            Color.parseColor(backgroundColor)
        } catch (exception: Throwable){
            Color.TRANSPARENT
        } else Color.TRANSPARENT
    }.let {
        androidx.compose.ui.graphics.Color(it).value.toLong()
    }
}
/** The same parse as a Compose Color (callers write `"#FF545454".parseColorOrDefault()`). */
@JvmName("parseColorOrDefaultAsColor")
fun String?.parseColorOrDefault(): androidx.compose.ui.graphics.Color =
    androidx.compose.ui.graphics.Color(parseColorOrDefault(this).toULong())

/**
 * Unwraps ContextWrapper layers recursively until it finds an Activity; it returns null for
 * contexts with no Activity underneath, such as the Application.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
@OptIn(ExperimentalFoundationApi::class)
fun PagerState.getPagerOffset(page: Int) = currentPage - page + currentPageOffsetFraction
/**
 * composed gives each call site its own remembered interaction source, and a null indication drops
 * the ripple.
 */
fun Modifier.noAnimateClick(onClick: () -> Unit) = this.composed {
    this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}
/**
 * The request has no target, so the image is only fetched into the loader's caches; nothing
 * happens while instance is null.
 */
fun loadImage(url: String?) {
    ComposeBaseApplication.instance?.let { ApplicationContext ->
        imageLoader.enqueue(ImageRequest.Builder(ApplicationContext).data(url).build())
    }
}
