/*
 * Wraps the Dexter permission library so callers get one simple callback object with onGranted or
 * onDenied hooks. The request methods build a Dexter request with either Dexter.withContext or
 * Dexter.withActivity, attach a listener and call check(). That listener continues the request
 * when a rationale would be shown, then passes the outcome to the caller's
 * CheckPermissionCallback. Dexter errors never reach the callback; each request path sends them to
 * one of the logging wrappers, and all of those wrappers end in the same Logcat.E message. Storage
 * on Android 11 and later skips Dexter and checks all-files access directly.
 */
package cn.com.elrotor.mobile.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import cn.com.elrotor.mobile.base.util.Logcat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DexterExt {

    /**
     * Both hooks are empty, so a caller subclasses this and overrides only the outcome it cares
     * about; the request methods call one hook once Dexter reports a result.
     */
    public static class CheckPermissionCallback {
        public CheckPermissionCallback() {}

        public void onGranted() {}

        public void onDenied() {}

        public CheckPermissionCallback(int i) {}
    }


    /**
     * 请求单个权限
     */
    public static void requestSinglePermission(Context context, String permission, CheckPermissionCallback callback) {
        // A null context returns at once without calling either hook, so the caller gets no result
        // at all.
        if (context == null) {
            return;
        }
        PermissionListener[] listeners = {new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                callback.onGranted();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continuing the token right away means the system prompt is shown again without
                // any explanation screen from the app.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                callback.onDenied();
            }
        }};
        // 组合多个监听事件
        PermissionListener compositePermissionListener = new CompositePermissionListener(listeners);
        // Errors go to logContactError and not to the callback, so a failed check leaves the
        // caller without onGranted or onDenied.
        Dexter.withContext(context)
                .withPermission(permission)
                .withListener(compositePermissionListener).withErrorListener(DexterExt::logContactError).check();
    }

    /**
     *  请求多个权限
     */
    public static void requestPermissions(Context context, Collection<String> permissions, CheckPermissionCallback callback) {
        // An empty collection or null context returns with no callback. The context is cast to
        // Activity below, so it must be an Activity.
        if (context == null || permissions.size() == 0) {
            return;
        }
        Dexter.withActivity((Activity) context).withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        //检查是否所有权限都已经授权
                        if (report.areAllPermissionsGranted()) {
                            callback.onGranted();
                        } else {
                            callback.onDenied();
                        }
                    }
                }).withErrorListener(DexterExt::logContactError).check();

    }

    public static void requestStoragePermission(Context context, CheckPermissionCallback callback) {
        // Android 11 及以上跳转到所有文件访问权限设置界面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later, storage is judged by all-files access alone, and the read
            // and write permissions are not requested.
            if (Environment.isExternalStorageManager()) {
                callback.onGranted();
            } else {
                // Only the settings screen is opened and no hook is called; the caller learns the
                // result only by calling this method again after the user returns.
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } else {
            //请求多个权限
            Dexter.withActivity((Activity) context).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            //检查是否所有权限都已经授权
                            if (report.areAllPermissionsGranted()) {
                                // Both write and read storage must be granted. Denying either one
                                // gives onDenied.
                                callback.onGranted();
                            } else callback.onDenied();
                        }
                    }).withErrorListener(DexterExt::logStorageError).check();
        }
    }
    /**
     * 请求地理位置相关权限
     */
    public static void requestLocationPermission(Context context, CheckPermissionCallback callback) {
        // Only fine location is requested. The context is cast to Activity with no null check, so
        // a null or non-Activity context fails here.
        Dexter.withActivity((Activity) context)
                    .withPermissions(
                            Manifest.permission.ACCESS_FINE_LOCATION).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            //检查是否所有权限都已经授权
                            if (report.areAllPermissionsGranted()) {
                                callback.onGranted();
                            } else {
                                callback.onDenied();
                            }
                        }
                    }).withErrorListener(DexterExt::logLocationError).check();
    }
    /**
     * Maps a permission to a Chinese display label. Fine and coarse location share one label, and
     * any permission not listed gives an empty string.
     */
    public static String getPermissionLabel(String permissionRequested) {
        switch (permissionRequested) {
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话(读取设备号)";
            case Manifest.permission.READ_CALENDAR:
                return "读取日历";
            case Manifest.permission.WRITE_CALENDAR:
                return "添加日历";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";
            case Manifest.permission.READ_MEDIA_IMAGES:
                return "照片存储";
            case Manifest.permission.READ_MEDIA_AUDIO:
                return "音频存储";
            case Manifest.permission.READ_MEDIA_VIDEO:
                return "视频存储";
            default:
                return "";
        }
    }
    /**
     * The four logError methods write the same text, so the log line does not show which request
     * path failed.
     */
    public static void logErrorFirst(DexterError error) {
        Logcat.E("There was an error: " + error.toString());
    }
    /**
     * 请求地理位置权限时的错误回调
     */
    public static void logLocationError(DexterError error) {
        logErrorSecond(error);
    }
    /**
     * 请求存储权限时的错误回调
     */
    public static void logStorageError(DexterError error) {
        logErrorThird(error);
    }
    public static void logCameraError(DexterError error) {
        logErrorFirst(error);
    }
    /**
     * 请求单个或多个权限时的错误回调
     */
    public static void logContactError(DexterError error) {
        logErrorFourth(error);
    }

    public static void logErrorSecond(DexterError error) {
        Logcat.E("There was an error: " + error.toString());
    }
    public static void logErrorThird(DexterError error) {
        Logcat.E("There was an error: " + error.toString());
    }
    public static void logErrorFourth(DexterError error) {
        Logcat.E("There was an error: " + error.toString());
    }
    /**
     * Returns a new ArrayList, so later changes to the caller's list do not reach the returned
     * collection; an empty input gives an empty list.
     */
    public static Collection<String> copyToCollection(List<String> permissions) {
        ArrayList<String> list = new ArrayList<>();
        if (permissions.size() > 0) {
            list.addAll(permissions);
        }
        return list;
    }

    /**
     * Same as copyToCollection but for varargs: the array is wrapped by Arrays.asList and copied
     * into a new ArrayList.
     */
    public static Collection<String> varargsToCollection(String... permissions) {
        ArrayList<String> list = new ArrayList<>();
        if (permissions.length > 0) {
            list.addAll(Arrays.asList(permissions));
        }
        return list;
    }
}
