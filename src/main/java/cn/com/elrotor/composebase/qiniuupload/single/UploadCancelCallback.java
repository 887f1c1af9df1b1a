/*
 * Its onCancel is the callback handed to MultiFileUpload.cancel.
 */
package cn.com.elrotor.composebase.qiniuupload.single;

/**
 * Set on a running multi-file upload to stop it after the file being sent.
 */
public interface UploadCancelCallback {
    void onCancel();
}
