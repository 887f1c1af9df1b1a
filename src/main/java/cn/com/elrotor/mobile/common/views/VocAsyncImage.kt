/*
 * Renders an image in Compose, picking one of four paths from the type of data and the flags.
 * Vectors and resource ids are drawn directly, and other data goes to Coil's AsyncImage with the
 * shared imageLoader. The local-resource path adds a placeholder, and a resource boolean plus the
 * placeholder id choose its form. One form is a sized SVG placeholder that hides itself once
 * loading succeeds, optionally over a blurred copy of the image. The other is a Drawable
 * placeholder that also serves as the error image, with non-default Drawables kept in the
 * top-level drawableCache shared by every call.
 */
package cn.com.elrotor.mobile.common.views

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.imageLoader
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

/**
 * compose环境下加载图片
 * showBlurCover: 是否显示底层默认高斯模糊背景
 * isLocalResource: 是否使用默认占位图加载（svg默认图或placeholderRes）
 */
@SuppressLint("UseCompatLoadingForDrawables")
@Composable
fun VocAsyncImage(
    data: Any?,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    placeholderRes: Int =R.drawable.default_pic,
    isLocalResource: Boolean =false,
    size: PICTURE_SIZE = PICTURE_SIZE.MIDDLE,
    showBlurCover: Boolean = false,
    isResourceLoadDisabled: Boolean = false //是否禁止加载资源文件
) {
    // Branches are tried in order, so an ImageVector always wins. An Int is drawn as a resource
    // only when isResourceLoadDisabled is false; otherwise it falls through to the Coil branches
    // below.
    when {
        data is ImageVector -> Image(
            imageVector = data,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = scale
        )
        data is Int && !isResourceLoadDisabled ->{
            Image(
            painter = painterResource(id = data),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = scale
        )}
        // Only this branch forwards the caller's onState, and transform is not passed to any
        // branch.
        !isLocalResource -> AsyncImage(
            model = data,
            contentDescription = contentDescription,
            imageLoader = imageLoader,
            modifier = modifier,
            onState = onState,
            alignment = alignment,
            contentScale = scale,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
        else -> {
            // The SVG path needs both the resource flag to be set and the placeholder to be left
            // at its default. Any custom placeholderRes uses the Drawable path even when the flag
            // is on.
            if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.is_use_svg_default) &&  placeholderRes == R.drawable.default_pic) {
                //如果使用svg默认图
                var needStartImageInAnimate by remember{ mutableStateOf(false)}
                // Scales the 160 by 67 base placeholder. For MIDDLE, 0.45 gives a width of 72 and
                // a height of 67*0.45=30.15, truncated to 30 before intDpToDimen converts it. For
                // BIG, 0.6 gives 96 by 40.
                val fraction = when (size) {
                    PICTURE_SIZE.BIG -> 0.6f
                    PICTURE_SIZE.MIDDLE -> 0.45f
                    else -> 0.3f
                }
                // The light background is shown only while loading. After success the plain
                // modifier is used, so nothing is drawn behind the loaded image.
                val modifierNew = if(needStartImageInAnimate) modifier else modifier.background(Color(0xFFF9FAF9))
                Box(modifier = modifierNew, contentAlignment = Alignment.Center) {
                    if (!needStartImageInAnimate) {
                        Image(
                            painter = painterResource(id = com.evnedor.wxhn.activity.R.drawable.svg_default),
                            contentDescription = contentDescription,
                            modifier = Modifier
                                .height((67 * fraction).toInt().intDpToDimen())
                                .width((160 * fraction).toInt().intDpToDimen()),
                            contentScale = scale
                        )
                    }
                    // The blurred layer is composed before the AsyncImage, so it sits beneath it
                    // inside the Box. It loads data through its own separate painter.
                    if (showBlurCover) {
                        var imagePainter = rememberAsyncImagePainter(data)
                        BlurCoverComposable(modifier = Modifier.fillMaxSize(), painter = imagePainter)
                    }
                    // Sets its own onState to flip the flag, so the caller's onState is never
                    // called in this path.
                    AsyncImage(
                        model = data,
                        contentDescription = contentDescription,
                        imageLoader = imageLoader,
                        modifier = modifier,
                        onState = { state ->
                            if (state is AsyncImagePainter.State.Success) {
                                needStartImageInAnimate = true
                            }
                        },
                        alignment = alignment,
                        contentScale = scale,
                        alpha = alpha,
                        colorFilter = colorFilter,
                        filterQuality = filterQuality
                    )
                }
            } else {
                // The default placeholder is fetched on every composition. Other ids are looked up
                // in drawableCache first and stored after the first fetch, so later calls with the
                // same id share one Drawable instance.
                val placeholderDrawable: Drawable? = if (placeholderRes == R.drawable.default_pic) {
                    LocalContext.current.getDrawable(R.drawable.default_pic)
                } else {
                    var cachedDrawable = drawableCache[placeholderRes]
                    if (cachedDrawable == null) {
                        cachedDrawable = LocalContext.current.getDrawable(placeholderRes)
                        drawableCache[placeholderRes] = cachedDrawable!!
                    }
                    cachedDrawable
                }
                // Wraps the Drawable as a painter so the same object can serve as both the
                // placeholder and the error image.
                val placeholderPainter = rememberAsyncImagePainter(placeholderDrawable)
                AsyncImage(
                    model = data,
                    contentDescription = contentDescription,
                    imageLoader = imageLoader,
                    modifier = modifier,
                    placeholder = placeholderPainter,
                    error = placeholderPainter,
                    alignment = alignment,
                    contentScale = scale,
                    alpha = alpha,
                    colorFilter = colorFilter,
                    filterQuality = filterQuality
                )
            }
        }
    }

}

/**
 * Draws the given painter cropped to fill its area and blurred by 25 dp, used as a background
 * cover beneath the loading image.
 */
@Composable
fun BlurCoverComposable(modifier: Modifier, painter: AsyncImagePainter) {
    // Modifier.blur only takes effect on Android 12 (API 31) and above, so older versions get a
    // flat gray box instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .blur(25.dp), contentScale = ContentScale.Crop
        )
    } else {
        Box(modifier = modifier.background(Color.Gray))
    }
}

// 缓存非默认占位图的Drawable，按资源id索引
val drawableCache: HashMap<Int, Drawable> =HashMap()
