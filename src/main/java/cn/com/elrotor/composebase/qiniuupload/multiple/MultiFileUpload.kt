/*
 * Holds the file list, scene and callback that the subscriber made in upload() reads directly as
 * fields. upload() starts a pass, and cancel() only stores its callback.
 */
package cn.com.elrotor.composebase.qiniuupload.multiple

import cn.com.elrotor.composebase.qiniuupload.single.UploadCancelCallback
import io.reactivex.Flowable

/**
 * 多文件上传: the files are uploaded one after another through QiNiuUploadForSingleFile; the
 * callback gets the progress of each file, the keys of all files at the end, or the first error.
 */
class MultiFileUpload(
    @JvmField val files: List<UploadFile>,
    @JvmField val scene: String,
    @JvmField val callback: MultiFilesUploadCallback?
) {
    /** Set by cancel(); the upload stops after the file being sent, then calls it. */
    @JvmField
    var cancelCallback: UploadCancelCallback? = null

    data class UploadFile(val path: String, val type: String)

    fun upload() {
        /**
         * fromIterable emits on the calling thread. Each call makes a fresh subscriber with index
         * 0 and empty ids, so calling upload() twice starts two independent passes.
         */
        Flowable.fromIterable(files).subscribe(`MultiFileUpload$1`(this))
    }

    fun cancel(onCancelled: UploadCancelCallback) {
        cancelCallback = onCancelled
    }
}
