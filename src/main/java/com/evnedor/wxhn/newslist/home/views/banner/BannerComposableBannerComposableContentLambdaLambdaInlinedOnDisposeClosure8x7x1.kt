/*
 * Releases the shared banner video player when the enclosing DisposableEffect leaves composition,
 * so it does not outlive the banner.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import androidx.compose.runtime.DisposableEffectResult
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoPlayer

class BannerComposableBannerComposableContentLambdaLambdaInlinedOnDisposeClosure8x7x1 : DisposableEffectResult {
    override fun dispose() {
        BannerVideoPlayer.instance.release()
    }
}
