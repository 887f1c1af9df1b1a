package cn.com.elrotor.composebase.qiniuupload.multiple;

import java.util.List;

/**
 * 多文件上传结果回调
 */
public interface MultiFilesUploadCallback {
    /**
     * 所有文件上传结束
     *
     * @param fileKeyList key列表
     */
    void onAllUploaded(List<String> fileKeyList);

    /**
     * 上传进度通知
     *
     * @param totalCount   上传文件总数量
     * @param completeNum 完成上传的图片数量
     * @param percent     当前正在上传的文件上传进度
     */
    void onProgress(int totalCount, int completeNum, double percent);

    /**
     * 上传失败回调
     *
     * @param errorMsg 错误信息
     */
    void onError(String errorMsg);
}
