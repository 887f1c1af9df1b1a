/*
 * Handles one file's events within a multi-file upload. Each success appends the returned id to
 * the parent's shared ids list. It then pulls the next file with request(1) on the parent's
 * subscription, unless a cancel callback has been set, in which case it reports the cancellation
 * instead. Progress and errors are forwarded to the upload's MultiFilesUploadCallback, with the
 * total file count and this file's index added to progress reports.
 */
package cn.com.elrotor.composebase.qiniuupload.multiple;

import cn.com.elrotor.composebase.qiniuupload.single.UploadCallbackForSingleFile;
import cn.com.elrotor.composebase.qiniuupload.single.UploadCancelCallback;

/**
 * 多文件上传中单个文件的上传回调
 **/
class MultiFileUpload$1$1 extends UploadCallbackForSingleFile {
    public final MultiFileUpload$1 parent;

    public MultiFileUpload$1$1(final MultiFileUpload$1 parent, int index){
        super(index);
        this.parent = parent;
    }

    @Override
    public void onFailure(String message) {
        parent.upload.callback.onError(message);
    }

    @Override
    public void onProgress(double percent) {

        MultiFilesUploadCallback callback = parent.upload.callback;
        if (callback != null) {
            // Passes this file's index, stored by the superclass constructor, as the completed
            // count, together with the total number of files.
            callback.onProgress(parent.upload.files.size(), index, percent);
        }

    }

    @Override
    public void onSuccess(String fileId) {
        parent.ids.add(fileId);
        // Completion is detected by count: with 3 files, the third id added makes both sizes 3 and
        // fires onAllUploaded once.
        if (parent.ids.size() == parent.upload.files.size()) {
            // 全部文件上传完毕
            MultiFilesUploadCallback callback = parent.upload.callback;
            if (callback != null) {
                callback.onAllUploaded(parent.ids);
            }
        }
        // 如果上传被取消了，则不请求下一个文件
        UploadCancelCallback uploadCancelCallback = parent.upload.cancelCallback;
        // Requesting one item per success keeps the uploads sequential, because the next file
        // starts only after the previous one succeeds.
        if (uploadCancelCallback == null) {
            parent.subscription.request(1L);
        } else {
            uploadCancelCallback.onCancel();
        }
    }
}
