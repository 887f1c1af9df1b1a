/*
 * Downloads an image through Glide and copies it into the app's external Pictures directory. It
 * then shows a toast saying whether the save worked. All the work runs on a new background thread,
 * and only the toast is posted back to the main thread.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * 把网络图片保存到应用的图片目录。
 */
public class SDFileHelper {

    private final Context context;

    public SDFileHelper(Context context) {
        // Keeping the application context means the helper holds no Activity while the thread
        // runs.
        this.context = context.getApplicationContext();
    }

    /** 后台下载 url 的图片，存为 fileName，完成后提示 */
    public void savePicture(final String fileName, final String url) {
        // submit().get() blocks until the file is ready, and Glide does not allow that on the main
        // thread.
        new Thread(() -> {
            boolean saved = false;
            try {
                File source = Glide.with(context).asFile().load(url).submit().get();
                // This is null when external storage is unavailable; the save then counts as
                // failed.
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir != null && (dir.exists() || dir.mkdirs())) {
                    // FileOutputStream overwrites an existing file with the same name.
                    copy(source, new File(dir, fileName));
                    saved = true;
                }
            } catch (Exception ignored) {
                // 下载或写入失败
            }
            // The lambda needs an effectively final copy of the result.
            final boolean ok = saved;
            // Toasts must be shown from the main thread.
            new Handler(Looper.getMainLooper()).post(() -> MyToast.show(context, ok ? "图片已保存" : "图片保存失败"));
        }).start();
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
    }
}
