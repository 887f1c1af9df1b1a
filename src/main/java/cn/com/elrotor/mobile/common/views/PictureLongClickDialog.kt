/*
 * Shows a two-item list for a long-pressed image. The first item hands the image url to the system
 * DownloadManager, which saves it to the public Pictures folder and notifies when done.
 */
package cn.com.elrotor.mobile.common.views

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast

/**
 * 网页图片长按弹窗：保存图片（交给系统下载到图片目录）。
 */
object PictureLongClickDialog {
    @JvmStatic
    fun show(activity: Activity, imageUrl: String?) {
        // Nothing is shown for a missing url or an activity that is finishing.
        if (imageUrl.isNullOrEmpty() || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setItems(arrayOf("保存图片", "取消")) { dialog, which ->
                if (which == 0) save(activity, imageUrl)
                dialog.dismiss()
            }
            .show()
    }

    private fun save(context: Context, imageUrl: String) {
        try {
            val uri = Uri.parse(imageUrl)
            // The file name is the url's last path segment when it contains a dot, and a
            // timestamped .jpg otherwise. For example, .../a/b.png keeps b.png, while .../img?id=3
            // becomes image_<millis>.jpg.
            val name = uri.lastPathSegment?.takeIf { it.contains('.') } ?: "image_${System.currentTimeMillis()}.jpg"
            val request = DownloadManager.Request(uri)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            // The toast only confirms the download was queued; the file arrives later.
            Toast.makeText(context, "图片已开始保存", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
        }
    }
}
