/*
 * Keeps the app-wide remote configuration in a lazily created singleton that reads its cached copy
 * on creation and registers for foreground events. Each return to the foreground, and each
 * refresh, requests the config again, sending os, version code and SDK level. A successful
 * response is stored, passed to the model listeners and announced on RxBus. It is then spread out:
 * css/js downloads, org id and the forced-update flag into global statics, and, outside Xinhunan
 * builds, the top background and scheme lists into preferences. A watermark image is fetched in
 * the background.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.api.XhnCloudNewsListApiInterface;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppConfigInstance extends MvvmBaseModel<AppConfigBean, AppConfigBean.AppConfigData> implements ForegroundManager.Listener {
    private static final String PREF_KEY = "pref_key_xhn_cloud_app_config";
    public static final String TAG = "XhnCloudAppConfig";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile AppConfigInstance INSTANCE = null;
    private NewsDetailCssAndJsModel newsDetailCssAndJsModel;
    private AppConfigBean.AppConfigData appConfigData;
    /**
     * Written from an io thread by loadWatermarkBitmap, so it stays null or holds the previous
     * image until that download ends.
     */
    private Bitmap watermarkBitmap;
    /**
     * The list object is never replaced; setShortVideoNavList clears and refills it, so references
     * already returned by getShortVideoNavList see the new entries.
     */
    private static List<AppConfigBean.ShortVideoNavBean> shortVideoNavList = new ArrayList<>();
    private static String newsTopBg = null;

    public static void clearTopBg() {
        AppConfigInstance.newsTopBg = null;
    }

    public static AppConfigInstance getInstance() {
        // The second null check inside the lock stops two racing threads from both constructing,
        // which would also register two foreground listeners.
        if (INSTANCE == null) {
            synchronized (AppConfigInstance.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppConfigInstance();
                }
            }
        }

        return INSTANCE;
    }

    public static String getTopBg() {
        return newsTopBg;
    }

    public static List<AppConfigBean.ShortVideoNavBean> getShortVideoNavList() {
        return shortVideoNavList;
    }

    @Override
    public void onSuccess(AppConfigBean xhnCloudAppConfig, boolean fromCache) {
        // A null response or null data leaves the previous config in place and notifies nobody.
        if (xhnCloudAppConfig == null || xhnCloudAppConfig.getData() == null) {
            return;
        }
        appConfigData = xhnCloudAppConfig.getData();
        // Listeners run before the preference and global updates below, so at that point
        // appConfigData is new but those side effects are not yet applied.
        notifyResultToListeners(xhnCloudAppConfig, xhnCloudAppConfig.getData(), fromCache);
        RxBus.getDefault().post(new XhnCloudAppConfigEvent());

        //缓存css和js替换
        if (appConfigData != null && (!TextUtils.isEmpty(appConfigData.getDetail().getContent_css()) || !TextUtils.isEmpty(appConfigData.getDetail().getContent_js()))) {
            // The css/js model is created on the first config that names a file and reused
            // afterwards.
            if (newsDetailCssAndJsModel == null) {
                newsDetailCssAndJsModel = new NewsDetailCssAndJsModel();
            }
            newsDetailCssAndJsModel.cacheCssAndJs(appConfigData.getDetail().getContent_css(), appConfigData.getDetail().getContent_js());
        }

        //orgId存放到application
        BaseApplication.orgId = appConfigData.getOrg_id();
        //是否强制更新
        if (appConfigData.getUpdate() == 1) {
            Global.isMustUpdate = true;
        } else {
            Global.isMustUpdate = false;
        }
        // In Xinhunan builds this block is skipped, so values stored by earlier configs stay as
        // they were.
        if (!BaseApplication.sIsXinhunan) {
            //云平台换肤的资源背景存本地
            if (xhnCloudAppConfig.getData().getNews_top_bg() != null) {
                ThemeManager.getInstance().applyNewsTopBg(xhnCloudAppConfig.getData().getNews_top_bg());
                SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, GsonUtils.toJson(xhnCloudAppConfig.getData().getNews_top_bg()));
            } else {
                // An empty string replaces any stored background, so one left by an older config
                // does not linger.
                SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, "");
            }
            //允许跳转的的Scheme存本地
            if (xhnCloudAppConfig.getData().getAllow_scheme() != null && xhnCloudAppConfig.getData().getAllow_scheme().size() > 0) {
                SharedPreferencesTools.setAllowScheme(GsonUtils.toJson(xhnCloudAppConfig.getData().getAllow_scheme()));
            } else {
                // An empty or missing list clears the stored schemes instead of keeping the
                // previous set.
                SharedPreferencesTools.setAllowScheme("");
            }
            //需要提示的的Scheme存本地
            if (xhnCloudAppConfig.getData().getAllow_scheme_toast() != null && xhnCloudAppConfig.getData().getAllow_scheme_toast().size() > 0) {
                SharedPreferencesTools.setAllowSchemeToast(GsonUtils.toJson(xhnCloudAppConfig.getData().getAllow_scheme_toast()));
            } else {
                SharedPreferencesTools.setAllowSchemeToast("");
            }
        }
        // Without a watermark URL the previously loaded bitmap is kept.
        if (appConfigData.getShort_video() != null && !TextUtils.isEmpty(appConfigData.getShort_video().getShort_video_watermark())) {
            loadWatermarkBitmap(appConfigData.getShort_video().getShort_video_watermark());
        }
    }

    public AppConfigBean.AppConfigData getAppConfigData() {
        return appConfigData;
    }

    public Bitmap getWatermarkBitmap() {
        return watermarkBitmap;
    }

    @Override
    public void load() {
        // Common API parameters with the platform added; version is the version code as text, for
        // example "120".
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        map.put("os", "android");
        map.put("version", Tools.getVersionCode() + "");
        map.put("osvr", Build.VERSION.SDK_INT + "");
        ApixhncloudApi
                .createService(XhnCloudNewsListApiInterface.class)
                .getAppInfo(map)
                .subscribe(new BaseObserver(null, this));
    }

    private AppConfigInstance() {
        super(false, PREF_KEY, "");
        // Cached config is read before the foreground listener is added; from then on every
        // foreground transition starts a network load.
        getCachedDataOnly();
        ForegroundManager.getInstance().addListener(this);
    }
    @Override
    public void onBecameForeground() {
        // Reloads on each foreground transition; this method applies no throttling.
        load();
    }

    @Override
    public void onBecameBackground() {

    }


    @Override
    public void onFailure(Throwable throwable) {
        // Failures are only logged; the last good appConfigData stays in use.
        if (throwable != null) {
            throwable.printStackTrace();
            Log.e(TAG, "ExceptionMessage:" + throwable.getMessage());
        }
    }

    @Override
    public void refresh() {
        load();
    }

    public static void setTopBg(String newsTopBg) {
        AppConfigInstance.newsTopBg = newsTopBg;
    }

    @SuppressLint("CheckResult")
    private void loadWatermarkBitmap(String imgUrl) {
        // The subscription is not kept, so the download cannot be cancelled; the lambda's url and
        // imgUrl are the same value because just() emits imgUrl.
        Observable.just(imgUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(url -> {
                    try {
                        if (url != null && !TextUtils.isEmpty(url)) {
                            // decodeStream returns null for data it cannot decode, which then
                            // replaces the earlier bitmap.
                            watermarkBitmap = BitmapFactory.decodeStream(new URL(imgUrl).openStream());
                        }

                    } catch (Exception e) {
                        // Any network or URL error leaves watermarkBitmap as it was.
                        e.printStackTrace();
                    }
                });
    }

    public static void setShortVideoNavList(List<AppConfigBean.ShortVideoNavBean> list) {
        // The list must not be null; the old entries are cleared before the new ones are added.
        shortVideoNavList.clear();
        shortVideoNavList.addAll(list);
    }
}
