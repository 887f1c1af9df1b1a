// Stand-in for the update_app library by Vector (com.vector.update_app, not served by any registry): called members only.
// Where the downloaded APK lives, whether it is complete (MD5), and the system install prompt.
package com.vector.update_app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.vector.update_app.UpdateAppBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class AppUpdateUtils {

    /** The APK file of the bean's version: targetPath/newVersion/name-from-the-URL. */
    public static File getAppFile(UpdateAppBean updateApp) {
        String url = updateApp.getApkFileUrl() == null ? "" : updateApp.getApkFileUrl();
        int q = url.indexOf('?');
        if (q >= 0) {
            url = url.substring(0, q);
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (!name.endsWith(".apk")) {
            name = "temp.apk";
        }
        String dir = updateApp.getTargetPath() == null ? "" : updateApp.getTargetPath();
        return new File(new File(dir, String.valueOf(updateApp.getNewVersion())), name);
    }

    /** True when the version's APK is on disk and its MD5 is the one the server gave. */
    public static boolean appIsDownloaded(UpdateAppBean updateApp) {
        if (updateApp == null || TextUtils.isEmpty(updateApp.getNewMd5()) || updateApp.getTargetPath() == null) {
            return false;
        }
        File file = getAppFile(updateApp);
        return file.exists() && updateApp.getNewMd5().equalsIgnoreCase(md5(file));
    }

    /** Opens the system's install prompt for the file. */
    public static boolean installApp(Activity activity, File appFile) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", appFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(appFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
