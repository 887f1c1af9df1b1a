package cn.com.elrotor.mobile.common.webview.utils

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.MimeTypeMap
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import java.net.URL
import java.util.Locale

/**
 * URL 处理和判断方法集合
 * 提供各种 URL 相关的判断和处理方案
 */

/**
 * 扩展函数：判断字符串是否是文档 URL
 * 如果是文档类型，则使用系统浏览器或其他应用打开，不能使用 WebView 打开
 */
fun String?.isDocumentUrl(): Boolean {
    // 检查 URL 是否为空
    if (TextUtils.isEmpty(this)) return false
    
    // 校验是否是有效的 HTTP/HTTPS 格式
    val isDocForReader =  this!!.let { url ->
        val isValidUrl = url.startsWith("http://") || url.startsWith("https://")
        // This returns from isDocumentUrl itself, so a non-http(s) URL is never treated as a
        // document.
        if (!isValidUrl) return false

        // 从 URL 路径中提取文件后缀
        val fileExtension = try {
            // URL.path excludes the query and fragment, so ".../a.pdf?x=1" yields "pdf". A path
            // without a dot, or a malformed URL, yields "".
            val urlObj = URL(url)
            val path = urlObj.path  // 获取纯路径部分
            path.substringAfterLast(".", "")
        } catch (e: Exception) {
            ""
        }.lowercase(Locale.getDefault())
        Logcat.D("isDocForReader", "fileExtension: $fileExtension")
        val documentExtensions = setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "csv", "odt")
        // 是文档后缀
        val isDocumentExtension = documentExtensions.contains(fileExtension)
        
        // 文档 application 前缀
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        Logcat.D("isDocForReader", "mimeType: $mimeType")
        // 是文档 mime 类型
        val isDocumentMimeType = !mimeType.isNullOrEmpty() && mimeType.startsWith("application/")

        // Because the MIME check is OR-ed in, extensions outside the list can also qualify.
        val isDocumentType =  isDocumentExtension || isDocumentMimeType
        //如果是debugtbs打开的tbs，也不能走第三方应用跳转
        return@let isDocumentType && !url.contains("debugtbs")
    }
    
    // 如果是文档 URL，则使用系统浏览器或其他应用打开
    if (isDocForReader) {
        // true is returned right away, before the user answers. With a foreground activity the
        // dialog appears 500 ms later on the main thread. Otherwise the URL opens without asking.
        val activity = ForegroundManager.instance.getCurrentActivity()
        if (activity != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                showLeaveAppDialog(this)
            }, 500)
        } else {
            startViewIntent(this)
        }
        return true
    }
    
    return false
}

/**
 * 在外部浏览器中打开 URL
 * 支持外部应用启动
 */
fun openInBrowser(url: String) {
    startViewIntent(url)
}

/**
 * 显示离开应用的对话框
 * 询问用户是否要在外部应用中打开链接
 */
fun showLeaveAppDialog(url: String) {
    // A foreground activity must still exist when this runs, or the !! throws.
    CommonDialog.showConfirmDialog(
        ForegroundManager.instance.getCurrentActivity()!!, "提示", "即将离开${ComposeBaseApplication.versionName}，在浏览器打开",
        "取消", "允许", {
            startViewIntent(url)
        })
}

/**
 * 启动 VIEW Intent
 * 使用系统浏览器或其他支持的应用打开 URL
 */
private fun startViewIntent(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK is required because the activity is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ComposeBaseApplication.instance!!.startActivity(intent)
    } catch (e: Exception) {
        // A URL that no app can handle is only logged here.
        Logcat.D("无法打开第三方应用")
    }
}


/**
 * 判断 URL 是否是外部 URL
 * 包含空 URL、Scheme 处理和文档判定
 * 
 * 执行顺序：
 * 1. 空 URL 判定
 * 2. Scheme 处理判定 - 交给原生处理
 * 3. 文档类判定 - 判定为文档后会使用外部浏览器拉起
 * 
 * @param url 待检查的 URL
 * @return 是否为外部 URL
 */
fun isExternalUrl(url: String?): Boolean {
    // This short-circuits in order, so the document check and its dialog run only when the earlier
    // checks are false.
    return TextUtils.isEmpty(url) || SchemeUtil.handleSchemeFromPrefs(url) || url.isDocumentUrl()
}
