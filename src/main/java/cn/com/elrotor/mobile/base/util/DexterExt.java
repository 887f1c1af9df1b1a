/*
 * Wraps Dexter to ask for runtime permissions and reduce the outcome to a single success or
 * failure call. Both checkMethodPermission and checkPermissions go through putPermissionCollection
 * and then into one Dexter request, whose listener picks the callback.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 用 Dexter 申请运行时权限：全部授予时 checkSuccess，否则 checkFail。
 */
public final class DexterExt {

    public interface CheckPermissionCallback {
        void checkSuccess();

        /**
         * Has an empty default, so callers that only care about success need not implement it.
         */
        default void checkFail() {
        }
    }

    private DexterExt() {
    }

    /** 把若干权限收成一个集合，给 checkPermissions 用 */
    public static Collection<String> putPermissionCollection(String... permissions) {
        List<String> list = new ArrayList<>();
        // A null varargs array gives an empty list, which makes checkPermissions return without
        // asking for anything.
        if (permissions != null) list.addAll(Arrays.asList(permissions));
        return list;
    }

    /** 申请一个权限 */
    public static void checkMethodPermission(Context context, String permission, CheckPermissionCallback callback) {
        checkPermissions(context, putPermissionCollection(permission), callback);
    }

    /** 申请多个权限 */
    public static void checkPermissions(Context context, Collection<String> permissions, CheckPermissionCallback callback) {
        // When there is nothing to request, neither callback runs at all, not even checkFail.
        if (context == null || permissions == null || permissions.isEmpty()) return;
        Dexter.withContext(context)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // A null callback still lets the system dialog appear; the result is
                        // simply dropped.
                        if (callback == null) return;
                        // Any single denial, including a permanent one, routes to checkFail.
                        if (report.areAllPermissionsGranted()) {
                            callback.checkSuccess();
                        } else {
                            callback.checkFail();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
                        // Continuing right away skips any custom rationale UI and goes straight to
                        // the system prompt.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }
}
