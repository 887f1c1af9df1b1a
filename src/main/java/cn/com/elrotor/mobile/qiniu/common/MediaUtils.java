/*
 * Creates timestamped image or video files in an "image" folder under the public Pictures
 * directory and exposes them as content or file URIs. It also turns a video's frame into a small
 * JPEG on a background task. createOutputFile is where every file is named: getOutputUri and the
 * thumbnail task both go through it, and it records the last file in the shared static outputFile.
 * loadVideoImage starts the task, which hands the resulting file to the listener on the UI thread.
 */
package cn.com.elrotor.mobile.qiniu.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MediaUtils {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Set by every call to createOutputFile that succeeds, including the thumbnail task's, so it
     * reflects whichever call ran last.
     */
    public static File outputFile;

    public static Uri getOutputUri(Context context, int mediaType) {
        Uri outputImageFileUri;
        File mediaFile = MediaUtils.createOutputFile(mediaType);
        if (mediaFile == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputImageFileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", mediaFile);
        } else {
            outputImageFileUri = Uri.fromFile(mediaFile);
        }
        return outputImageFileUri;
    }

    public static File createOutputFile(int mediaType) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Names have one-second resolution, so two calls within the same second get the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = null;
        if (mediaType == TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (mediaType == TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            // Any type other than TYPE_IMAGE or TYPE_VIDEO gives null and leaves outputFile
            // unchanged.
            return null;
        }

        MediaUtils.outputFile = mediaFile;
        return mediaFile;
    }

    public static class LoadVideoImageTask extends AsyncTask<String, Integer, File> {
        private OnLoadVideoImageListener listener;

        public LoadVideoImageTask(OnLoadVideoImageListener listener) {
            this.listener = listener;
        }

        @Override
        protected File doInBackground(String... strings) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            // Only the first argument is used. Values starting with "http" (https included) use
            // the network overload with empty headers; anything else is treated as a local path.
            String url = strings[0];

            if (url.startsWith("http")) {
                media.setDataSource(url, new HashMap<>());
            } else {
                media.setDataSource(url);
            }

            Bitmap bitmap = media.getFrameAtTime();

            File outputFile = MediaUtils.createOutputFile(TYPE_IMAGE);
            // A file left from an earlier call in the same second is deleted, so the new thumbnail
            // replaces it.
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
            // Without a target file or a frame, the retriever is released and the path is returned
            // as is: it may be null, or a file that was never written.
            if (outputFile == null || bitmap == null) {
                try {
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return outputFile;
            }
            try {
                // The frame is forced to 480x480 whatever its aspect ratio and saved as JPEG at
                // quality 60. For example, a 1920x1080 frame is scaled by 0.25 horizontally and
                // about 0.444 vertically.
                float minSize = 480F;
                Bitmap scaleBitmap = scaleBitmap(minSize, minSize, bitmap);
                FileOutputStream fileOs = new FileOutputStream(outputFile);
                scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOs);
                fileOs.flush();
                fileOs.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return outputFile;
        }

        @Override
        protected void onPostExecute(File file) {
            // Runs on the UI thread after doInBackground; with a null listener the result is
            // dropped.
            super.onPostExecute(file);

            if (listener != null) {
                listener.onLoaded(file);
            }
        }
    }

    public static void loadVideoImage(String videoPath, OnLoadVideoImageListener listener) {
        new LoadVideoImageTask(listener).execute(videoPath);
    }

    public static Bitmap scaleBitmap(float screenWidth, float screenHeigth, Bitmap mbitmap) {
        Matrix matrix = new Matrix();
        // Each scale factor is the target size over the actual size on that axis, so the output
        // matches the requested width and height and the aspect ratio is not kept; true enables
        // filtering.
        matrix.postScale(screenWidth / mbitmap.getWidth(), screenHeigth / mbitmap.getHeight());
        return Bitmap.createBitmap(mbitmap, 0, 0, mbitmap.getWidth(), mbitmap.getHeight(), matrix, true);
    }

    public interface OnLoadVideoImageListener {
        void onLoaded(File file);
    }
}
