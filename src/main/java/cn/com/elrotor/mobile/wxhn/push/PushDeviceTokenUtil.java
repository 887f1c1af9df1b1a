/*
 * Uploads the push device token to the app's push server, together with device, user, location and
 * permission details. One instance reacts to three triggers: entering the foreground, login or
 * logout events, and push registration events on RxBus. Each trigger calls submitDeviceToken.
 * Until one upload has succeeded, a connectivity receiver also resubmits whenever a network
 * becomes available. A success flag in shared preferences is checked at construction to decide
 * whether that receiver is registered. The static carrier and network fields are refreshed at
 * construction and on every connectivity change.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.foreground.ForegroundListener;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.UPushStateEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.PushApi;

import io.reactivex.Observable;

/**
 * push deviceToken提交util类
 */
public final class PushDeviceTokenUtil implements ForegroundListener {
    public final static String TAG = "PushDeviceTokenUtil";
    /**
     * Sent as the device_os field to mark the device as Android.
     */
    public final static String DEVICE_OS_ANDROID = "1";
    /**
     * Set to true after the first successful upload. Once it is true, later constructions skip the
     * connectivity receiver, but the other triggers still submit.
     */
    private static final String TOKEN_SUBMIT_SUCCESS_KEY = "device_token_submit_success";

    /**
     * 运营商、接入方式（网络类型名）、网络类型、wifi 名称，供推送与统计上报；创建时和网络变化时更新
     */
    public static String carrier = "";
    public static String access = "";
    public static String network = "";
    public static String wifi = "";

    /**
     * Created eagerly when the class loads. The constructor reads ComposeBaseApplication.instance,
     * so the application must exist before this class is first touched.
     */
    private static PushDeviceTokenUtil instance = new PushDeviceTokenUtil();

    /**
     * 重新提交 devicetoken（如用户同意隐私协议后）
     */
    public static void update() {
        getInstance().submitDeviceToken();
    }

    /**
     * Fills the static fields, using "" when a system service or value is missing. network prefers
     * the subtype name (for example "LTE") and falls back to the type name, so on a connection
     * with no subtype it equals access.
     */
    private static void updateNetworkInfo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        carrier = telephonyManager == null || telephonyManager.getNetworkOperatorName() == null ? "" : telephonyManager.getNetworkOperatorName();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        access = info == null || info.getTypeName() == null ? "" : info.getTypeName();
        network = info == null || info.getSubtypeName() == null || info.getSubtypeName().isEmpty() ? access : info.getSubtypeName();
    }

    private PushDeviceTokenUtil() {
        updateNetworkInfo(ComposeBaseApplication.instance);
        // Registering as a foreground listener makes every return to the foreground resubmit the
        // token.
        ForegroundManager.INSTANCE.addListener(this);
        //注册Rxbus
        RxBus.getDefault().register(this);
        //尚未提交成功时，监听网络恢复后再次提交
        if (!SharedPreferencesTools.getCommonDataBoolean(TOKEN_SUBMIT_SUCCESS_KEY, false)) {
            // The receiver is registered on the application context, so it is not tied to any
            // screen. A later success sets the flag but does not remove the receiver.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            NetworkReceiver networkReceiver = new NetworkReceiver();
            ComposeBaseApplication.instance.registerReceiver(networkReceiver, intentFilter);
        }
    }

    /**
     * instance is assigned when the class loads, so the locked branch runs only if instance is
     * null.
     */
    public static PushDeviceTokenUtil getInstance() {
        if (instance == null) {
            synchronized (PushDeviceTokenUtil.class) {
                if (instance == null) {
                    instance = new PushDeviceTokenUtil();
                }
            }
        }
        return instance;
    }

    @Subscribe
    public void onUPushStateEvent(UPushStateEvent uPushStateEvent) {
        // The event only triggers a resubmit. The token itself is read from preferences during
        // submission, where UPushConfig stores it before posting this event.
        if (null != uPushStateEvent) {
            Log.i(TAG, "UMeng push state event");
        }
        submitDeviceToken();
    }

    @Override
    public void onEnterForeground() {
        submitDeviceToken();
    }

    @Override
    public void onEnterBackground() {

    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        if (null != loginEvent) {
            // Login and logout both resubmit, so the uploaded uid, username and mobile follow the
            // current session.
            Log.i(TAG, loginEvent.loggedIn ? "User login event" : "User logout event");
        }
        submitDeviceToken();
    }

    /**
     * 主动提交devicetoken 到服务器
     */
    public void submitDeviceToken() {
        if (!RootUtil.shouldSkipTokenSubmit()) {
            Log.i(TAG, "Update token to PUSH server. isDeviceRooted:" + RootUtil.isDeviceRooted());
            // The form is posted with API version "v1". Location index 1 is sent as lng and index
            // 0 as lat. Address indexes 5, 2, 0 and 4 are sent as country, province, city and
            // area, in the parameter order of addFeedback. Three values are sent as "1" or "0":
            // rooted, notifications enabled, and coarse location granted.
            Observable<BaseBean> observable = PushApi.createService(PushApiInterface.class).addFeedback("v1",
                    ComposeBaseApplication.instance.getString(R.string.appid),
                    SharedPreferencesTools.getPushDeviceToken(),
                    Tools.getDeviceId(),
                    DEVICE_OS_ANDROID,
                    android.os.Build.BRAND,
                    android.os.Build.MODEL,
                    SharedPreferencesTools.getUserInfo("uid"),
                    SharedPreferencesTools.getLocation(ComposeBaseApplication.instance)[1],
                    SharedPreferencesTools.getLocation(ComposeBaseApplication.instance)[0],
                    SharedPreferencesTools.getLocationAddress(ComposeBaseApplication.instance)[5],
                    SharedPreferencesTools.getLocationAddress(ComposeBaseApplication.instance)[2],
                    SharedPreferencesTools.getLocationAddress(ComposeBaseApplication.instance)[0],
                    SharedPreferencesTools.getLocationAddress(ComposeBaseApplication.instance)[4],
                    SharedPreferencesTools.getUserInfo("username"),
                    SharedPreferencesTools.getUserInfo("mobile"),
                    ComposeBaseApplication.versionName,
                    String.valueOf(ComposeBaseApplication.versionCode),
                    String.valueOf(android.os.Build.VERSION.SDK_INT),
                    String.valueOf(RootUtil.isDeviceRooted()? 1:0),
                    String.valueOf(NotificationManagerCompat.from(ComposeBaseApplication.instance).areNotificationsEnabled()? 1:0),
                    String.valueOf(ComposeBaseApplication.instance.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0));
            if (observable != null) {
                observable.subscribe(
                        new NetworkObserver<BaseBean>(null) {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                if (null != baseBean) {
                                    Log.i(TAG, "Response:" + GsonUtils.toJson(baseBean));
                                }
                                // Only the success path sets the flag. A failure leaves it unset,
                                // so the next trigger, including network recovery, tries again.
                                SharedPreferencesTools.setCommonDataBoolean(
                                        TOKEN_SUBMIT_SUCCESS_KEY, true);
                            }

                            @Override
                            public void onFailure(BaseBean baseBean) {
                                if (null != baseBean) {
                                    Log.e(TAG, "Response:" + GsonUtils.toJson(baseBean));
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
            }
        }
    }

    /**
     * Declared as an inner class so it can call submitDeviceToken on its owning instance.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService
                        (Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // The static network fields are refreshed on every connectivity broadcast, even
                // when no network is available.
                updateNetworkInfo(context);
                // Resubmits only when there is an active network and it is available. Losing
                // connectivity triggers nothing.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    Log.d(TAG, "Network resumed.");
                    submitDeviceToken();
                }
            }
        }
    }
}
