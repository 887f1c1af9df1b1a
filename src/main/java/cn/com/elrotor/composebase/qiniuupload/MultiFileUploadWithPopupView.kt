/*
 * Uploads local image, video and audio files together while a progress dialog is shown, and
 * reports the uploaded results split back by media type. Paths are packed into one ordered list
 * and handed to MultiFileUpload, which runs on an IO coroutine. Its callbacks switch to the main
 * thread to update or close the dialog. The dialog and the uploader sit in shared object fields
 * that each upload call replaces, so only one upload's dialog and cancel action can be reached at
 * a time.
 */
package cn.com.elrotor.composebase.qiniuupload

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import cn.com.elrotor.composebase.qiniuupload.multiple.MultiFileUpload
import cn.com.elrotor.composebase.qiniuupload.multiple.MultiFilesUploadCallback
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object MultiFileUploadWithPopupView {

    /**
     * Assigned only when there is at least one file to upload; the progress, finish and cancel
     * paths all read it later.
     */
    private lateinit var uploadProgressDialog: UploadProgressDialog
    private lateinit var multiFileUpload: MultiFileUpload

    fun uploadFiles(context: Context,
                    images: List<String>? = null,
                    videos: List<String>? = null,
                    musics: List<String>? = null,
                    scene: String,
                    callback: UploadCallback) {
        // Counts of accepted paths per type. They travel to handleUploadResults, where they mark
        // where each type's results sit in the combined list.
        val imageCount = Ref.IntRef()
        val videoCount = Ref.IntRef()
        val musicCount = Ref.IntRef()

        // Images go in first, then videos, then audio. The result slicing depends on this order.
        val uploadFileList = ArrayList<MultiFileUpload.UploadFile>()

        // 添加图集
        if (images != null && images.isNotEmpty()) {
            for (image in images) {
                // Null-free but empty paths are dropped and not counted, so the counts match what
                // is actually uploaded.
                if (!TextUtils.isEmpty(image)) {
                    uploadFileList.add(MultiFileUpload.UploadFile(path = image, type = "image"))
                    imageCount.element += 1
                }
            }
        }
        // 添加视频
        if (videos != null && videos.isNotEmpty()) {
            for (video in videos) {
                if (!TextUtils.isEmpty(video)) {
                    uploadFileList.add(MultiFileUpload.UploadFile(path = video, type = "video"))
                    videoCount.element += 1
                }
            }
        }
        // 添加音频
        if (musics != null && musics.isNotEmpty()) {
            for (music in musics) {
                if (!TextUtils.isEmpty(music)) {
                    uploadFileList.add(MultiFileUpload.UploadFile(path = music, type = "audio"))
                    musicCount.element += 1
                }
            }
        }

        if (uploadFileList.isNotEmpty()) {//有一个 或者多个文件，需要上传
            // Closing the dialog through its cancel action stops the uploader rather than only
            // hiding the dialog.
            uploadProgressDialog = UploadProgressDialog(context) {
//                取消上传，弹框消失
                cancelUpload(context)
            }
            uploadProgressDialog.setTitle("正在上传")
            uploadProgressDialog.show()

            startUpload(
                context,
                uploadFileList,
                scene,
                { err -> handleUploadFailure(callback, err) },
                { files -> handleUploadResults(imageCount, videoCount, musicCount, callback, files) }
            )
        } else
            GlobalScope.launch(Dispatchers.IO) { callback.onSuccess(ArrayList(), ArrayList(), ArrayList()) }
    }

    private fun startUpload(context: Context,
                            uploadFileList: List<MultiFileUpload.UploadFile>, 
                            scene: String, 
                            onFailure: (String) -> Unit, 
                            onSuccess: (List<String>) -> Unit) {
        val fileNames: ArrayList<String> = arrayListOf()
        for (uploadFile: MultiFileUpload.UploadFile in uploadFileList) {
            val file = File(uploadFile.path)
            fileNames.add(file.name)
        }
        // Each callback may arrive on the uploader's thread, so UI work is moved to
        // Dispatchers.Main.
        multiFileUpload = MultiFileUpload(uploadFileList, scene, object : MultiFilesUploadCallback {
            override fun onError(message: String) {
                //失败
                GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    onFailure(message)
                }
            }

            override fun onAllUploaded(results: List<String>) {
                //开始处理 成功的数据
                GlobalScope.launch(Dispatchers.IO) {
                    onSuccess(results)
                }
            }

            override fun onProgress(fileCount: Int, index: Int, percent: Double) {
                //更新上传进度
                GlobalScope.launch(Dispatchers.Main) {
                    // index is zero-based, so the dialog shows it as a 1-based position, such as 1
                    // of 3 for index 0.
                    uploadProgressDialog.showUploadCount(index + 1, fileCount)
                    uploadProgressDialog.setProgress(percent.toInt())
                }
            }
        })

        // Starts only after multiFileUpload is assigned, so cancelUpload has an instance to call.
        GlobalScope.launch(Dispatchers.IO) {
            multiFileUpload.upload()
        }
    }

    private fun handleUploadFailure(callback: UploadCallback, errMsg: String) {
        // Called from the main-thread coroutine in onError, after the toast.
        callback.onFailure(errMsg)
        GlobalScope.launch(Dispatchers.Main) {
            uploadProgressDialog.dismiss()
        }
    }

    /**
     * Assumes results come back in the same order as uploadFileList. For example, with 2 images, 1
     * video and 3 audio files and six results, images get [0,2), videos get [2,3) and audio gets
     * [3,6).
     */
    private fun handleUploadResults(imageCount: Ref.IntRef, videoCount: Ref.IntRef, musicCount: Ref.IntRef, callback: UploadCallback, files: List<String>) {
        val images: MutableList<String> = java.util.ArrayList()
        val videos: MutableList<String> = java.util.ArrayList()
        val musics: MutableList<String> = java.util.ArrayList()
        if (imageCount.element > 0) {
            images.addAll(files.subList(0, imageCount.element))
        }
        if (videoCount.element > 0) {
            videos.addAll(files.subList(imageCount.element, videoCount.element + imageCount.element))
        }
        if (musicCount.element > 0) {
            musics.addAll(files.subList(videoCount.element + imageCount.element, files.size))
        }
        callback.onSuccess(images, videos, musics)
        GlobalScope.launch(Dispatchers.Main) {
            uploadProgressDialog.dismiss()
        }
    }

    private fun cancelOnMainThread(context: Context) {
        (context as Activity).runOnUiThread {
            dismissAndToastCancel(context)
        }
    }

    private fun dismissAndToastCancel(context: Context) {
        uploadProgressDialog.dismiss()
        Toast.makeText(context, "取消上传", Toast.LENGTH_LONG).show()
    }

    private fun cancelUpload(context: Context) {
        // The dialog is closed and the cancel toast is shown only when the uploader runs this
        // completion block.
        multiFileUpload.cancel {
            cancelOnMainThread(context)
        }
    }
}
