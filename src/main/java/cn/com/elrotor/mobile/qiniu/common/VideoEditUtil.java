/*
 * Checks whether chosen videos can be used, by reading the real duration from the file when the
 * stored duration is zero. It also shows a simple notice dialog that cannot be cancelled.
 */
package cn.com.elrotor.mobile.qiniu.common;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import cn.com.elrotor.mobile.qiniu.short_video.R;
import cn.com.elrotor.mobile.qiniu.videoedit.choose.bean.VideoFileBean;

import java.io.IOException;
import java.util.List;

public class VideoEditUtil {
    /**
     * 是否为非法视频
     */
    public static boolean isInvalidVideo(VideoFileBean bean) {
        //时长为0时读取视频实际时长
        if (bean.getDuration() == 0) {
            // Only beans with a zero duration are checked; any nonzero stored duration passes
            // without the file being opened.
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(bean.getFilePath());// videoPath 本地视频的路径
            } catch (Exception e) {
                // A path the retriever cannot open counts as invalid.
                return true;
            }
            String duration_s = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取视频时长
            try {
                retr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(duration_s)) {
                return true;
            }
            // The metadata is milliseconds as text; a non-numeric value throws
            // NumberFormatException instead of returning true.
            int duration = Integer.valueOf(duration_s);
            if (duration == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasInvalidVideo(List<VideoFileBean> data) {
        // Stops at the first invalid bean, so the beans after it are not checked.
        for (VideoFileBean bean : data) {
            if (isInvalidVideo(bean)) {
                return true;
            }
        }
        return false;
    }

    public static void showMessageDialog(Context context, String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ConfirmDialogStyle);
        builder.setMessage(msg);
        builder.setCancelable(false);
        // With a null listener the button just dismisses the dialog, which is the only way to
        // close it because it is not cancellable.
        builder.setPositiveButton("知道了", null);
        builder.show();
    }
}
