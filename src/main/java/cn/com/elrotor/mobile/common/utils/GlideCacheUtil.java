/*
 * Manages Glide's disk image cache through a lazily created shared instance. clearDiskCache asks
 * Glide to empty its disk cache, moving the work to a new thread when called on the main thread.
 * getCacheSize measures Glide's default cache folder by walking it recursively with
 * getDirectorySize.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideCacheUtil {

    public static GlideCacheUtil instance;

    public GlideCacheUtil() {}

    public static GlideCacheUtil getInstance() {
        // The instance is created on first call and reused afterwards.
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除图片磁盘缓存
     */
    public void clearDiskCache(final Context context) {
        try {
            //清理磁盘缓存需要在子线程中执行
            if(Looper.myLooper() == Looper.getMainLooper()){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Glide磁盘缓存大小
     */
    public long getCacheSize(Context context){
        try {
            // image_manager_disk_cache is Glide's default disk cache folder inside the app cache
            // directory. Any failure gives 0.
            return getDirectorySize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }

    /**
     * 获取指定文件夹下所有文件大小
     */
    public final long getDirectorySize(File dir) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a missing folder or a plain file, which adds nothing.
            // Subfolders are summed by recursion.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        size += getDirectorySize(file);
                    } else {
                        size += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  size;
    }
}
