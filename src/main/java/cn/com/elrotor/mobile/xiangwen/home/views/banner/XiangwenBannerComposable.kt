/*
 * Shows one banner image from the view model's imageUrl. Tapping it parses the view model's
 * linkUrl into a Uri and passes it to SchemeUtil.handleScheme.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.banner

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.webview.SchemeUtil

@Composable
fun XiangwenBannerComposable(
    data: XiangwenBannerViewModel,
) {
    // The context is read here, during composition, because the click lambda runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current
    val modifier = Modifier
        .fillMaxWidth()
        .height(intDpToDimen(62))
        .padding(horizontal = intDpToDimen(13))
        .clickable {
            // The link is parsed at tap time, not while composing.
            SchemeUtil.handleScheme(context, Uri.parse(data.linkUrl))
        }
    VocAsyncImage(
        data = data.imageUrl,
        contentDescription = "XiangwenBannerComposable",
        modifier = modifier
    )
}
