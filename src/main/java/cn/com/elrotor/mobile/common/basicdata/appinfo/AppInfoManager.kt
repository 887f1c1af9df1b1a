/*
 * Keeps the app's remote configuration in a process-wide singleton. Each time the app enters the
 * foreground it resets the lottery flag, cancels any queued popup and refreshes. A received bean,
 * or the cached JSON after an error, goes through applyBean. applyBean updates Compose-observable
 * points, lottery and news-popup state, stores the data bean and checks the privacy policy
 * version. A newer privacy version queues one popup, posted to the main looper and shown over the
 * current foreground activity after a one-second delay.
 */
package cn.com.elrotor.mobile.common.basicdata.appinfo

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.UserPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.BenPopupView
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import com.lxj.xpopup.XPopup

object AppInfoManager : MvvmBaseModel<AppInfoBean, AppInfoBean>(
    cacheKey = "app_info_pref_key",
    autoLoad = false
), ForegroundListener {
    const val TAG = "AppInfoManager"
    const val POPUP_DELAY_MILLIS = 1_000L

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the single delayed popup task still waiting to run, so it can be removed before
     * another is posted; null when none is pending.
     */
    private var pendingPopupTask: Runnable? = null

    private val pointsEnabled = mutableStateOf(false)
    private val lotteryPopShown = mutableStateOf(false)
    private val newsPopInfo = mutableStateOf<AppInfoBean.NewsPopInfo?>(null)

    /**
     * Replaced on every applied bean, and becomes empty when the bean or its data is null.
     */
    var pointsUrl: String = ""
        private set

    private var dataBean: AppInfoBean.DataBean = AppInfoBean.DataBean()

    val data: AppInfoBean.DataBean get() = dataBean

    val umengEventId: String get() = dataBean.umengEventId.orEmpty()

    init {
        // 注册前后台切换监听
        ForegroundManager.addListener(this)
    }

    @JvmStatic
    fun getInstance(): AppInfoManager = this

    /**
     * 进入前台时，重置 lotteryPopShown、取消 pending 的延迟弹窗任务并刷新应用信息。
     */
    override fun onEnterForeground() {
        lotteryPopShown.value = false
        // Cancelling before the refresh stops a popup queued earlier from firing alongside one the
        // fresh response may queue.
        cancelPendingPopup()
        onAppResumed()
    }

    fun onAppResumed() {
        refresh()
    }

    override fun onError(throwable: ResponseThrowable?) {
        // 失败时从缓存兜底
        throwable?.message
        // Falls back to the last saved JSON; an empty cache or unparsable JSON leaves the current
        // state unchanged.
        loadFromCache()
    }

    override fun onResult(bean: AppInfoBean?, isSaveData: Boolean) {
        applyBean(bean, isSaveData)
    }

    private fun loadFromCache() {
        val cachedJson = getFromPreferences(cacheKey)
        if (cachedJson.isNullOrEmpty()) return

        // runCatching turns malformed cached text into null instead of an exception.
        val parsed = runCatching {
            GsonUtils.fromJson(cachedJson, AppInfoBean::class.java)
        }

        val cachedBean = parsed.getOrNull()
        if (cachedBean != null) {
            applyBean(cachedBean, isSaveData = true)
        }
    }

    private fun applyBean(bean: AppInfoBean?, isSaveData: Boolean) {
        updatePointsFlag(bean)
        pointsUrl = bean?.data?.pointsUrl.orEmpty()
        // With a null bean or data, dataBean, the news popup and the privacy check keep their
        // previous values, but points, pointsUrl and lotteryPopShown are still reset to off or
        // empty.
        bean?.data?.let { data ->
            dataBean = data
            setNewsPopInfo(data.newsPopInfo)
            applyPrivacyVersion(data.privacyPolicyVersion)
        }
        lotteryPopShown.value = bean?.data?.lotteryPopInfo != null
        postResult(bean, null, isSaveData)
    }

    private fun updatePointsFlag(bean: AppInfoBean?) {
        // Only an isPoints value of exactly 1 enables points, and then every applied bean
        // refreshes the points config, user points and today's sign-in data.
        pointsEnabled.value = bean?.data?.isPoints == 1
        if (pointsEnabled.value) {
            // 刷新积分相关数据
            AppPointsInfo.getInstance().refresh()
            UserPointsInfo.refresh()
            TodaySign.getInstance().refresh()
        }
    }
    override fun canRunTask() = false

    override suspend fun fetchData() {
        // 特定设备上不请求
        if (Tools.isRockchipDevice()) return
        // The base parameters are extended in place with app id, oauth token and device id; a
        // missing application instance sends an empty app id.
        val params = TuiGuangApi.getBaseParams() as HashMap<String, String>
        params["appid"] = ComposeBaseApplication.instance?.appId ?: ""
        params["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
        params["device_id"] = Tools.getDeviceId()
        TuiGuangApi.getService(UserGrowApiInterface::class.java).getAppInfo("v2",params)
            .subscribe(
                BaseObserver(
                    null,
                    this@AppInfoManager
                )
            )
    }
    val isPointsEnabled: Boolean
        get() = pointsEnabled.value

    val pointsEnabledState: MutableState<Boolean>
        get() = pointsEnabled

    val lotteryPopShownState: MutableState<Boolean>
        get() = lotteryPopShown

    val lotteryPopInfo: AppInfoBean.NewsPopInfo?
        get() = newsPopInfo.value

    /**
     * 按当前隐私协议版本刷新本地记录并决定是否需要触发弹窗。
     *
     * - 首次启动：直接记录接口返回的版本号。
     * - 版本号升级：计划延迟弹窗。
     */
    private fun applyPrivacyVersion(privacyVersion: Int) {
        // On first launch the server's version is only recorded and the flag cleared, so no popup
        // appears.
        if (SharedPreferencesTools.isFirstLaunch()) {
            SharedPreferencesTools.setPrivacyVersion(privacyVersion)
            SharedPreferencesTools.setFirstLaunch(false)
            return
        }
        if (privacyVersion <= 0) return

        val localVersion = SharedPreferencesTools.getPrivacyVersion()
        // With a stored version of 3, a server version of 4 queues the popup and 3 does not.
        if (privacyVersion > localVersion) {
            schedulePopup(privacyVersion)
        }
    }

    private fun schedulePopup(version: Int) {
        // Cancelling first keeps at most one popup task queued however many beans arrive.
        cancelPendingPopup()
        val task = Runnable { showPopupDelayed(version) }
        mainHandler.postDelayed(task, POPUP_DELAY_MILLIS)
        pendingPopupTask = task
    }

    private fun cancelPendingPopup() {
        pendingPopupTask?.let {
            mainHandler.removeCallbacks(it)
            pendingPopupTask = null
        }
    }

    private fun showPopupDelayed(version: Int) {
        showBenPopup(version)
        pendingPopupTask = null
    }

    private fun showBenPopup(version: Int) {
        // With no live foreground activity the popup is dropped, not retried.
        val activity = ForegroundManager.getCurrentActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // Any failure while building or showing the popup is swallowed.
        runCatching {
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(BenPopupView(activity, version))
                .show()
        }

    }
    private fun setNewsPopInfo(newsPopInfo: AppInfoBean.NewsPopInfo?) {
        this@AppInfoManager.newsPopInfo.value = newsPopInfo
    }

}
