/*
 * Passes url, modifier and content scale on to VocAsyncImage, with Fit and an empty Modifier as
 * defaults.
 */
package cn.com.elrotor.mobile.common.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * Short form of [VocAsyncImage]: an image from a url or a resource id.
 */
@Composable
fun vocAsyncImage(
    url: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    VocAsyncImage(data = url, modifier = modifier, scale = contentScale)
}
