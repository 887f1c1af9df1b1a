/*
 * Passes activity results back to the WebView by request code: 1001 pushes the user info JSON into
 * the page's setUserInfo, the file chooser code goes to the chrome client, and 1011 calls the
 * page's bind callback. Nothing runs when the WebView is null.
 */
package cn.com.elrotor.mobile.common.webview.chromeclient

import android.content.Intent
import android.webkit.WebView
import cn.com.elrotor.composebase.mvvm.view.ReturnActivityListener
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.javascriptinterface.VocWebViewJavascriptInterface

class VocWebChromeClientReturnActivityListenerClosure(private val webView: WebView?, private val client: VocWebChromeClient) : ReturnActivityListener {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        webView?.run {
            when (requestCode) {
                1001 -> {
                    // 更新用户信息
                    loadUrl("javascript:setUserInfo(${VocWebViewJavascriptInterface.userInfoHelper.getUserInfoJson(1)})")
                }
                VocWebChromeClient.FILE_CHOOSER_REQUEST_CODE -> {
                    client.handleActivityResult(resultCode,data)
                }
                1011 -> {
                    loadUrl("javascript:openThirdPartBindPageCallback()")
                }
            }
            // Sits outside the when, so the share service sees every result, including codes
            // already handled above.
            SPIInstance.share.onActivityResult(context, requestCode, resultCode, data)
        }
    }
}
