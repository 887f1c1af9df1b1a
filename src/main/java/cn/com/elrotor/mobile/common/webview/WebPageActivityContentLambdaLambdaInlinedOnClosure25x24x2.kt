/*
 * Opens the share popup for a poster event, filling it from the activity's share and atlas fields.
 */
package cn.com.elrotor.mobile.common.webview

import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.services.SPIInstance

/**
 * 处理分享海报事件
 */
class WebPageActivityContentLambdaLambdaInlinedOnClosure25x24x2(private val activity: WebPageActivity) : (Any) -> Unit {
    override fun invoke(event: Any) {
        val sharePosterEvent = event as SharePosterEvent
        // The activity's shareImage is used as the image URL when it is non-empty; only otherwise
        // is the event's imageUrl used. The callbacks let the popup toggle and read the favorite
        // state.
        SPIInstance.share.showSharePopup(
            context = activity,
            url = activity.shareImage,
            title = activity.atlasTitle,
            description = activity.atlasDesc,
            image = activity.atlasPic,
            imageUrl = if (!activity.shareImage.isNullOrEmpty()) activity.shareImage else sharePosterEvent.imageUrl,
            shareType = 2,
            contentDetailVMListener = { activity.toggleFavorite() },
            getShoucangStatus = { activity.favoriteState })
    }
}
