/*
 * Runs the app's launch flow in a ViewPager whose adapter holds an optional welcome page, an
 * optional guide page and the main tab fragment. hideMainTabs makes sure the main fragment is
 * present and then drops the leading page. Once only the main fragment is left, the first scroll
 * callback starts a one-time chain on the main thread: the today-sign dialog, then the location
 * permission and request, then the update check, each step waiting for the previous one's
 * callback. onResume refreshes sign and unread data and rechecks location at most every five
 * minutes, and RxBus push messages open a notification dialog.
 */
package cn.com.elrotor.mobile.wxhn;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.baidumap.BaiduLocationManager;
import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.DialogDismissCallBack;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.views.TodaySignDialog;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService;
import cn.com.elrotor.mobile.common.rxbusevent.message.PushMessageEvent;
import cn.com.elrotor.mobile.wxhn.guide.GuideFragment;
import cn.com.elrotor.mobile.wxhn.main.MainFragment;
import cn.com.elrotor.mobile.wxhn.main.adapter.MainFragmentPagerAdapter;
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity;
import cn.com.elrotor.mobile.wxhn.welcome.WelcomeFragment;
import cn.com.elrotor.mobile.xhnmessage.dialog.MessageNotifyDialog;

import com.evnedor.wxhn.activity.databinding.ActivityMainV2Binding;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class MainActivityV2 extends BaseMvpActivity implements IMainActivity, ViewPager.OnPageChangeListener {

    public static final String UMENG_MESSAGE = "umeng_message";
    public static final String UMENG_MESSAGE_TITLE = "umeng_message_title";
    /**
     * 检测位置变化的间隔
     */
    private final static long LOCATION_CHECK_INTERVAL = 60 * 5 * 1000;
    private static final String TAG = "MainActivityV2";
    private ActivityMainV2Binding binding;
    private MainFragmentPagerAdapter pagerAdapter;
    private Fragment welcomeFragment = new WelcomeFragment(this);
    private Fragment guideFragment = new GuideFragment(this);
    private MainFragment mainFragment = new MainFragment();
    private UpdateAppService updateService;
    private BaiduLocationManager locationUtil;

    /**
     * Starting at 0 makes the first call to checkLocationPermission pass the interval test.
     */
    private long lastLocationCheckTime = 0;

    /**
     * Set once, so the prompt chain in onPageScrolled runs at most once for each activity
     * instance.
     */
    private boolean promptChainStarted = false;

    /**
     * 初始化检测更新
     */
    private void checkAppUpdate() {
                // Looks up the update service by its route path on every call, then starts the
                // update check with the force-update flag and the stored auto-update preference.
                updateService = RouteServiceManager.getProvider(UpdateAppService.class, "/app_update/application");
                updateService.checkUpdate(this, Global.isMustUpdate, SharedPreferencesTools.getAutoUpdate(),true,false);
    }

    private boolean isMainPageShowing() {
        // True only when the main fragment is the sole page, meaning the welcome and guide pages
        // are gone.
        return pagerAdapter.getFragmentCount() == 1 && pagerAdapter.containsFragment(mainFragment);
    }

    @Override
    public void showMainTabs() {
        // Both checks stop the main fragment being added twice, including when the fragment
        // manager already holds it.
        if (!mainFragment.isAdded() && !getSupportFragmentManager().getFragments().contains(mainFragment)) {
            Bundle bundle = new Bundle();
            //如果有tab选中，则传过去
            bundle.putInt("index", getIntent().getIntExtra("index", -1));
            // The launching intent's extras are forwarded to the tab fragment, defaulting to -1
            // and false when they are absent.
            bundle.putBoolean("tousu", getIntent().getBooleanExtra("tousu", false));

            mainFragment.setArguments(bundle);
            pagerAdapter.addFragment(mainFragment);
        }
    }

    @Override
    public void hideMainTabs() {
        // Adds the main fragment first when it is missing, then drops the leading page.
        if (!pagerAdapter.containsFragment(mainFragment)) {
            showMainTabs();
        }
        pagerAdapter.removeFirstFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so it receives the results of screens it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        bindRxBus();
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);

        // The adapter must exist before pages are added below, and before setContentView wires it
        // to the ViewPager.
        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), 1);

        boolean isOpenFromScheme = (getIntent() != null) && getIntent().getBooleanExtra("isFromScheme", false); // 使用uri打开app
        boolean isOpenFromPush = (getIntent() != null) && getIntent().getBooleanExtra("isFromPush", false);// 推送消息打开app

        // Launches from a scheme URI or a push skip the welcome page.
        if (
                !isOpenFromPush && !isOpenFromScheme
        ) {
            pagerAdapter.addFragment(welcomeFragment);
        }

        // The guide page is added only when the stored preference for this key and the isShowGuide
        // resource both allow it.
        if (SharedPreferencesTools.isShowGuide(mContext, "showhelp_8_0") && getResources().getBoolean(R.bool.isShowGuide)) {
            pagerAdapter.addFragment(guideFragment);
        }

        // Without a welcome page, the main tabs are added right away.
        if (!pagerAdapter.containsFragment(welcomeFragment)) { // 无闪屏时直接显示主页面
            showMainTabs();
        }

        binding = DataBindingUtil.setContentView(this, com.evnedor.wxhn.activity.R.layout.activity_main_v2);
        // An off-screen limit of 2 keeps the neighbouring pages alive, which covers all three
        // pages when welcome, guide and main are present.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(this);

        // QbSdk.preInit is called only below Android N.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            QbSdk.preInit(this);
        }
    }

    /**
     * The empty body stops the default back behaviour from finishing the activity; back keys go
     * through onKeyDown to the main fragment.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key goes to the main fragment only when it is the sole added page, and the event is
        // consumed only if the fragment handles it.
        if (pagerAdapter.getFragmentCount() == 1 && mainFragment.isAdded() && mainFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Acts only when BaseApplication.sIsXinhunan is set and the intent carries extras with
        // "index"; a "tousu" key picks selectTabWithXiangWen over selectTab.
        if (BaseApplication.sIsXinhunan && intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("index")) {
                if (intent.getExtras().containsKey("tousu")) {
                    mainFragment.selectTabWithXiangWen(intent.getIntExtra("index", -1));
                } else {
                    mainFragment.selectTab(intent.getIntExtra("index", -1));
                }
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /**
         * 欢迎页不触发任何弹窗
         */
        if (isMainPageShowing() && !promptChainStarted) {
            promptChainStarted = true;
            // Each step finishes only when its dialog or check calls back, so the next prompt
            // starts after the previous one has been dismissed.
            Single.create((SingleOnSubscribe<Object>) emitter -> {
                Log.d(TAG, "Try to prompt today sign.");
                TodaySignDialog.show(MainActivityV2.this, () -> {
                    emitter.onSuccess(new Object());
                });
            }).flatMap(new Function<Object, SingleSource<Object>>() {
                @Override
                public SingleSource<Object> apply(Object o) throws Exception {
                    return observer -> {
                        Log.d(TAG, "Try to get location.");
                        checkLocationPermission(() -> {
                            observer.onSuccess(new Object());
                        });
                    };
                }
            }).flatMap(new Function<Object, SingleSource<Object>>() {
                @Override
                public SingleSource<Object> apply(Object o) throws Exception {
                    // This source never signals success, so the update check is the final step and
                    // subscribe() receives no result.
                    return observer -> {
                        Log.d(TAG, "Try to check update.");
                        checkAppUpdate();
                    };
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onResume() {
        super.onResume();
        TodaySign.getInstance().refresh();
        // Location is rechecked on resume only after the welcome and guide pages are gone.
        if (isMainPageShowing()) {
            checkLocationPermission(null);
        }
        UnReadNumInstance.getInstance().load();
    }

    public void checkLocationPermission(DialogDismissCallBack callback) {
        // Uses the 300000 ms interval: a call made 4 minutes after the last check goes to the else
        // branch and only runs the callback.
        if (System.currentTimeMillis() - lastLocationCheckTime > LOCATION_CHECK_INTERVAL) {
            // 满足一定时间间隔开始检测定位
            lastLocationCheckTime = System.currentTimeMillis();
            DexterExt.checkMethodPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                    new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void checkFail() {
                            if (callback != null) {
                                callback.onDialogDismissed();
                            }
                        }

                        @Override
                        public void checkSuccess() {
                            // The location request starts 100 ms later, while the callback runs at
                            // once without waiting for it.
                            Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                if (mContext != null) {
                                    locationUtil = BaiduLocationManager.getInstance();
                                    // The location manager is added as a lifecycle observer of
                                    // this activity before it requests a location.
                                    MainActivityV2.this.getLifecycle().addObserver(locationUtil);
                                    locationUtil.requestLocation(false);
                                }
                            }, 100);
                            if (callback != null) {
                                callback.onDialogDismissed();
                            }
                        }
                    });

        } else {
            //如果是5分钟以内再次触发则执行回调方法
            if (callback != null) {
                callback.onDialogDismissed();
            }
        }
    }



    @Subscribe
    public void onPushMessage(PushMessageEvent pushMessageEvent) {
        // Empty or null messages are ignored; anything else is parsed as JSON by the dialog.
        if (!TextUtils.isEmpty(pushMessageEvent.message)) {
            MessageNotifyDialog.Companion.showFromJson(mContext, pushMessageEvent.message);
        }
    }
}
