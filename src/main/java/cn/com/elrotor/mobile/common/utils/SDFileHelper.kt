/*
 * Saves an image given by URL into the device gallery. savePicture picks the route by API level:
 * from Android Q it saves at once, and below Q it first goes through DeclarationPermissionManager
 * for WRITE_EXTERNAL_STORAGE. saveImageInternal has Glide fetch the image as a File. It then
 * writes that file to the album on a new background thread and posts result toasts back to the
 * main looper.
 */
package cn.com.elrotor.mobile.common.utils

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

object SDFileHelper {

    private fun saveImageInternal(imgUrl: String) {
        // Uses the application's base context rather than an Activity; if the application instance
        // is null the save is silently skipped.
        val activity = ComposeBaseApplication.instance?.baseContext ?: return
        
        Glide.with(activity)
            .asFile()
            .load(imgUrl)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                    // Glide callbacks may arrive off the main thread, so the Toast is posted to
                    // the main looper.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(activity, "图片加载失败,请稍后重试", Toast.LENGTH_SHORT).show()
                    }
                    // Returning false lets Glide carry on with its own failure handling.
                    return false
                }

                // The album write runs on a new Thread so file I/O does not block whichever thread
                // delivers this callback; returning false leaves further handling to Glide.
                override fun onResourceReady(resource: File, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // 在背景执行写入操作
                    Thread { writeToGallery(resource, activity) }.start()
                    return false
                }
                
                private fun writeToGallery(resource: File?, activity: Context) {
                    resource?.let {
                        // use closes the input stream once saveToAlbum returns, even if it throws.
                        it.inputStream().use { inputStream ->
                            ImageExt.saveToAlbum(inputStream, activity, cn.com.elrotor.mobile.base.util.Tools.getNextFileName(".png"), null)
                        }
                    }
                    
                    // 在主线程显示提示
                    Handler(Looper.getMainLooper()).post {
                        showSaveSuccess(activity)
                    }
                }
                
                private fun showSaveSuccess(context: Context) {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
                }
            })
            .submit()
    }
    /** 保存图片  */
    fun savePicture(imgUrl: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A null URL is passed on as an empty string.
            saveImageInternal(imgUrl?:"")
        } else {
            // Below Q the save is started from the callback's onCancel override, with the same
            // null-to-empty URL mapping.
            DeclarationPermissionManager.requestPermissions("gallery_download", DeclarationPermissionManager.toPermissionList(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : DeclarationPermissionManager.PermissionClickCallBack() {
                override fun onCancel() {
                    saveImageInternal(imgUrl?:"")
                }
            }, true)
        }
    }
}
