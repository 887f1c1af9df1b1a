/*
 * Reads a whole text file from the app's assets into a string, decoded as UTF-8.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件读取。
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** 读出 assets 里的文本文件（UTF-8），读不到时返回空串 */
    public static String getConfigFromAsserts(Context context, String fileName) {
        // A null argument gives the same empty result as a missing file, so callers cannot tell
        // the two apart.
        if (context == null || fileName == null) return "";
        // Try-with-resources closes both streams on every path. The file is read in 8 KB chunks,
        // so its size need not be known in advance.
        try (InputStream in = context.getAssets().open(fileName); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
