/*
 * Builds the settings screen and picks one of two ViewFlipper pages based on
 * BaseApplication.sIsXinhunan. Each row's click goes to onClick, which starts cache clearing,
 * opens web pages through ARouter, checks for updates, or opens font size or announcer choice.
 * onCreate must call setContentView before init and setupLayoutForMode, because both look up
 * views. The activity stays registered with RxBus until onDestroy, so a WordSizeEvent refreshes
 * the font size label. Cache clearing runs on a worker thread and reports back through mHandler,
 * which updates both cache labels on the main thread.
 */
package cn.com.elrotor.loginutil.setting

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.com.elrotor.loginutil.R
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.config.Global
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.util.DataCleanManager
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.SafeDialogOper
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService
import cn.com.elrotor.mobile.common.router.speech.TtsVoicerChangedEvent
import cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService
import cn.com.elrotor.mobile.common.rxbusevent.AudioStopEvent
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity
import cn.com.elrotor.mobile.wxhn.statistical.Monitor

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kyleduo.switchbutton.SwitchButton
import com.tencent.smtt.sdk.QbSdk

@Route(path = "/user/setting")
class SettingActivityV2 : BaseSlideBackActivity(), View.OnClickListener {

    /**
     * Set in init from the route service. checkForUpdate and updateVersionText use it with !!, so
     * they throw if no service is registered at that path.
     */
    private var updateAppService: UpdateAppService? = null
    /**
     * Counts taps on the top bar across the activity's life. It goes back to 0 only when it
     * reaches 15.
     */
    private var topBarClickCount: Int = 0
    private var leftImage: ImageView? = null
    private var rightButton: ImageButton? = null
    private var titleView: TextView? = null

    private var pushSharedPreferences: SharedPreferences? = null
    private var version: String? = null
    private var confirmDialog: Dialog? = null
    /**
     * Last size text from DataCleanManager. The same value is written to the labels of both pages.
     */
    private var cacheSize = ""
    private var textSizeString = ""
    /**
     * Key read from the "push" preferences file in init. It defaults to true when the key is
     * absent.
     */
    private val mPushPrefKey: String = "is_push_enable_v2"
    fun getPushEnableKey() = mPushPrefKey

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            dismissCustomDialog()
            when (msg.what) {
                1 -> updateCacheSize()
                -1, -99 -> MyToast.show("清除缓存失败！")
            }
        }
    }

    // 显示当前的文字大小设置
    private fun updateTextSizeString(mode: Int) {
        // Maps the stored mode to a label. Any value that isn't one of the three Global constants
        // shows "标准". For example, a mode equal to Global.SEEKBAR_SUPER_MAX shows "超大".
        textSizeString = when (mode) {
            Global.SEEKBAR_MIN -> "小"
            Global.SEEKBAR_MAX -> "大"
            Global.SEEKBAR_SUPER_MAX -> "超大"
            else -> "标准"
        }
        // This label belongs to the cloud page, but it is written in both modes.
        findViewById<TextView>(R.id.cloud_font_size_item_content).text = textSizeString
    }

    private fun updateCacheSize() {
        // Computes the size on the calling thread. From mHandler that is the main thread, after
        // cleaning has finished.
        cacheSize = DataCleanManager.getCacheSize(this)
        findViewById<TextView>(R.id.setting_item_cache).text = cacheSize
        findViewById<TextView>(R.id.cloud_setting_item_cache).text = cacheSize
    }

    /**
     * 弹出对话框，确定是否删除缓存文件
     */
    private fun showClearCacheDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("确定删除？")
        builder.setMessage("您确定删除所有的缓存吗?")
        // Shows the wait dialog and clears the WebView cache. It then deletes app data on a new
        // thread, which posts message 1 when done so mHandler closes the wait dialog and recounts
        // the cache.
        builder.setPositiveButton("确定") { _, _ ->
            showCustomDialog(R.string.please_wait)
            QbSdk.clearAllWebViewCache(BaseApplication.INSTANCE, true)
            Thread {
                DataCleanManager.cleanApplicationData(this@SettingActivityV2)
                mHandler.sendEmptyMessage(1)
            }.start()
            // Runs right after the thread starts, without waiting for it, so the confirm dialog
            // closes while the wait dialog stays up.
            dismissConfirmDialog()
        }
        builder.setNegativeButton("取消") { _, _ -> dismissConfirmDialog() }
        builder.create()
        // show() builds and displays the dialog. The result is kept so dismissConfirmDialog can
        // close it later.
        confirmDialog = builder.show()
        // Back dismisses the dialog and clears the reference. Returning false leaves the key
        // unconsumed, so the dialog's own back handling still runs.
        confirmDialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissConfirmDialog()
            }
            false
        }
    }

    // 关闭dialog
    private fun dismissConfirmDialog() {
        // The reference is cleared only if the dialog is showing. A dialog that was already hidden
        // keeps its reference until the next showClearCacheDialog replaces it.
        confirmDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
                confirmDialog = null
            }
        }
    }

    /**
     * 检查权限
     */
    private fun checkStoragePermission() {
        // The cache size is filled in at start only when write permission is already granted.
        // Otherwise the labels keep their layout text.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            updateCacheSize()
        }
    }

    private fun requestStorageOrClearCache() {
        // Without the permission, this tap only asks for it with request code 100 and does not
        // open the clear dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
        } else {
            Log.d("NewSettingActivity_TAG", "requestMyPermissions: 有写SD权限")
            showClearCacheDialog()
        }
    }

    /**
     * Page 0 is used when sIsXinhunan is set and page 1 otherwise. Each branch sets titles and
     * listeners only on its own page's ids, so onClick receives ids from one page only.
     */
    fun setupLayoutForMode() {
        if (BaseApplication.sIsXinhunan) {
            findViewById<ViewFlipper>(R.id.main_vf).displayedChild = 0
            findViewById<LinearLayout>(R.id.clear_cache_content_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.clear_cache_item_title).text = "清空缓存"
            updateAnnouncerName()
            findViewById<LinearLayout>(R.id.announcer_content_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.video_setting_item_title).text = "视频自动播放"
            findViewById<LinearLayout>(R.id.video_setting_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.privacy_item_title).text = "隐私条款"
            findViewById<LinearLayout>(R.id.privacy_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.about_us_item_title).text = "关于我们"
            findViewById<LinearLayout>(R.id.about_us_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.agreement_item_title).text = "用户协议"
            findViewById<LinearLayout>(R.id.agreement_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.copyright_item_title).text = "版权声明"
            findViewById<LinearLayout>(R.id.copyright_layout).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.version_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.push_item_title).text = "消息推送"
            findViewById<LinearLayout>(R.id.push_layout).setOnClickListener(this)
            // Same order as the cloud branch: the stored value is applied first, then the listener
            // saves later toggles through OnSwitchAIPushChangeListener.
            findViewById<SwitchButton>(R.id.push_switch_btn).isChecked = SharedPreferencesTools.getAIPush()
            findViewById<SwitchButton>(R.id.push_switch_btn).setOnCheckedChangeListener(OnSwitchAIPushChangeListener())
            findViewById<SwitchButton>(R.id.auto_update_switch_btn).isChecked = SharedPreferencesTools.getAutoUpdate()
            findViewById<SwitchButton>(R.id.auto_update_switch_btn).setOnCheckedChangeListener { _, isChecked -> SharedPreferencesTools.setAutoUpdate(isChecked) }
        } else {
            findViewById<ViewFlipper>(R.id.main_vf).displayedChild = 1
            findViewById<TextView>(R.id.cloud_clear_cache_item_title).text = "清空缓存"
            findViewById<LinearLayout>(R.id.cloud_clear_cache_content_layout).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.cloud_version_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.cloud_font_size_item_title).text = "正文字号"
            findViewById<LinearLayout>(R.id.cloud_font_size_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.cloud_video_setting_item_title).text = "视频自动播放"
            findViewById<LinearLayout>(R.id.cloud_video_setting_layout).setOnClickListener(this)
            findViewById<SwitchButton>(R.id.cloud_push_switch_btn).isChecked = SharedPreferencesTools.getAIPush()
            // The listener is set after the checked state, so restoring the stored value writes
            // nothing back; each toggle afterwards saves the preference.
            findViewById<SwitchButton>(R.id.cloud_push_switch_btn).setOnCheckedChangeListener(OnSwitchAIPushChangeListener())
            findViewById<SwitchButton>(R.id.cloud_auto_update_switch_btn).isChecked = SharedPreferencesTools.getAutoUpdate()
            findViewById<SwitchButton>(R.id.cloud_auto_update_switch_btn).setOnCheckedChangeListener { _, isChecked -> SharedPreferencesTools.setAutoUpdate(isChecked) }
        }
    }

    /**
     * This method, openPrivacyPolicy, openAbout and openUserAgreement all open the same web route.
     * They differ only in the url and title extras.
     */
    private fun openCopyright() {
        ARouter.getInstance()
            .build("/social_sdk_library/web")
            .withBoolean("bAnim", true)
            .withString("url", "http://m.news.example/app/copyright.html")
            .withString("title", "版权声明")
            .navigation()
    }

    private fun openPrivacyPolicy() {
        ARouter.getInstance()
            .build("/social_sdk_library/web")
            .withBoolean("bAnim", true)
            .withString("url", BaseApplication.INSTANCE.resources.getString(R.string.xhn_privacy_policy))
            .withString("title", "隐私政策")
            .navigation()
    }

    /**
     * v!! throws if called with a null view. Paired ids let rows from both pages share one branch.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // The monitor event is recorded on every tap, whether or not the permission request or
            // dialog follows.
            R.id.clear_cache_content_layout, R.id.cloud_clear_cache_content_layout -> {
                requestStorageOrClearCache()
                Monitor.getInstance().onEvent("activity_setting_cleancache")
            }

            R.id.video_setting_layout, R.id.cloud_video_setting_layout -> {
                startActivity(Intent(this, AutoPlaySettingActivity::class.java))
            }

            R.id.announcer_content_layout -> {
                chooseAnnouncer()
                Monitor.getInstance().onEvent("personal_center_set_select_reporter")
            }

            R.id.privacy_layout -> {
                openPrivacyPolicy()
            }

            R.id.agreement_layout -> {
                openUserAgreement()
            }

            R.id.copyright_layout -> {
                openCopyright()
            }

            R.id.about_us_layout -> {
                openAbout()
            }

            R.id.version_layout, R.id.cloud_version_layout -> {
                checkForUpdate()
            }

            R.id.cloud_font_size_layout -> {
                openFontSizeSettings()
            }

            // common_left is the back icon set up in init.
            R.id.common_left -> this.onBackPressed()

            // 连续点击标题栏15次进入环境切换页面
            R.id.top_bar -> {
                // For example, taps 11 to 14 each toast the count. Tap 15 toasts "点击次数:15", opens
                // EnvironmentActivity and resets the count, so the next 15 taps do the same again.
                topBarClickCount++;
                if (topBarClickCount > 10) {
                    MyToast.show(mContext, "点击次数:" + topBarClickCount)
                }
                if (topBarClickCount == 15) {
                    startActivity(Intent(this, EnvironmentActivity::class.java))
                    topBarClickCount = 0;
                }
            }
        }
    }

    private fun openAbout() {
        ARouter.getInstance()
            .build("/social_sdk_library/web")
            .withBoolean("bAnim", true)
            .withString("url", getString(R.string.about_url))
            .withString("title", "关于新湖南")
            .navigation()
    }

    private fun openUserAgreement() {
        ARouter.getInstance()
            .build("/social_sdk_library/web")
            .withBoolean("bAnim", true)
            .withString("url", BaseApplication.INSTANCE.resources.getString(R.string.xhn_user_agreement_url))
            .withString("title", "用户协议")
            .navigation()
    }

    private fun openFontSizeSettings() {

        startActivity(Intent(this, SettingFontSizeActivity::class.java))
        // Applied right after startActivity so the new screen slides in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
        Monitor.getInstance().onEvent("personal_center_wordsize ")
    }

    /**
     * Does nothing unless sIsXinhunan is set. Confirm stores true, cancel stores false, and the
     * neutral button closes the dialog without writing. setCancelable(false) stops back or outside
     * taps from closing it, so one of the three buttons must be chosen.
     */
    private fun showBigScreenModeDialog() {
        if (BaseApplication.sIsXinhunan) {
            AlertDialog.Builder(mContext)
                .setMessage("是否开启大屏模式?")
                .setTitle("设置")
                .setPositiveButton("确定") { _, _ ->
                    SharedPreferencesTools.setXhnBigScreenModeEnable(true)
                }
                .setNeutralButton("下次再说") { dialog, _ ->
                    SafeDialogOper.safeDismissDialog(dialog as Dialog)
                }
                .setNegativeButton("取消") { _, _ ->
                    SharedPreferencesTools.setXhnBigScreenModeEnable(false)
                }.apply {
                    setCancelable(false)
                }
                .show()
        }
    }

    private fun checkForUpdate() {
        // Same call as in updateVersionText, but with the last two flags true. It runs when the
        // user taps the version row.
        updateAppService!!.checkUpdate(this,Global.isMustUpdate, false, true,true)
        Monitor.getInstance().onEvent("activity_personal_center_update")
    }

    private fun updateVersionText() {
        // Runs once from init, with the last two flags false.
        updateAppService!!.checkUpdate(this,Global.isMustUpdate, false, false,false)
        // For example, version "1.2.3" with code 45 gives "当前版本 V1.2.3(45)". The text goes to both
        // pages' version labels.
        version = "当前版本 V${Tools.getVersion()}(${Tools.getVersionCode()})"
        findViewById<TextView>(R.id.version_item_title).text = version
        findViewById<TextView>(R.id.cloud_version_item_title).text = version
    }


    private fun updateAnnouncerName() {
        // This requires the speech service to be registered, because !! throws if provide returns
        // null. getVoicerNames' result is indexed as [0] and [1]. Element 0 must contain "—": indexOf
        // returns -1 without it, and substring(0, -1) throws. For example, "A—B" displays as "A".
        RouteServiceManager.provide(ISpeechTtsToolsService::class.java, "/speech/speechservice")!!.run {
            getVoicerNames(this@SettingActivityV2).apply {
                // Element 1 is posted on the bus so subscribers learn the current voicer. This
                // happens each time the name is refreshed, including at setup.
                RxBus.getDefault().post(TtsVoicerChangedEvent(this[1]))
                findViewById<TextView>(R.id.announcer_item_title).text =
                    "新闻播报员：${this[0].substring(0, this[0].indexOf("—"))}"
            }
        }

    }

    private fun chooseAnnouncer() {
        // Posted first so any playing audio stops before TTS is initialised. Unlike
        // updateAnnouncerName, the safe call here does nothing when the speech service is missing.
        RxBus.getDefault().post(AudioStopEvent())
        RouteServiceManager.provide(ISpeechTtsToolsService::class.java, "/speech/speechservice")
            ?.initTts(this) { _, _ ->
                updateAnnouncerName()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_setting_activity)
        // Registered before init, so a WordSizeEvent posted while the screen is set up can already
        // reach onWordSizeEvent.
        RxBus.getDefault().register(this)
        init()
        setupLayoutForMode()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the bus stops delivering events to a destroyed
        // activity.
        RxBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun init() {
        // provide may return null. The later !! uses in checkForUpdate and updateVersionText
        // depend on it not being null.
        updateAppService = RouteServiceManager.provide(UpdateAppService::class.java,"/app_update/application")
        leftImage = findViewById(R.id.common_left)
        rightButton = findViewById(R.id.common_right)
        titleView = findViewById(R.id.common_center)
        titleView!!.text = "设置"
        // A tap on the title opens the big-screen dialog, which only appears when sIsXinhunan is
        // set.
        titleView!!.setOnClickListener {
            showBigScreenModeDialog()
        }
        leftImage!!.visibility = View.VISIBLE
        rightButton!!.visibility = View.INVISIBLE
        leftImage!!.setImageResource(R.mipmap.icon_back)
        leftImage!!.setOnClickListener(this)
        // Top bar taps feed the counter in onClick.
        findViewById<View>(R.id.top_bar).setOnClickListener(this)
        pushSharedPreferences = getSharedPreferences("push", MODE_PRIVATE)
        // Reads the push flag with a default of true. The returned value is not stored.
        pushSharedPreferences!!.getBoolean(mPushPrefKey, true)
        checkStoragePermission()
        // The font size label is filled once here and later only by onWordSizeEvent.
        updateTextSizeString(SharedPreferencesTools.getTextSize(this@SettingActivityV2))
        updateVersionText()
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity. One new
     * instance is attached to each page's push switch.
     */
    class OnSwitchAIPushChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
            SharedPreferencesTools.setAIPush(isChecked)
        }
    }

    /**
     * Receives WordSizeEvent from RxBus while the activity is registered, between onCreate and
     * onDestroy. It maps the new size to its label in the same way as at startup.
     */
    @Subscribe
    fun onWordSizeEvent(wordSizeEvent: WordSizeEvent) {
        updateTextSizeString(wordSizeEvent.wordSize)
    }

}
