/*
 * Forwards a short-video callback to the web page: the text from the event's toJsonString() is
 * inserted unquoted as the argument of setShortVideo.
 */
package cn.com.elrotor.mobile.common.webview

import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent

class WebPageActivityContentLambdaLambdaInlinedOnClosure25x24x4(private val activity: WebPageActivity) : (Any) -> Unit {
    override fun invoke(event: Any) {
        val shortVideoEvent = event as ShortVideoCallbackEvent
        activity.webViewStateOf().sendCommand("javascript:setShortVideo(${shortVideoEvent.toJsonString()})")
    }
}
