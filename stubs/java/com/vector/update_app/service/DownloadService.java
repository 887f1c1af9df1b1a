// Stand-in for the update_app library by Vector (com.vector.update_app, not served by any registry): called members only.
// The library downloads in a Service of its own; here UpdateAppManager.download does it through the app's HttpManager,
// and this class only carries the callback interface.
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** @return true to install the file now */
        boolean onFinish(File file);

        void onError(String msg);

        /** @return true when the callback installs the file itself */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
