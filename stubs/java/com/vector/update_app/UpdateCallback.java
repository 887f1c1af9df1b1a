// Stand-in for the update_app library by Vector (com.vector.update_app, not served by any registry): called members only.
// Callbacks of UpdateAppManager.checkNewAppVersion.
package com.vector.update_app;

import org.json.JSONObject;

public class UpdateCallback {

    /** Turns the server's answer into the bean; the app overrides it with its own format. */
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean bean = new UpdateAppBean();
        try {
            JSONObject o = new JSONObject(json);
            bean.setUpdate(o.optString("update"))
                    .setNewVersion(o.optString("new_version"))
                    .setApkFileUrl(o.optString("apk_file_url"))
                    .setUpdateLog(o.optString("update_log"))
                    .setTargetSize(o.optString("target_size"))
                    .setConstraint(o.optBoolean("constraint"))
                    .setNewMd5(o.optString("new_md5"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /** There is a newer version. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    /** The request has finished (either way). */
    protected void onAfter() {
    }

    /** No newer version, or the check failed. */
    protected void noNewApp(String error) {
    }

    /** The request is about to start. */
    protected void onBefore() {
    }
}
