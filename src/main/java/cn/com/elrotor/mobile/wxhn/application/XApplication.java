/*
 * Sets up process-wide services when the application process starts: push is configured in every
 * process, and everything else only in the main process. onCreate then runs these steps in order:
 * foreground tracking, optional file logging, Umeng analytics, the network environment, a chain of
 * basic-data singletons, refresh-layout defaults, Baidu maps, the X5 web core, ARouter, the
 * optional short video and local services, Umeng share keys, weather keys, a Gson error listener
 * and the unread count. Most keys and switches are read from string and boolean resources, so the
 * same code serves differently configured builds. onLowMemory frees Glide's memory cache.
 */
package cn.com.elrotor.mobile.wxhn.application;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.filelog.FileLogUtil;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.MyCircleHeader;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.local.LocalService;
import cn.com.elrotor.mobile.common.router.shortvideo.IShortVideoInitService;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.pay.R;
import cn.com.elrotor.mobile.wxhn.gson.GsonSyntaxErrorListener;
import cn.com.elrotor.mobile.wxhn.push.RootUtil;
import cn.com.elrotor.mobile.wxhn.push.UPushConfig;
import cn.com.dallanor.cj.widget.view.WeatherConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.ShareConfig;

import java.util.HashMap;

/**
 * Writes the static version fields inherited from BaseApplication and reads its INSTANCE and
 * sIsXinhunan fields, so code elsewhere sees the values set in onCreate.
 */
public class XApplication extends BaseApplication {

    /**
     * 设置刷新控件的header 和footer
     */
    public void initRefreshCreators() {
        // The app_type resource picks the default pull-to-refresh header for every
        // SmartRefreshLayout that does not set its own. "1" gives the classic header in white and
        // gray, and any other value gives a MyCircleHeader.
        if (getResources().getString(R.string.app_type).equals("1")) {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                ClassicsHeader header = new ClassicsHeader(context);
                header.setPrimaryColors(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.gray));
                return header;
            });
        } else {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                MyCircleHeader myCircleHeader = new MyCircleHeader(context);
                // The refresh texts are read from saved preferences each time a header is created,
                // not when the creator is registered, so a later change to the saved text reaches
                // layouts created after it.
                myCircleHeader.setRefreshContentList(WelcomeInstance.parseTitles(SharedPreferencesTools.getRefreshText(this)));
                myCircleHeader.setPrimaryColors(context.getResources().getColor(R.color.white), context.getResources().getColor(cn.com.elrotor.loginutil.R.color.appThemeText));
                return myCircleHeader;
            });
        }
        //全局设置默认的 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // The footer creator is registered whatever the app_type is, so all layouts share this
            // white classic footer.
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setBackgroundColor(context.getResources().getColor(R.color.white));
            return footer;
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //友盟统计 埋点
        BaseApplication.sAppVersionCode = 2021020801;
        // The version name "1.2.0" is repeated as a literal in the network environment call below,
        // so both places must change together.
        BaseApplication.sAppVersionName = "1.2.0";
        // Starts timing the homepage_responsetime event as early in startup as possible.
        Monitor.instance().beginEvent("homepage_responsetime", null);
        setIsDebug(false);
        //处理推送SDK
        UPushConfig uPushConfig = UPushConfig.create(this);
        uPushConfig.init();
        // Any process other than the main one returns here and keeps only the push setup above.
        if (!isMainProcess("cn.com.elrotor.xhncloud.yunshangjingzhou")) {
            return;
        }
        ForegroundManager.getInstance().init(this);

        // File logging starts only if write permission is already held. Otherwise no log file is
        // written.
        if (FileLogUtil.haveWritePermission("cn.com.elrotor.xhncloud.yunshangjingzhou"))
            FileLogUtil.init(false);
        initUmeng();

        // Sets the user agent key, app id and version name for network requests. It runs before
        // the getInstance calls below, which are commented as fetching channel, splash, config and
        // points data.
        BaseNetworkApi.setEnvironment(getResources().getString(cn.com.elrotor.loginutil.R.string.app_ua_key), getResources().getString(R.string.appid), "1.2.0");
        if (sIsXinhunan) {
            //获取频道信息
            ChannelTagInstance.getInstance();
        }
        //获取闪屏信息
        WelcomeInstance.getInstance(this);
        //获取应用配置
        AppConfigInstance.getInstance();
        //获取App积分规则
        AppPointsInfo.getInstance();
        // Like its neighbours, this singleton is created only for what its construction does. The
        // returned instance is discarded.
        TodaySign.getInstance();
        //获取个人积分信息
        PointsInfo.getInstance();
        //获取推广应用信息
        TuiGuangManager tuiGuangManager = new TuiGuangManager(this);
        // Requests promotion app info right after construction. The manager is not kept anywhere
        // after this call.
        tuiGuangManager.getAppInfo();

        // The refresh creators are registered here, before any activity can build a
        // SmartRefreshLayout that relies on them.
        initRefreshCreators();
        //配置百度坐标
        SDKInitializer.initialize(INSTANCE);
        // BD09LL makes the Baidu map APIs work in Baidu's latitude and longitude coordinate
        // system. It is set after initialize.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //腾讯X5浏览器初始化
        initX5Environment();
        //初始化路由信息
        ARouter.init(INSTANCE);

        //集成短视频SDK
        if (sIsXinhunan && !RootUtil.isRooted()) {
            // The short video SDK is set up only when sIsXinhunan is true and the device is not
            // detected as rooted. It is looked up by route path and skipped when no provider is
            // registered for it.
            IShortVideoInitService iShortVideoInitService =
                    RouteServiceManager.getProvider(IShortVideoInitService.class, "/tcvideo/shortvideoinit");
            if (iShortVideoInitService != null) {
                iShortVideoInitService.init(INSTANCE);
            }
        }
        // The share keys all come from resources, except the Sina redirect address, which is fixed
        // in code.
        initShareConfig(INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.WX_APPID),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.WX_APPSECRET),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.SINA_APPID),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.SINA_APPSECRET),
                "http://sns.whalecloud.com",
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.QQ_APPID),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.QQ_APPSECRET),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.DOWNLOAD_URL));

        // Weather keys are set only when the isShowWeatherView resource is true. The area id comes
        // from resources.
        if (INSTANCE.getResources().getBoolean(cn.com.elrotor.loginutil.R.bool.isShowWeatherView)) {
            // 天气模块初始化
            WeatherConfig.setKeys("YOUR_WEATHER_APP_KEY", getResources().getString(cn.com.elrotor.loginutil.R.string.WeatherAreaId));
        }
        //初始化本地服务
        if (sIsXinhunan && RouteServiceManager.getProvider(LocalService.class, "/local/localservice") != null) {
            RouteServiceManager.getProvider(LocalService.class, "/local/localservice").init();
        }
        //处理Gson解析错误监听
        GsonSyntaxErrorListener.register();
        // Loads the unread message count as the last step, after network and routing setup.
        UnReadNumInstance.getInstance().load();
    }


    @Override
    public void onLowMemory() {
        // 低内存的处理
        Glide.get(this).clearMemory();
        // Glide's memory cache is cleared before the superclass handler runs.
        super.onLowMemory();
    }



    /**
     * 初始化腾讯X5WebView
     */
    private static void initX5Environment() {
        // TBS settings must be passed to initTbsSettings before initX5Environment starts loading
        // the core, so the core loads with these options.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Allows the X5 core to be downloaded over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // The callbacks only log. isX5 being false means pages are rendered by the system WebView
        // instead of the X5 core.
        QbSdk.initX5Environment(BaseApplication.INSTANCE, new QbSdk.PreInitCallback() {//x5内核初始化接口
            @Override
            public void onCoreInitFinished() {
                Logcat.D("X5", "腾讯X5内核初始化回调 onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Logcat.D("X5", "腾讯X5内核初始化回调 onViewInitFinished is " + isX5);
            }
        });
        // The core's download progress, download result and install result are only logged.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Logcat.D("X5", "--------------------onDownloadFinish - " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Logcat.D("X5", "--------------------onInstallFinish - " + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Logcat.D("X5", "--------------------onDownloadProgress - " + i);
            }
        });
    }

    /**
     * 友盟统计初始化
     */
    private void initUmeng() {
        //初始化组件化基础库, 所有友盟业务之前都需要调用此方法进行初始化
        UMConfigure.init(INSTANCE, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The share API instance is obtained after UMConfigure.init, and Umeng logging is turned
        // off afterwards.
        UMShareAPI.get(BaseApplication.INSTANCE);
        UMConfigure.setLogEnabled(false);
    }

    /**
     * 初始化友盟分享的App配置
     */
    private static void initShareConfig(String weixinAppId, String weixinAppSecret,
                                        String sinaAppId, String sinaAppSecret, String sinaRedirectUrl,
                                        String qqAppId, String qqAppSecret, String downloadUrl) {
        // The download address is kept in a static field on ShareConfig for later shares.
        ShareConfig.downloadUrl = downloadUrl;
        PlatformConfig.setWeixin(weixinAppId, weixinAppSecret);
        // The file provider authorities are the package name plus ".provider" for WeChat and
        // ".fileprovider" for Sina. Each must match a provider declared in the manifest, or file
        // sharing to that platform fails.
        PlatformConfig.setWXFileProvider(Tools.getPackageName() + ".provider");
        PlatformConfig.setSinaWeibo(sinaAppId, sinaAppSecret, sinaRedirectUrl);
        PlatformConfig.setSinaFileProvider(Tools.getPackageName() + ".fileprovider");
        PlatformConfig.setQQZone(qqAppId, qqAppSecret);
    }

}
