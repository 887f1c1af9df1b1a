/*
 * Shows the live-status overlay inside the given box when the item's IsAtlas is 10 or its news
 * type is LIVE_BROADCAST, passing liveStatus as a string; otherwise it draws nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.common.customview.NewsType
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoHomeLiveState(
    boxScope: BoxScope,
    viewModel: VideoViewModel
) {
    if (viewModel.IsAtlas == 10 || viewModel.router.newsType == NewsType.LIVE_BROADCAST) {
        // 直播状态
        LiveStatusComposable(viewModel.liveStatus.toString(), boxScope)
    }
}
