/*
 * Starts an audio recording for the page once the permission callback's onCancel runs. It needs a
 * current foreground activity that is an AppCompatActivity, which serves as the lifecycle owner.
 * It hands the path, name, sample rate and duration to the shared recorder. Each string the
 * recorder returns is run in the WebView on the main thread.
 */
package cn.com.elrotor.mobile.common.webview.javascriptinterface

import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.common.services.SPIInstance

class VocWebViewJavascriptInterfaceRecordAudioClosure1x1(
    private val filePath: String?,
    private val fileName: String?,
    private val sampleRate: Int,
    private val duration: String?,
    private val webInterface: VocWebViewJavascriptInterface
) : DeclarationPermissionManager.PermissionClickCallBack() {
    override fun onCancel() {
        //录音
        ForegroundManager.instance.getCurrentActivity()?.let { activity ->
            val lifecycleOwner = activity as? AppCompatActivity ?: return
            // filePath, fileName and duration must be non-null and duration numeric, or nothing
            // is recorded.
            val path = filePath ?: return
            val name = fileName ?: return
            // A duration of "30" gives 30 seconds, while "30s" or an empty string gives null and
            // the method returns.
            val seconds = duration?.toIntOrNull() ?: return
            SPIInstance.audioRecorder.begin(path,name,
                sampleRate,
                seconds,
                { result: String ->
                    webInterface.runOnMainThread {
                        // The result is evaluated as given, so it must already be complete script.
                        webInterface.evaluateJavascript(result)
                    }
                }, lifecycleOwner)
        }
    }
}
