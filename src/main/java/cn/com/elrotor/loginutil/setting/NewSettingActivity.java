/*
 * A settings screen that shows one of two layouts, chosen by ComposeBaseApplication.isChannelNine,
 * and wires each row to a handler. onCreate binds the layout, registers with RxBus, fills the
 * chosen layout in setupItems and then builds the title bar, cache size, font label and version
 * text in init. Rows that mean the same thing in both layouts share one branch in onClick. Most
 * switches write straight to SharedPreferencesTools. Work that must leave the main thread, such as
 * clearing the cache, runs on a one-off executor and posts its result back with runOnUiThread.
 */
package cn.com.elrotor.loginutil.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity;
import cn.com.elrotor.loginutil.activity.UrlBuilder;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.databinding.NewSettingActivityBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.SafeDialogOper;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.services.UpdateAppService;
import cn.com.elrotor.mobile.common.services.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.services.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Settings activity; it must stay registered with RxBus between onCreate and onDestroy so that
 * onWordSizeEvent can refresh the font-size label.
 */
public class NewSettingActivity extends BaseSlideBackActivity implements View.OnClickListener {

    public static final String PUSH_ENABLE_KEY = "is_push_enable_v2";

    public ImageView leftIcon;
    public ImageButton rightIcon;

    public VocTextView titleView;

    public Dialog confirmDialog;
    public SharedPreferences pushPrefs;

    public String versionText;
    /**
     * Counts taps on the top bar; onClick resets it to 0 on the 15th tap.
     */
    public int tapCount = 0;

    public NewSettingActivityBinding binding;

    /**
     * Last formatted cache size, written by refreshCacheSize into both layouts' cache labels.
     */
    public String cacheSize = "";
    public String fontSizeLabel = "";
    /**
     * May be null, so every use is guarded with a null check before startAppUpdate is called.
     */
    public UpdateAppService updateService = VocServiceLoader.load(UpdateAppService.class);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the status-bar helper looks up setting_activity_ll and
        // before setupItems touches any bound view.
        binding = DataBindingUtil.setContentView(this, R.layout.new_setting_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.setting_activity_ll));
        // Registered before init so that a WordSizeEvent posted from here on reaches
        // onWordSizeEvent; onDestroy unregisters it.
        RxBus.getDefault().register(this);
        setupItems();
        init();
    }

    /**
     * Picks flipper child 0 or 1 and fills only that layout. Each switch gets setChecked before
     * its listener is attached, so loading the stored value does not fire the listener or write
     * the preference back.
     */
    private void setupItems() {
        if (ComposeBaseApplication.isChannelNine) {
            binding.mainViewFlipper.setDisplayedChild(0);
            // 清空缓存
            binding.clearCacheItemTitle.setText("清空缓存");
            binding.clearCacheContentLayout.setOnClickListener(this);
            refreshReporterName();
            binding.announcerContentLayout.setOnClickListener(this);
            binding.videoSettingLayout.setOnClickListener(this);
            binding.videoSettingItemTitle.setText("视频自动播放");
            binding.privacyItemTitle.setText("隐私条款");
            binding.privacyLayout.setOnClickListener(this);
            binding.thirdInfoListLayout.setOnClickListener(this);
            binding.aboutUsItemTitle.setText("关于我们");
            binding.aboutUsLayout.setOnClickListener(this);
            binding.agreementItemTitle.setText("用户协议");
            binding.agreementLayout.setOnClickListener(this);
            binding.userInfoAgreementItemTitle.setText("个人信息收集清单");
            binding.userInfoAgreementLayout.setOnClickListener(this);
            binding.userInfoAgreementLayout.setVisibility(View.VISIBLE);
            binding.copyrightItemTitle.setText("版权声明");
            binding.copyrightLayout.setOnClickListener(this);
            binding.versionLayout.setOnClickListener(this);
            // Push, agreement and auto-update share one listener class with layout 1, so both
            // layouts write the same preference keys.
            binding.pushSwitchButton.setChecked(SharedPreferencesTools.isPushEnabled());
            binding.pushSwitchButton.setOnCheckedChangeListener(new OnSwitchAIPushChangeListener());
            binding.doAgreementSwitchButton.setChecked(SharedPreferencesTools.getBoolean("privacy_policy_pref_key_v2", false));
            binding.doAgreementSwitchButton.setOnCheckedChangeListener(new OnSwitchAgreementListener());
            binding.labSwitchButton.setChecked(SharedPreferencesTools.isLabEnabled());
            binding.labSwitchButton.setOnCheckedChangeListener(this::onNewFeatureToggled);
            binding.autoUpdateSwitchButton.setChecked(SharedPreferencesTools.isAutoUpdateEnabled());
            binding.autoUpdateSwitchButton.setOnCheckedChangeListener(new OnSwitchBtnChangeListener());
            // The logout row sits outside the flipper children and is handled in both branches. It
            // shows only while a user is logged in.
            binding.loginoutLayout.setVisibility(SharedPreferencesTools.isLogin() ? View.VISIBLE : View.GONE);
            binding.loginoutLayout.setOnClickListener(this);
            binding.floatVideoSwitchButton.setChecked(SharedPreferencesTools.isFloatVideoEnabled());
            binding.floatVideoSwitchButton.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> SharedPreferencesTools.setFloatVideoEnabled(isChecked));

        } else {
            // Layout 1 has a font-size row, and updateFontSizeLabel writes only to that row's
            // label.
            binding.mainViewFlipper.setDisplayedChild(1);
            // 清空缓存
            binding.cloudClearCacheItemTitle.setText("清空缓存");
            binding.cloudClearCacheContentLayout.setOnClickListener(this);
            binding.cloudVersionLayout.setOnClickListener(this);
            binding.cloudFontSizeItemTitle.setText("正文字号");
            binding.cloudFontSizeLayout.setOnClickListener(this);
            binding.cloudVideoSettingLayout.setOnClickListener(this);
            binding.cloudVideoSettingItemTitle.setText("视频自动播放");
            binding.cloudPushSwitchButton.setChecked(SharedPreferencesTools.isPushEnabled());
            binding.cloudPushSwitchButton.setOnCheckedChangeListener(new OnSwitchAIPushChangeListener());
            binding.cloudDoAgreementSwitchButton.setChecked(SharedPreferencesTools.getBoolean("privacy_policy_pref_key_v2", false));
            binding.cloudDoAgreementSwitchButton.setOnCheckedChangeListener(new OnSwitchAgreementListener());
            binding.cloudAutoUpdateSwitchButton.setChecked(SharedPreferencesTools.isAutoUpdateEnabled());
            binding.cloudAutoUpdateSwitchButton.setOnCheckedChangeListener(new OnSwitchBtnChangeListener());
            binding.loginoutLayout.setVisibility(SharedPreferencesTools.isLogin() ? View.VISIBLE : View.GONE);
            binding.loginoutLayout.setOnClickListener(this);

        }
    }

    /**
     * Stores the lab flag and tells the user that a restart is needed. Nothing else on the screen
     * changes.
     */
    private void onNewFeatureToggled(CompoundButton buttonView, boolean isChecked) {
        SharedPreferencesTools.setLabEnabled(isChecked);
        MyToast.INSTANCE.show(this, isChecked ? "已开启，请重启App体验新功能" : "已关闭，请重启App");
    }

    private void init() {
        leftIcon = findViewById(R.id.common_left);
        rightIcon = findViewById(R.id.common_right);
        titleView = findViewById(R.id.common_center);
        titleView.setText("设置");
        // Returning false leaves the long click unconsumed. The dialog it opens appears only when
        // isChannelNine is true.
        titleView.setOnLongClickListener(v -> {
            showLargeScreenDialog();
            return false;
        });

        leftIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);

        leftIcon.setImageResource(R.mipmap.icon_back);
        leftIcon.setOnClickListener(this);
        // The top bar's click listener feeds the hidden tap counter in onClick.
        binding.getRoot().findViewById(R.id.top_bar).setOnClickListener(this);

        pushPrefs = getSharedPreferences("push", MODE_PRIVATE);
        pushPrefs.getBoolean(PUSH_ENABLE_KEY, true);

        // Both refreshes run only after setupItems, because they write to labels in both layouts.
        refreshCacheSize();
        updateFontSizeLabel(SharedPreferencesTools.getFontSizeIndex(this));

        showVersionInfo();

    }


    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags. It returns false if reading the
     * flags throws.
     */
    public boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            debuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }

    /**
     * Asks before deleting caches. The confirm button deletes off the main thread, then refreshes
     * the size label on the UI thread.
     */
    public final void confirmClearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定删除？");
        builder.setMessage("您确定删除所有的缓存吗?");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The wait dialog stays up until the background task posts back and
                        // dismissCustomDialog runs.
                        showCustomDialog(R.string.please_wait);
                        ExecutorService fixedThreadExecutor = Executors.newSingleThreadExecutor();
                        fixedThreadExecutor.execute(() -> {
                            // clearAllCaches runs on the executor's single worker thread, so a
                            // slow delete does not block the UI.
                            AppCacheManager.clearAllCaches(NewSettingActivity.this);
                            // View updates must go back to the main thread. The refreshed size is
                            // read only after the delete has finished.
                            runOnUiThread(() -> {
                                dismissCustomDialog();
                                refreshCacheSize();
                            });
                        });
                        // shutdown lets the queued task finish but accepts no new work, so the
                        // thread ends once the clear is done.
                        fixedThreadExecutor.shutdown();
                        dismissConfirmDialog();
                    }
                });
        builder.setNegativeButton("取消",
                (dialog, which) -> dismissConfirmDialog());
        builder.create();
        // confirmDialog holds the dialog that builder.show() returns, so dismissConfirmDialog can
        // close it.
        confirmDialog = builder.show();
        confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back closes the dialog through dismissConfirmDialog so the field is cleared.
                // Returning false leaves normal key handling in place.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissConfirmDialog();
                }
                return false;
            }
        });
    }

    /**
     * Clears the field only when the dialog is still showing. A dialog that is already dismissed
     * keeps its reference.
     */
    public final void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Both layouts' cache labels are set because only one of them is visible at a time.
     */
    public final void refreshCacheSize() {
        cacheSize = AppCacheManager.getFormattedCacheSize(NewSettingActivity.this);
        binding.settingItemCache.setText(cacheSize);
        binding.cloudSettingItemCache.setText(cacheSize);
    }


    @Override
    public void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows a toast only when auto-update is turned on, but stores the new value in both
     * directions.
     */
    public class OnSwitchBtnChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Toast.makeText(mContext, "开启后将自动下载并安装新版本", Toast.LENGTH_SHORT).show();
            }
            SharedPreferencesTools.setAutoUpdateEnabled(isChecked);
        }
    }

    /**
     * Acts only when the privacy switch is turned off. Turning it on writes nothing here, since
     * the preference is set to true elsewhere.
     */
    public class OnSwitchAgreementListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                XPopup.Builder builder = new XPopup.Builder(mContext);
                PopupInfo popupInfo = builder.popupInfo;
                popupInfo.isDestroyOnDismiss = true;
                popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                // "继续使用" is the cancel button and "撤销" is the confirm button. Cancel sets the
                // switch back to checked, and that change reaches this listener with true, so it
                // does nothing more.
                builder.isViewMode(false);
                builder.asConfirm("温馨提示", "撤销隐私政策，将无法正常使用“" + ComposeBaseApplication.versionName + "客户端”，将会退出APP，需使用要重新打开APP即可，是否确认撤销？",
                                "继续使用", "撤销",
                                () -> {
                                    // isChecked is always false in this branch, so the stored flag
                                    // becomes false. The app then closes its task stack and ends
                                    // the process.
                                    SharedPreferencesTools.putBoolean("privacy_policy_pref_key_v2", isChecked);
                                    finishAffinity();
                                    System.exit(0);
                                }, () -> buttonView.setChecked(true)/*取消*/, false)
                        .show();
            }
        }
    }

    public class OnSwitchAIPushChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharedPreferencesTools.setPushEnabled(isChecked);
        }
    }

    /**
     * Maps indexes 0 to 3 to 小, 标准, 大 and 超大; any other index, such as 5 or -1, falls back to 标准.
     * For example, index 2 sets fontSizeLabel to 大. Only the layout-1 label is written.
     */
    public void updateFontSizeLabel(int index) {

        switch (index) {
            case 0:
                fontSizeLabel = "小";
                break;
            case 1:
                fontSizeLabel = "标准";
                break;

            case 2:
                fontSizeLabel = "大";
                break;
            case 3:
                fontSizeLabel = "超大";
                break;
            default:
                fontSizeLabel = "标准";
                break;
        }

        binding.cloudFontSizeItemContent.setText(fontSizeLabel);
    }

    /**
     * Builds the agreement URL from the string resource and R.string.appid with UrlBuilder, then
     * passes it with its page title to sendEvent on the SPIInstance service. The privacy,
     * personal-information and third-party methods follow the same pattern.
     */
    public final void openUserAgreement() {
        SPIInstance.INSTANCE.getUmeng().sendEvent(ComposeBaseApplication.instance,
                UrlBuilder.build(getResources(), R.string.appid, new StringBuilder().append(getString(R.string.xhn_user_agreement_url))),
                "用户协议");
    }

    public final void openPrivacyPolicy() {
        SPIInstance.INSTANCE.getUmeng().sendEvent(ComposeBaseApplication.instance,
                UrlBuilder.build(getResources(), R.string.appid, new StringBuilder().append(getString(R.string.xhn_privacy_policy))),
                "隐私政策");
    }

    public final void openUserInfoAgreement() {
        SPIInstance.INSTANCE.getUmeng().sendEvent(ComposeBaseApplication.instance,
                UrlBuilder.build(getResources(), R.string.appid, new StringBuilder().append(getString(R.string.xhn_user_info_agreement_url))),
                "个人信息收集清单");
    }

    /**
     * Registers a listener that re-reads the voice list whenever the speech service reports a
     * change. If the service cannot be loaded, the click does nothing.
     */
    public final void select_reporter() {
        ISpeechTtsToolsService speechTtsTools = VocServiceLoader.load(ISpeechTtsToolsService.class);
        if (speechTtsTools != null) {
            speechTtsTools.registerListener((voices, reporterUrl) -> refreshReporterName());
        }
    }

    public final void refreshReporterName() {
        String[] voices = VocServiceLoader.load(ISpeechTtsToolsService.class).getVoices();
        // Name after the first "-" check is cut at the first "—" (em dash). A value with "-" but
        // no "—" is shown whole. voices must hold at least one
        // element.
        String reporterName = "新闻播报员" + (TextUtils.isEmpty(voices[0]) ? "" : "：" + (!voices[0].contains("-") || !voices[0].contains("—") ? voices[0] : voices[0].substring(0, voices[0].indexOf("—"))));
        binding.announcerItemTitle.setText(reporterName);
    }

    /**
     * Starts an update check with different flags from the one in showVersionInfo. The monitor
     * event is recorded even when updateService is null.
     */
    public final void check_update() {
        if (updateService != null) updateService.startAppUpdate(this, SharedPreferencesTools.getAutoUpdate(), false, true, true);
        SPIInstance.getMonitor().trackEvent("activity_personal_center_update", null);
    }

    public void openFontSizeSetting() {
        Intent intent = new Intent(this, SettingFontSizeActivity.class);
        startActivity(intent);
    }

    /**
     * Each row that exists in both layouts is matched by both its ids, so both layouts trigger the
     * same action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear_cache_content_layout || id == R.id.cloud_clear_cache_content_layout) {
            confirmClearCache();
            SPIInstance.getMonitor().trackEvent("activity_setting_cleancache", null);

        } else if (id == R.id.common_left) {
            onBackPressed();

        } else if (id == R.id.privacy_layout) {
            openPrivacyPolicy();

        } else if (id == R.id.agreement_layout) {
            openUserAgreement();

        } else if (id == R.id.user_info_agreement_layout) {
            openUserInfoAgreement();

        } else if (id == R.id.copyright_layout) {
            openCopyright();

        } else if (id == R.id.third_info_list_layout) {
            openThirdPartyInfo();

        } else if (id == R.id.about_us_layout) {
            openAboutPage();

        } else if (id == R.id.announcer_content_layout) {
            select_reporter();
            SPIInstance.getMonitor().trackEvent("personal_center_set_select_reporter", null);

        } else if (id == R.id.version_layout || id == R.id.cloud_version_layout) {
            check_update();

        } else if (id == R.id.video_setting_layout || id == R.id.cloud_video_setting_layout) {
            Intent intent = new Intent(this, AutoPlaySettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.cloud_font_size_layout) {
            openFontSizeSetting();

        } else if (id == R.id.loginout_layout) {
            logout();

        } else if (id == R.id.top_bar) {
            // Taps 11 to 15 each show the running count. On tap 15 the environment screen opens
            // directly on a debuggable build; otherwise a password popup opens it only when the
            // typed text matches the literal. The counter then resets, so another 15 taps are
            // needed.
            tapCount++;
            if (tapCount > 10) {
                MyToast.INSTANCE.show(mContext, "点击次数:" + tapCount);
            }
            if (tapCount == 15) {
                if (!isDebuggable(mContext)) {
                    XPopup.Builder builder = new XPopup.Builder(mContext);
                    PopupInfo popupInfo = builder.popupInfo;
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                    popupInfo.autoOpenSoftInput = Boolean.TRUE;
                    builder.isViewMode(true);
                    builder.asInputConfirm("请输入密码", null, null, "密码",
                                    passwd -> {
                                        if ("DEBUG_PASSWORD".equals(passwd)) {
                                            startActivity(new Intent(mContext, EnvironmentActivity.class));
                                        }
                                    }, null, 0)
                            .show();
                } else {
                    startActivity(new Intent(mContext, EnvironmentActivity.class));
                }
                // The reset happens in both branches, before the popup's result is known.
                tapCount = 0;
            }
        }

    }

    /**
     * Runs an update check with all three trailing flags false, then shows "当前版本 V" + channelName
     * + " (" + versionCode + ")" in both layouts.
     */
    public final void showVersionInfo() {
        if (updateService != null) updateService.startAppUpdate(this, SharedPreferencesTools.getAutoUpdate(), false, false, false);
        versionText = "当前版本 V" + ComposeBaseApplication.channelName + " (" + ComposeBaseApplication.versionCode + ")";
        binding.versionItemTitle.setText(versionText);
        binding.cloudVersionItemTitle.setText(versionText);
    }


    /**
     * The logout itself is left to LoginUtil, and the monitor records the event afterwards.
     */
    public final void logout() {
        LoginUtil.logout(this);
        SPIInstance.getMonitor().trackEvent("personal_center_loginout", null);
    }

    /**
     * Delivered by RxBus while the activity is registered, so a font size picked elsewhere updates
     * the label on this screen.
     */
    @Subscribe
    public void onWordSizeEvent(WordSizeEvent event) {
        int sizeIndex = event.wordSize;
        updateFontSizeLabel(sizeIndex);
    }

    /**
     * Both the error and the result callbacks call performLogout, so local login state is cleared
     * whatever the server replies.
     */
    public MvvmNetworkObserver<UserLoginOutPackage> logoutObserver = new MvvmNetworkObserver<UserLoginOutPackage>() {
        @Override
        public void onError(ResponseThrowable ex) {
            performLogout();
        }

        @Override
        public void onResult(UserLoginOutPackage success, boolean isHttpSuccess) {
            performLogout();
        }

        public void performLogout() {
            // Stored state is cleared before the events are posted, so subscribers that react to
            // LoginEvent(false) already see the user as logged out.
            LoginUtil.clearLoginState();
            SharedPreferencesTools.clearLoginInfo(NewSettingActivity.this);
            RxBus.getDefault().post(new LoginEvent(false));
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            binding.loginoutLayout.setVisibility(View.GONE);
            SPIInstance.getMonitor().trackEvent("activity_setting_outlogin", null);
            MyToast.INSTANCE.show("退出登录...");
        }
    };

    public final void openThirdPartyInfo() {
        SPIInstance.INSTANCE.getUmeng().sendEvent(ComposeBaseApplication.instance,
                UrlBuilder.build(getResources(), R.string.appid, new StringBuilder().append(getString(R.string.xhn_third_info_list_url))),
                "第三方信息共享清单");
    }

    /**
     * Unlike the other pages, the about URL is taken straight from a string resource with no appid
     * added.
     */
    public final void openAboutPage() {
        SPIInstance.INSTANCE.getUmeng().sendEvent(ComposeBaseApplication.instance, getString(R.string.about_url), "关于示例新闻");
    }

    public final void openCopyright() {
        SPIInstance.INSTANCE.getUmeng().sendEvent(ComposeBaseApplication.instance, "https://m.news.example/copyright.html", "版权声明");
    }


    /**
     * Only acts when isChannelNine is true. Confirm stores true and cancel stores false, while
     * "下次再说" only closes the dialog and leaves the stored value unchanged.
     */
    public final void showLargeScreenDialog() {
        if (ComposeBaseApplication.isChannelNine) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setMessage("是否开启大屏模式?")
                    .setTitle("设置")
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        SharedPreferencesTools.setLargeScreenEnabled(true);
                    })
                    .setNeutralButton("下次再说", (dialogInterface, i) -> SafeDialogOper.safeDismissDialog((Dialog) dialogInterface))
                    .setNegativeButton("取消", (dialogInterface, i) -> SharedPreferencesTools.setLargeScreenEnabled(false));
            // Not cancelable, so back or an outside touch cannot close it; one of the three
            // buttons must be pressed.
            builder.setCancelable(false);
            builder.show();
        }
    }

}
