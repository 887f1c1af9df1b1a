/*
 * Starts short video recording at the given path when onCancel runs, leaving all the work to the
 * JavaScript interface.
 */
package cn.com.elrotor.mobile.common.webview.javascriptinterface

import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager

class VocWebViewJavascriptInterfaceRecordShortVideoClosure1x1(
    private val webInterface: VocWebViewJavascriptInterface,
    private val path: String
) : DeclarationPermissionManager.PermissionClickCallBack() {
    override fun onCancel() {
        webInterface.startShortVideoRecord(path)
    }
}
