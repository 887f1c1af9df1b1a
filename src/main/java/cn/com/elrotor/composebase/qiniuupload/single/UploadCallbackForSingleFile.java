/*
 * Subclassed by callers of the single-file uploader. The uploader calls onProgress while the file
 * is written and ends with onSuccess or onFailure.
 */
package cn.com.elrotor.composebase.qiniuupload.single;

/**
 * 单个文件上传回调；index 为文件在一次多文件上传中的位置
 */
public abstract class UploadCallbackForSingleFile {

    public final int index;

    /**
     * Gives index 0, the same value the first file of a multi-file run carries.
     */
    public UploadCallbackForSingleFile() {
        this(0);
    }

    public UploadCallbackForSingleFile(int index) {
        this.index = index;
    }

    /**
     * @param fileId the stored file's key
     */
    public abstract void onSuccess(String fileId);

    public abstract void onFailure(String message);

    /**
     * @param percent 0 to 100
     */
    public abstract void onProgress(double percent);
}
