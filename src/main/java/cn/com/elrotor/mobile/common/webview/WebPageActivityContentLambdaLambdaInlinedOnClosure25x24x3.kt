/*
 * Passes a scan result to the web page by sending a setScanCode JavaScript command through the
 * activity's web view state.
 */
package cn.com.elrotor.mobile.common.webview

import cn.com.elrotor.mobile.common.rxbusevent.ScanEvent
import org.json.JSONObject

class WebPageActivityContentLambdaLambdaInlinedOnClosure25x24x3(private val activity: WebPageActivity) : (Any) -> Unit {
    override fun invoke(event: Any) {
        val scanEvent = event as ScanEvent
        // 扫码结果作为JS字符串字面量传入，避免内容中的引号破坏脚本
        activity.webViewStateOf().sendCommand("javascript:setScanCode(${JSONObject.quote(scanEvent.result)})")
    }
}
