/*
 * Asks an update server whether a newer build exists and acts on the answer. checkUpdate builds a
 * GET query with the app id, platform, installed versionCode and OS SDK level, picks the endpoint,
 * and hands it to an UpdateAppManager that uses UpdateAppHttpUtil as transport. The chosen
 * callback turns the XML reply into an UpdateAppBean through parseUpdate and UpdateParser. The
 * interactive path shows a custom dialog that installs an already downloaded file or starts a
 * download with a progress dialog, asking first on mobile data; the auto path installs a silently
 * downloaded file. The shared checkInProgress flag, set and cleared by either callback, makes
 * overlapping checks return early.
 */
package cn.com.elrotor.mobile.versionupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.SafeDialogOper;
import cn.com.elrotor.mobile.common.router.versionupdate.NewVersionEvent;
import cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService;
import cn.com.elrotor.mobile.network.base.ApiBaseUrl;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vector.update_app.SilenceUpdateCallback;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Registered under a router path, so other modules reach it through the UpdateAppService interface
 * rather than the class; init does nothing, so checkUpdate needs no prior setup.
 */
@Route(path = "/app_update/application")
public final class UpdateApp implements UpdateAppService {
    /**
     * True from a callback's onBefore until its onAfter, and checkUpdate returns at once while it
     * is set, so a second request made during a running check is ignored. The outer instance and
     * both inner callback classes read or write it.
     */
    private boolean checkInProgress = false;
    /**
     * Sent as the platform query parameter of every check.
     */
    public final static String platform = "android";
    private final static String checkUpdateUrl = "https://cloud.example/portal/download/checkupdate";
    /**
     * Used in place of the production endpoint whenever EnvironmentActivity reports a non-official
     * environment.
     */
    private final static String devCheckUpdateUrl = "http://dev.example/portal/download/checkupdate";

    @Override
    public void checkUpdate(AppCompatActivity activity, boolean silent, boolean isCheckAutoUpdate, boolean defaultUiEnabled, boolean defaultToastEnabled) {
        if (checkInProgress) {
            return;
        }
        try {
            Map<String, String> params = new HashMap();
            AppCompatActivity mActivity = activity;
            // The installed versionCode is sent to the server, and parseUpdate compares it again
            // against the reply.
            int appVersionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
            int osVersionCode = android.os.Build.VERSION.SDK_INT;
            params.put("appid", ComposeBaseApplication.instance.getString(R.string.appid));
            params.put("platform", platform);
            params.put("versionCode", String.valueOf(appVersionCode));
            params.put("osver", String.valueOf(osVersionCode));
            int netType = getNetworkType();
            if (netType != ConnectivityManager.TYPE_WIFI) {
                getNetworkType();
            }

            // Development environments talk to the dev endpoint unless the resolved base URL below
            // replaces both.
            String updateUrl = EnvironmentActivity.isOfficialEnvironment() ? checkUpdateUrl : devCheckUpdateUrl;
            // With the app's base-URL setting given, the same path goes to that base URL
            String baseUrl = ApiBaseUrl.resolve("update", null);
            // A null result keeps the environment-based URL. The path is appended directly, so a
            // resolved base URL has to end with a slash.
            if (baseUrl != null) {
                updateUrl = baseUrl + "portal/download/checkupdate";
            }
            // setIgnoreDefParams(true) together with setPost(false) makes the request a GET that
            // carries only the four params built above.
            new UpdateAppManager.Builder()
                    .setIgnoreDefParams(true)
                    //当前Activity
                    .setActivity(activity)
                    .setHttpManager(new UpdateAppHttpUtil())
                    .setUpdateUrl(updateUrl)
                    .handleException(new ExceptionHandler() {
                        @Override
                        public void onException(Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .setPost(false)
                    //额外的参数
                    .setParams(params)
                    .build()
                    //设置更新
                    .checkNewAppVersion(
                            isCheckAutoUpdate ? new AutoUpdateCallback(activity, silent) :
                                    new XhnUpdateCallback(activity, silent, defaultUiEnabled, defaultToastEnabled)
                    );


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bridges download events to a horizontal progress dialog on the given activity. onStart has
     * to arrive first, because onProgress, onFinish and onError all use the dialog that onStart
     * creates.
     */
    private class XhnDownloadCallback implements DownloadService.DownloadCallback {
        private ProgressDialog progressDialog;
        Activity activity;

        public XhnDownloadCallback(Activity activity) {
            super();
            this.activity = activity;
        }

        /**
         * Reuses the same dialog if the callback is started again and resets it to 0 of 100 each
         * time. Back presses and outside touches cannot close it; only its button hides it, and
         * that button does not touch the download.
         */
        private void showProgressDialog(Context context) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在下载");
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载", (dialog, which) -> SafeDialogOper.safeDismissDialog((Dialog) dialog));
            SafeDialogOper.safeShowDialog(progressDialog);
        }

        @Override
        public boolean onFinish(File file) {
            progressDialog.cancel();
            return true;
        }

        @Override
        public void onError(String msg) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            progressDialog.cancel();
        }

        @Override
        public void onStart() {
            showProgressDialog(activity);
        }

        /**
         * The total size is ignored; the bar always uses the fixed 0–100 scale set in
         * showProgressDialog.
         */
        @Override
        public void setMax(long totalSize) {

        }

        @Override
        public void onProgress(float progress, long totalSize) {
            // progress arrives as a fraction and is scaled to the 0–100 bar, so 0.456 becomes
            // Math.round(45.6) = 46.
            progressDialog.setProgress(Math.round(progress * 100));

        }

        @Override
        public boolean onInstallAppAndAppOnForeground(File file) {
            return false;
        }
    }


    /**
     * 更新回调
     */
    private class XhnUpdateCallback extends UpdateCallback {
        /**
         * tip is forwarded to parseUpdate, where it becomes the bean's constraint flag. showDialog
         * and showToastOnError switch the two user-visible reactions on or off.
         */
        private boolean tip;
        private Activity activity;
        private boolean showDialog;
        private boolean showToastOnError;


        public XhnUpdateCallback(Activity activity, boolean tip, boolean showDialog, boolean showToastOnError) {
            super();
            this.tip = tip;
            this.activity = activity;
            this.showDialog = showDialog;
            this.showToastOnError = showToastOnError;
        }

        @Override
        protected void onAfter() {
            // Clears the shared flag so checkUpdate accepts the next call; if this never ran,
            // every later check would return early.
            checkInProgress = false;
        }

        @Override
        protected void onBefore() {
            // Sets the flag that the guard at the top of checkUpdate reads.
            checkInProgress = true;
        }

        @Override
        public void hasNewApp(UpdateAppBean v, UpdateAppManager manager) {
            // With the dialog disabled, a found update is only recorded by parseUpdate's
            // saveNewVersion and announced on the event bus.
            if (this.showDialog) {
                showUpdateDialog(activity, v, manager);
            }
        }

        @Override
        public void noNewApp(String error) {
            if (this.showToastOnError) {
                // Uses the application context, so the toast does not need the activity to still
                // be alive.
                Toast.makeText(ComposeBaseApplication.instance, error, Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        protected UpdateAppBean parseJson(String json) {
            return parseUpdate(json, this.tip);
        }

    }

    /**
     * 可以静默下载，但是得先获取已下载好的地址路径
     */
    private class AutoUpdateCallback extends SilenceUpdateCallback {
        /**
         * Same flag roles as XhnUpdateCallback but with no UI switches: any update found is
         * installed once its file is present.
         */
        private boolean tip;
        private Activity activity;

        public AutoUpdateCallback(Activity activity, boolean tip) {
            super();
            this.tip = tip;
            this.activity = activity;
        }

        @Override
        protected void onAfter() {
            checkInProgress = false;
        }

        @Override
        protected void onBefore() {
            checkInProgress = true;
        }

        @Override
        protected void noNewApp(String message) {
            // Nothing is shown to the user on this path; the message is only logged.
            Log.e("UpdateApp", "error: " + message);
        }


        @Override
        protected UpdateAppBean parseJson(String json) {
            return parseUpdate(json, this.tip);
        }

        @Override
        protected void showDialog(UpdateAppBean versionBean, UpdateAppManager manager, File path) {
            // Installs only when the activity is still alive and a downloaded file was passed;
            // otherwise the call does nothing.
            if (null != activity && !activity.isFinishing()) {
                if (path != null) {
                    AppUpdateUtils.installApp(activity, path);
                }
            }
        }

    }

    /**
     * Needs no setup, since all state lives in checkInProgress and in objects created per call.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Builds and shows the custom update dialog, returning silently if the activity is gone or any
     * argument is null. Its labels and buttons depend on the app-wide Global.isMustUpdate flag and
     * on whether the package is already downloaded.
     */
    private void showUpdateDialog(Activity activity, UpdateAppBean updateApp, UpdateAppManager manager) {
        if (null == activity || activity.isFinishing() || null == updateApp || null == manager)
            return;

        // Prepares the manager's update data before the dialog offers to download or install.
        manager.fillUpdateAppData();
        DisplayMetrics dm = ComposeBaseApplication.instance.getResources().getDisplayMetrics();
        //得到屏幕的宽度
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        final Dialog dialog = new Dialog(activity, R.style.base_dialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);

        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        // The dialog takes 4/5 of the screen width and 3/5 of its height. On a 1080×1920 screen
        // that is 864 by 1152 pixels; the width uses integer division, and the height is computed
        // as a double and truncated.
        dialogWindow.setLayout(screenWidth * 4 / 5, (int) (screenHeight * 3.0 / 5));
        // Not cancelable, so the two buttons are the only way to close it.
        dialog.setCancelable(false);

        TextView tv_des = (TextView) layout.findViewById(R.id.tv_des);

        tv_des.setText("版本号：V" + updateApp.getNewVersion() + "\n" + updateApp.getUpdateLog());

        LinearLayout ok_layout = (LinearLayout) layout.findViewById(R.id.call_dialog_ok);
        LinearLayout cancel_layout = (LinearLayout) layout.findViewById(R.id.call_dialog_cancel);

        TextView tv_ok = (TextView) layout.findViewById(R.id.call_dialog_ok_tv);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.call_dialog_cancel_tv);

        // This check only sets the label. The click handler checks again, so a file that finished
        // downloading in the meantime is installed rather than downloaded twice.
        boolean isExistsFile = AppUpdateUtils.appIsDownloaded(updateApp);

        if (isExistsFile) {
            tv_ok.setText("立即安装");
        } else {
            tv_ok.setText("极速更新");
        }

        // For a forced update the secondary button becomes an exit button.
        if (Global.isMustUpdate) {
            tv_cancel.setText("退出应用");
        } else {
            tv_cancel.setText("以后再说");
        }

        // Closes the dialog first, then installs the existing file or starts a download. The
        // download starts right away on Wi-Fi, after a confirmation on mobile data, and right away
        // for any other getNetworkType result, including -2 when no connection is found.
        ok_layout.setOnClickListener((View v) -> {
            SafeDialogOper.safeDismissDialog(dialog);
            if (AppUpdateUtils.appIsDownloaded(updateApp)) {
                AppUpdateUtils.installApp(activity, AppUpdateUtils.getAppFile(updateApp));
            } else {
                int networkType = getNetworkType();
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    manager.download(new XhnDownloadCallback(activity));
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    // Only the positive button starts the download; the neutral and negative
                    // buttons both just close the prompt. The prompt is not cancelable, so one of
                    // the three must be pressed.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setMessage("您目前没有在WIFI状态下，更新会消耗您的流量，是否更新？")
                            .setTitle("温馨提示")
                            .setPositiveButton("更新", (alertDialog, which) -> {
                                manager.download(new XhnDownloadCallback(activity));
                                SafeDialogOper.safeDismissDialog((Dialog) alertDialog);
                            })
                            .setNeutralButton("下次再说", (alertDialog, which) -> {
                                SafeDialogOper.safeDismissDialog((Dialog) alertDialog);
                            })
                            .setNegativeButton("取消", (alertDialog, which) -> {
                                SafeDialogOper.safeDismissDialog((Dialog) alertDialog);
                            });
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    manager.download(new XhnDownloadCallback(activity));
                }
            }
        });
        cancel_layout.setOnClickListener((View v) -> {
            // For a forced update the activity is finished and the process killed, so the app
            // cannot go on without updating. If the activity is already finishing, or the update
            // is optional, the dialog is only dismissed.
            if (Global.isMustUpdate && !activity.isFinishing()) {
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Turns the server's XML reply into an UpdateAppBean; an empty reply yields a bare bean with
     * no fields set. Otherwise the update flag is "Yes" only when the installed versionCode is
     * below the server's: installed 12 with reply 13 gives Yes, while reply 12 gives No. A Yes
     * also records the version through saveNewVersion.
     */
    private UpdateAppBean parseUpdate(String responseStr, boolean isTip) {
        UpdateAppBean update = new UpdateAppBean();
        if (!TextUtils.isEmpty(responseStr)) {
            // The reply string is encoded as UTF-8 bytes so the DOM parser can read it as a
            // stream.
            UpdateInfo updateInfo = UpdateParser.parse2(new ByteArrayInputStream(responseStr.getBytes(StandardCharsets.UTF_8)));

            //获取包信息
            try {
                PackageManager pm = ComposeBaseApplication.instance.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(ComposeBaseApplication.instance.getPackageName(), 0);
                boolean updated = pi.versionCode < Integer.parseInt(updateInfo.getVersionCode());
                update
                        .setUpdate(updated ? "Yes" : "No")
                        .setNewVersion(updateInfo.getVersionName())
                        .setApkFileUrl(updateInfo.getUrl() + "?test=2")
                        .setUpdateLog(updateInfo.getDescription())
                        .setTargetSize(String.valueOf(updateInfo.getContentLength()))
                        .setConstraint(isTip)
                        .setNewMd5(updateInfo.getMd5());
                if (updated) {
                    saveNewVersion(updateInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the app's own package cannot be found, the bean stays empty, as if no reply
                // had arrived.
                e.printStackTrace();
            }


        }
        return update;
    }

    /**
     * Marks the stored state as not latest and stores the new name and numeric code, then posts
     * NewVersionEvent. Storing comes before posting, so a subscriber that reads the preferences
     * sees the new values.
     */
    private void saveNewVersion(UpdateInfo updateInfo) {
        SharedPreferencesTools.setIfTheLatestVersion(ComposeBaseApplication.instance, false);
        SharedPreferencesTools.setNewVersion(ComposeBaseApplication.instance, updateInfo.getVersionName(), Integer.parseInt(updateInfo.getVersionCode()));
        RxBus.getDefault().post(new NewVersionEvent());
    }

    /**
     * 获取当前网络类型
     */
    private int getNetworkType() {
        // Returns -2 when the connectivity service, or an active and connected network, is
        // missing; otherwise returns the ConnectivityManager type, such as TYPE_WIFI or
        // TYPE_MOBILE. Callers only tell Wi-Fi, mobile and everything else apart.
        ConnectivityManager connectivityManager = (ConnectivityManager) ComposeBaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return -2;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return -2;
        }
        return networkInfo != null ? networkInfo.getType() : -1;

    }

    private int computeCrc32(String resource) {
        byte[] buffer = resource.getBytes();
        Checksum checksum = new CRC32();
        checksum.update(buffer, 0, buffer.length);
        long checksumValue = checksum.getValue();
        int coreValue = (int) checksumValue;
        return coreValue;
    }

}
