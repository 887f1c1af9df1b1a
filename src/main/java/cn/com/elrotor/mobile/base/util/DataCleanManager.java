/*
 * Cleans and measures the app's cache directories. Both public methods cover the internal and
 * external cache dirs. sizeOf and deleteContents walk the same file trees recursively, and
 * formatSize turns the byte total into a short label.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理。
 */
public final class DataCleanManager {

    private DataCleanManager() {
    }

    /** 清除应用缓存目录（内部与外部）以及给出的目录里的文件 */
    public static void cleanApplicationData(Context context, String... dirs) {
        // getExternalCacheDir can return null when external storage is unavailable; deleteContents
        // ignores a null directory.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (dirs != null) {
            for (String dir : dirs) {
                if (dir != null) deleteContents(new File(dir));
            }
        }
    }

    /** 缓存大小，如 “1.25MB” */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Returns 0 for a null or missing file, the length for a plain file, and otherwise the sum
     * over all children at any depth; a directory that cannot be listed counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    /**
     * Empties the directory but leaves the directory itself in place, so the cache roots stay
     * usable.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // The subdirectory is emptied first because File.delete fails on a directory that
            // still has entries.
            if (child.isDirectory()) deleteContents(child);
            //noinspection ResultOfMethodCallIgnored
            child.delete();
        }
    }

    /**
     * Returns "0K" below 1024 bytes. Otherwise it steps up by 1024 and rounds half-up to two
     * places: 1536 bytes gives 1.5 KB, shown as "1.50KB", and 1310720 bytes gives "1.25MB".
     */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) return "0K";
        if (kb < 1024) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double mb = kb / 1024;
        if (mb < 1024) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(mb / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
