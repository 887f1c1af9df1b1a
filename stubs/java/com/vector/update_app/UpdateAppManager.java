// Stand-in for the update_app library by Vector (com.vector.update_app, not served by any registry): called members only.
// Asks the update URL through the app's HttpManager, lets the callback parse the answer, and downloads the new APK
// through the same HttpManager.
package com.vector.update_app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean isPost;
    private final boolean ignoreDefParams;
    private final Map<String, String> params;
    private final String targetPath;
    private final ExceptionHandler exceptionHandler;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        isPost = builder.isPost;
        ignoreDefParams = builder.ignoreDefParams;
        params = builder.params;
        targetPath = builder.targetPath;
        exceptionHandler = builder.exceptionHandler;
    }

    /** Asks the server for a newer version; the answer goes to the callback. */
    public void checkNewAppVersion(final UpdateCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onBefore();
        if (activity == null || activity.isFinishing() || httpManager == null || TextUtils.isEmpty(updateUrl)) {
            callback.onAfter();
            callback.noNewApp("UpdateAppManager: activity, HttpManager or update URL missing");
            return;
        }
        Map<String, String> query = new HashMap<>();
        if (!ignoreDefParams) {
            query.put("version", versionName(activity));
        }
        if (params != null) {
            query.putAll(params);
        }
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    updateApp = callback.parseJson(result);
                    if (updateApp != null && updateApp.isUpdate()) {
                        callback.hasNewApp(updateApp, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("没有新版本");
                    }
                } catch (Exception e) {
                    handle(e);
                    callback.noNewApp("解析出错: " + e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        try {
            if (isPost) {
                httpManager.asyncPost(updateUrl, query, answer);
            } else {
                httpManager.asyncGet(updateUrl, query, answer);
            }
        } catch (Exception e) {
            handle(e);
            callback.onAfter();
            callback.noNewApp(e.getMessage());
        }
    }

    /** Completes the bean of the last answer with what a download needs (target folder, HttpManager). */
    public UpdateAppBean fillUpdateAppData() {
        if (updateApp != null) {
            updateApp.setTargetPath(targetPath(activity));
            updateApp.setHttpManager(httpManager);
        }
        return updateApp;
    }

    /** Downloads the new version; on success the callback's onFinish decides whether to install it now. */
    public void download(final DownloadService.DownloadCallback callback) {
        UpdateAppBean bean = fillUpdateAppData();
        if (bean == null || TextUtils.isEmpty(bean.getApkFileUrl())) {
            if (callback != null) {
                callback.onError("新版本下载地址为空");
            }
            return;
        }
        final File file = AppUpdateUtils.getAppFile(bean);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The library's DownloadService shows a progress notification while it downloads; here no
        // notification is shown, and progress reaches only the callback.
        httpManager.download(bean.getApkFileUrl(), dir == null ? "" : dir.getAbsolutePath(), file.getName(),
                new HttpManager.FileCallback() {
                    @Override
                    public void onProgress(float progress, long total) {
                        if (callback != null) {
                            callback.setMax(total);
                            callback.onProgress(progress, total);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onResponse(File downloaded) {
                        boolean install = callback == null || callback.onFinish(downloaded);
                        if (install && activity != null && !activity.isFinishing()
                                && (callback == null || !callback.onInstallAppAndAppOnForeground(downloaded))) {
                            AppUpdateUtils.installApp(activity, downloaded);
                        }
                    }

                    @Override
                    public void onBefore() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }

    private void handle(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    private String targetPath(Context context) {
        if (!TextUtils.isEmpty(targetPath)) {
            return targetPath;
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    private static String versionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean isPost;
        private boolean ignoreDefParams;
        private Map<String, String> params;
        private String targetPath;
        private ExceptionHandler exceptionHandler;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.isPost = post;
            return this;
        }

        /** true: send only the app's params, without the library's own "version" param. */
        public Builder setIgnoreDefParams(boolean ignoreDefParams) {
            this.ignoreDefParams = ignoreDefParams;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
