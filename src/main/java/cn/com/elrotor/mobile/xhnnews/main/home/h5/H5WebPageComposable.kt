/*
 * Shows a web page by passing the possibly null URL straight to VocWebViewComposable with the
 * NORMAL_REFRESH_LAYOUT refresh type.
 */
package cn.com.elrotor.mobile.xhnnews.main.home.h5

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType
import cn.com.elrotor.mobile.common.webview.VocWebViewComposable

@Composable
fun H5WebPageComposable(url: String?, pagerState: PagerState) {
    VocWebViewComposable(
        url = url,
        refreshType = VocWebViewRefreshType.NORMAL_REFRESH_LAYOUT,
    )
}
