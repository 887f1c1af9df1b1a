// Stand-in for the update_app library by Vector (com.vector.update_app, not served by any registry): called members only.
// A newer version is downloaded without asking (or taken from the earlier download), then showDialog is called.
package com.vector.update_app;

import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

public class SilenceUpdateCallback extends UpdateCallback {

    @Override
    protected final void hasNewApp(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        updateAppManager.fillUpdateAppData();
        if (AppUpdateUtils.appIsDownloaded(updateApp)) {
            showDialog(updateApp, updateAppManager, AppUpdateUtils.getAppFile(updateApp));
            return;
        }
        updateAppManager.download(new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long totalSize) {
            }

            @Override
            public void setMax(long totalSize) {
            }

            @Override
            public boolean onFinish(File file) {
                showDialog(updateApp, updateAppManager, file);
                return false;
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }
        });
    }

    /** The new version's file is ready. */
    protected void showDialog(UpdateAppBean updateApp, UpdateAppManager updateAppManager, File appFile) {
    }
}
