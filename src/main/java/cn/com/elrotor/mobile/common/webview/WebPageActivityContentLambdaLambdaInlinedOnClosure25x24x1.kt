/*
 * Reports a share result to the web page: resultCode 1 sends
 * javascript:setShareResult({"status":"1"}), and any other code sends status "0".
 */
package cn.com.elrotor.mobile.common.webview

import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent

class WebPageActivityContentLambdaLambdaInlinedOnClosure25x24x1(private val activity: WebPageActivity) : (Any) -> Unit {
    override fun invoke(event: Any) {
        val shareResultEvent = event as ShareResultEvent
        val status = if (shareResultEvent.resultCode == 1) {
            "1"
        } else {
            "0"
        }
        activity.webViewStateOf().sendCommand("javascript:setShareResult({\"status\":\"$status\"})")
    }
}
