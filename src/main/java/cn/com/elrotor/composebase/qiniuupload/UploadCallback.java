/*
 * Reports an upload's outcome: three non-null lists on success, or a possibly null error message
 * on failure.
 */
package cn.com.elrotor.composebase.qiniuupload;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文件上传回调
 **/
public interface UploadCallback {
    void onSuccess(@NotNull List<String> httpUrlList,@NotNull List<String> fileKeyList,@NotNull List<String> fileNameList);

    void onFailure(@Nullable String errorMsg);
}
