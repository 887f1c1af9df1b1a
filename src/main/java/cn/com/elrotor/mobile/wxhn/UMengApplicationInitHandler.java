/*
 * Initializes the UMeng analytics and push SDKs and, in the main process only, reports page
 * lifecycle actions to the monitoring utility. preInit does the light setup first: it turns SDK
 * logging off, pre-initializes with the app key and channel, and records a homepage_responsetime
 * page view. initMainProcess then runs the full SDK init on a background thread and registers
 * activity callbacks. The callbacks keep a list of live activities, from which the previous and
 * current page names of each pageCreate action are read. After init, the UMID is stored in shared
 * preferences under umidKey, where PushDataBean reads it.
 */
package cn.com.elrotor.mobile.wxhn;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.services.MonitorParams;
import cn.com.elrotor.mobile.common.utils.SimpleActivityLifecycleCallbacks;
import cn.com.elrotor.mobile.wxhn.push.UPushConfig;
import cn.com.elrotor.mobile.wxhn.statistical.MonitorActionUtil;
import cn.com.elrotor.mobile.wxhn.statistical.MonitorManagerImpl;
import cn.com.elrotor.mobile.wxhn.xhn_umeng.R;

import com.google.auto.service.AutoService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uyumao.sdk.UYMManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 友盟SDK初始化，并上报页面创建、暂停、恢复行为
 */
@AutoService(IApplicationInitHandler.class)
public class UMengApplicationInitHandler implements IApplicationInitHandler {
    /**
     * Live activities in creation order, appended on create and removed on destroy, so the last
     * entry is the newest page and the one before it is the previous page.
     */
    public final List<Activity> activities = new LinkedList<>();
    /**
     * Preference key for the cached UMID; PushDataBean reads it back into its "mac" field, with
     * empty string as the default.
     */
    public static String umidKey = "umid";

    @Override
    public void initMainProcess(ComposeBaseApplication application, boolean isMainProcess) {
        // The full SDK init runs on its own thread and is not awaited, so the UMID may not be
        // stored yet when the first callbacks fire or a PushDataBean is built.
        new Thread(() -> {
            initUMeng(application, isMainProcess);
        }).start();

        // Other processes get only the SDK init and no page tracking.
        if (isMainProcess) {
            application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    super.onActivityResumed(activity);
                    MonitorParams params = MonitorParams.create();
                    params.addParam("page", activity.getClass().getSimpleName());
                    MonitorActionUtil.INSTANCE.addAction("pageResume", params);
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    super.onActivityPaused(activity);
                    MonitorParams params = MonitorParams.create();
                    params.addParam("page", activity.getClass().getSimpleName());
                    MonitorActionUtil.INSTANCE.addAction("pagePause", params);
                }

                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    super.onActivityCreated(activity, savedInstanceState);
                    // Adding first makes the new activity the current one: after Main, creating
                    // Detail gives [Main, Detail], previous "Main", current "Detail"; for the very
                    // first activity the previous name is "".
                    activities.add(activity);
                    PageCreateActionBean pageCreateActionBean = new PageCreateActionBean(getPreviousActivityName(), getCurrentActivityName());
                    String pageCreateActionStr = GsonUtils.toJson(pageCreateActionBean);
                    MonitorParams params = MonitorParams.create();
                    params.addParam("page", pageCreateActionStr);
                    MonitorActionUtil.INSTANCE.addAction("pageCreate", params);
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    super.onActivityDestroyed(activity);
                    // Without this removal, the list would keep destroyed activities, and a later
                    // pageCreate could name a page that no longer exists as its previous page.
                    activities.remove(activity);
                }
            });
        }
    }

    private static void initUMeng(ComposeBaseApplication application, boolean isMainProcess) {
        UYMManager.enableYm6(application, false);
        UMConfigure.init(application, application.getResources().getString(R.string.umeng_push_app_key), application.getResources().getString(R.string.umeng_channel), UMConfigure.DEVICE_TYPE_PHONE, application.getResources().getString(R.string.umeng_push_secret));
        UPushConfig.create(ComposeBaseApplication.instance).init();
        //设置页面数据收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The UMID is read only after UMConfigure.init has run on this thread, then cached so
        // later payloads can read it without the SDK.
        String umid = UMConfigure.getUMIDString(ComposeBaseApplication.instance);
        SharedPreferencesTools.putString(umidKey, umid);
    }

    @Override
    public void preInit(ComposeBaseApplication application) {
        MonitorManagerImpl.INSTANCE.trackPageView("homepage_responsetime", null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(ComposeBaseApplication.instance, ComposeBaseApplication.instance.getResources().getString(R.string.umeng_push_app_key), ComposeBaseApplication.instance.getResources().getString(R.string.umeng_channel));
    }

    @Override
    public void initOtherProcess(ComposeBaseApplication application) {

    }

    /**
     * With fewer than two activities, the index is -1 or out of range, and the caught exception
     * yields "".
     */
    public final String getPreviousActivityName() {
        try {
            return activities.get(activities.size() - 2).getClass().getSimpleName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An empty list gives index -1, so the catch returns "".
     */
    public final String getCurrentActivityName() {
        try {
            return activities.get(activities.size() - 1).getClass().getSimpleName();
        } catch (Exception e) {
            return "";
        }
    }
}
