/*
 * Queries the shared media store and turns each readable, non-empty image or mp4 video into a
 * VideoFileBean for a picker. Images get file type 1; videos get type 0 along with their stored
 * duration. Both methods skip rows whose file cannot be read or is empty. Videos come newest
 * first, while images come in the provider's default order since no sort is given.
 */
package cn.com.elrotor.mobile.qiniu.common;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.com.elrotor.mobile.qiniu.videoedit.choose.bean.VideoFileBean;

import java.io.File;
import java.util.ArrayList;

public class VideoEditerMgr {

    private static final String TAG = "TCVideoEditerMgr";

    public static ArrayList<VideoFileBean> getAllImages(Context context) {
        ArrayList<VideoFileBean> mediaList = new ArrayList<>();

        String[] columns = {MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DESCRIPTION};
        Cursor cursor = context.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        // query can return null, so check it before use, as getVideos does.
        if (cursor == null) {
            return mediaList;
        }
        while (cursor.moveToNext()) {
            // The DATA column holds the file path. Checking canRead and length drops entries whose
            // file is gone or unreadable, because File.length() is 0 for a missing file.
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            File file = new File(path);
            boolean canRead = file.canRead();
            long length = file.length();
            if (!canRead || length == 0) {
                continue;
            }
            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME));

            VideoFileBean videoFileBean = new VideoFileBean();
            videoFileBean.setFilePath(path);
            videoFileBean.setFileName(name);
            videoFileBean.setFileType(1);

            mediaList.add(videoFileBean);
        }

        if (cursor != null) {
            cursor.close();
        }

        return mediaList;
    }

    /**
     * 获取所有视频
     */
    public static ArrayList<VideoFileBean> getVideos(Context context) {
        ArrayList<VideoFileBean> mediaList = new ArrayList<>();

        // DATE_ADDED descending puts the most recently added videos first.
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";

        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, sortOrder);
        if (cursor == null) {
            return mediaList;
        }

        // moveToFirst is false on an empty result, so the loop body never runs. A continue inside
        // the do-while still evaluates moveToNext, so a skipped row does not end the loop.
        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                File file = new File(path);
                boolean canRead = file.canRead();
                long length = file.length();
                if (!canRead || length == 0) {
                    continue;
                }
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                // DURATION is in milliseconds. A value clamped to zero later makes isInvalidVideo
                // read the duration from the file itself.
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                //duration为负数时按0处理
                duration = duration >= 0 ? duration : 0;

                VideoFileBean videoFileBean = new VideoFileBean();
                videoFileBean.setFilePath(path);
                videoFileBean.setFileName(name);
                videoFileBean.setDuration(duration);
                videoFileBean.setFileType(0);

                //只保留mp4文件
                if (videoFileBean.getFileName() != null && videoFileBean.getFileName().endsWith(".mp4")) {
                    mediaList.add(videoFileBean);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return mediaList;
    }
}
