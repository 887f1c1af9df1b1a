/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry): opens the picker and hands the
 * picked photos to the caller's callback. The picker is PhotoSelectActivity, which asks the host's own gallery or
 * camera for the photos (as far as the device allows) and copies them to files the app can read.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;
    static OnHanlderResultCallback callback;
    static int requestCode;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Picks up to the config's most photos from the device's gallery. */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false);
    }

    /** Takes one photo with the device's camera. */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true);
    }

    private static void open(int requestCode, FunctionConfig config, OnHanlderResultCallback callback, boolean camera) {
        if (coreConfig == null) {
            if (callback != null) callback.onHanlderFailure(requestCode, "请先初始化GalleryFinal");
            return;
        }
        FunctionConfig fc = config != null ? config : coreConfig.functionConfig;
        GalleryFinal.callback = callback;
        GalleryFinal.requestCode = requestCode;
        Intent intent = new Intent(coreConfig.context, PhotoSelectActivity.class)
                .putExtra(PhotoSelectActivity.EXTRA_CAMERA, camera)
                .putExtra(PhotoSelectActivity.EXTRA_MAX, fc == null ? 1 : Math.max(1, fc.maxSize));
        if (!(coreConfig.context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.context.startActivity(intent);
    }
}
