/*
 * Counts daily audio or video play time toward a points reward and shows the progress in a
 * floating dialog. startPlayTimeTracking fetches the points rule through PointsApiUtil and shows
 * the dialog only after that call succeeds. Each accepted checkPlayTime call adds one unit to a
 * SharedPreferences counter keyed by type and date. When the counter reaches nextInterval, it
 * submits nextType, records the finish time and resets the counter. The fields requesting,
 * retryCount, pointsDone, pointsData and viewRef are shared between the request callbacks and the
 * checks.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.utils.TopEndGlobalDialogManager
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.api.beans.PointsResponseData
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance

import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("StaticFieldLeak")
@StabilityInferred(parameters = 0)
abstract class BasePlayTimePoints() {
    val tag = "PlayTime"
    var playType = ""
    val prefKey = "play_time_pref_key"
    var lastDate = "" // 记录的播放日期
    var lastCheckTime = 0L // 上次检查时间戳
    /**
     * Only retries set this value. requestPoints uses it to lift the five-retry cap after five
     * minutes.
     */
    var lastRequestTime = 0L // 上次尝试请求时间戳
    val finishTimePrefKey = "last_phase_finish_time_pref"
    var activityName = ""
    var retryCount = 0 // 当前重试次数
    /**
     * Only failure code 80001 sets this to true, and startPlayTimeTracking clears it again.
     */
    var pointsDone = false // 积分是否已完成
    var requesting = false // 是否正在请求积分
    var pointsData: PointsResponseData? = null
    /**
     * A non-null value means the dialog was shown and not yet dismissed, and dismissDialog uses it
     * as that flag.
     */
    private var viewRef: SoftReference<View>? = null

    private val progressListener = object : CircleProgressBar.OnProgressCompleteListener {
        override fun onPlayComplete() {
        }

        override fun shouldShowPoints(): Boolean {
            return true
        }

        override fun onPlayStart() {
        }
    }

    init {
        // Starts as today's date so that checkPlayTime can detect when the day changes.
        lastDate = getTodayDate()
    }

    open fun startPlayTimeTracking(context: Context) {
        pointsDone = false
        // No new request is sent while one is in flight or while the task is disabled for this
        // playType.
        if (!requesting && AppPointsInfo.isPointsTaskEnabled(playType)) {
            requestPoints(type = "0") { showPlayTimeDialog(context) }
        }
    }

    /*显示积分弹窗*/
    private fun showPlayTimeDialog(context: Context) {
        this@BasePlayTimePoints.showDialog(context)
    }


    private fun showDialog(context: Context) {
        // Stores the activity's toString so that checkPlayTime can tell when the user has switched
        // activities.
        activityName = ForegroundManager.getCurrentActivity().toString()
        // 获取自定义视图的View对象
        val customView = LayoutInflater.from(context).inflate(
            R.layout.audio_video_play_time_dialog, null
        )

        // 初始化 viewRef
        viewRef = SoftReference(customView)

        // 获取 circleProgressBar 并设置参数
        val circleProgressBar: CircleProgressBar =
            customView.findViewById(R.id.circleProgressBar)
        val gifImageView: ImageView = customView.findViewById(R.id.gifImageView)
        val scoreTextView: TextView = customView.findViewById(R.id.scoreTextView)
        circleProgressBar.bindViews(gifImageView, scoreTextView)
        circleProgressBar.setOnProgressCompleteListener(progressListener)
        customView.findViewById<TextView>(R.id.text).setOnClickListener { onViewClick(it) }

        // 设置背景图标、大小和图标大小
        val backgroundIconSize =
            context.resources.getDimensionPixelSize(R.dimen.x20)
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.x20)
        circleProgressBar.setBitmapFromResource(
            R.drawable.jinbi,
            backgroundIconSize,
            iconSize
        )
        // 弹窗
        val dialog = TopEndGlobalDialogManager.getInstance()!!
        dialog.show(context, customView, 300f) {
            // The analytics event is sent only when an event id is configured.
            if (AppInfoManager.umengEventId.length > 0) {
                SPIInstance.umeng.onEvent(ComposeBaseApplication.instance, AppInfoManager.umengEventId)
            }
        }

        // This runs while requesting is still true, because onPointsReceived clears the flag only
        // after its callback returns, so this first check cannot start another request.
        checkPlayTime()
    }

    private fun onViewClick(view: View) {

    }


    @SuppressLint("SetTextI18n")
    fun updateDialogProgress(data: PointsResponseData) {
        viewRef?.get()?.findViewById<CircleProgressBar>(R.id.circleProgressBar)
            ?.setProgress(getStoredPlayTime().toFloat() / data.pointsRule.audioVideoPlayTime.nextInterval.toFloat() * 100)
        viewRef?.get()?.findViewById<TextView>(R.id.text)?.visibility = View.VISIBLE
        viewRef?.get()?.findViewById<TextView>(R.id.text)
            ?.setText(data.pointsRule.audioVideoPlayTime.nextPoints.toString() + AppPointsInfo.getPointsUnit())
    }

    fun checkPlayTime() {
        // Calls that come within 1000 ms of the last accepted call are ignored, so the counter
        // grows at most once per second.
        if (System.currentTimeMillis() - lastCheckTime < 1000) return
        lastCheckTime = System.currentTimeMillis()

        if (!lastDate.equals(getTodayDate(), ignoreCase = true)) {
            // The daily reset only happens when an activity is current. Otherwise lastDate keeps
            // the old date and the reset is tried again on the next call.
            if (ForegroundManager.getCurrentActivity() != null) {
                resetDailyCount()
                dismissDialog(ForegroundManager.getCurrentActivity()!!)
                startPlayTimeTracking(ForegroundManager.getCurrentActivity()!!)
                lastDate = getTodayDate()
            }
        }
        if (!pointsDone) {
            // The dialog is rebuilt when it has gone or when the current activity differs from the
            // one it was shown on.
            if (ForegroundManager.getCurrentActivity() != null && (viewRef?.get() == null || !ForegroundManager.getCurrentActivity()
                    .toString().equals(activityName, ignoreCase = true))
            ) {
                TopEndGlobalDialogManager.getInstance()?.dismiss(ForegroundManager.getCurrentActivity()!!)
                // 切换activity后需要重新显示积分弹窗
                startPlayTimeTracking(ForegroundManager.getCurrentActivity()!!)
            }
        }

        if (!pointsDone && (pointsData?.pointsRule?.audioVideoPlayTime != null)) {
            // At 100 percent the dialog shows the reward and the nextType award is submitted, then
            // onPointsSuccess saves the finish time and resets the counter.
            if (getProgressPercent() >= 100) {
                val data = pointsData
                viewRef?.get()?.findViewById<CircleProgressBar>(R.id.circleProgressBar)
                    ?.setPlayPointsResultText(data!!.pointsRule.audioVideoPlayTime.nextPoints.toInt())
                if (!requesting) {
                    requestPoints(
                        data?.pointsRule?.audioVideoPlayTime?.nextType
                    ) { onPointsSuccess(data) }
                }
            } else if (System.currentTimeMillis() > SharedPreferencesTools.getLong(finishTimePrefKey, 0L) + 3000) {
                incrementStoredPlayTime()
                updateDialogProgress(pointsData!!)
            }
        } else {
            // This branch is reached both when the points are done and when no play-time rule has
            // been loaded.
            viewRef?.get()?.findViewById<TextView>(R.id.text)?.setText("已完成")
        }
    }

    /*请求积分上报*/
    fun requestPoints(type: String?, function: () -> Unit) {
        // After five retries, requests are refused until five minutes have passed since the last
        // retry. For example, a call 4 minutes later returns at once, but a call 6 minutes later
        // resets the count and sends the request.
        if (retryCount >= 5) {
            if (System.currentTimeMillis() - lastRequestTime > 5 * 60 * 1000) {
                retryCount = 0
            } else {
                requesting = false
                return
            }
        }
        // This flag is cleared only on success or on code 80001. For other failures it stays true
        // through the 2 s retry delay.
        requesting = true

        // 获取积分
        PointsApiUtil.submitPoints(
            playType,
            null,
            null,
            null,
            type,
            { msg, code ->
                handlePointsFailure(type, function, msg, code)
            }
        ) {
            // 保存积分数据
            onPointsReceived(function, it)
        }
    }

    private fun onPointsReceived(
        function: () -> Unit,
        it: PointsResponseData
    ) {
        // pointsData is stored before the callback runs so that showDialog and checkPlayTime can
        // read the new rule.
        pointsData = it
        function()
        requesting = false
        retryCount = 0
    }

    /*积分成功请求*/
    private fun onPointsSuccess(data: PointsResponseData?) {
        SharedPreferencesTools.putLong(finishTimePrefKey, System.currentTimeMillis())
        updateDialogProgress(data!!)
        resetDailyCount()
    }

    private fun handlePointsFailure(
        type: String?,
        function: () -> Unit,
        msg: String?,
        code: Int
    ) {
        when (code) {
            // Code 80001 ends the task for now: it drops the rule, marks the points as done and
            // schedules no retry.
            80001 -> {
                pointsData = null
                pointsDone = true
                requesting = false
            }
            // Code 80028 shows no toast, but the request is still retried.
            80028 -> {}
            else -> {
                MyToast.show(
                    ForegroundManager.getCurrentActivity(),
                    if (msg == null) "积分请求失败，稍后重试。" else msg
                )
            }
        }

        if (code != 80001) {
            Handler().postDelayed({
                retryPointsRequest(type, function)
            }, 2000)
        }
    }

    /**
     * The count and the timestamp are updated before the request is sent again, and they feed the
     * cap check in requestPoints.
     */
    private fun retryPointsRequest(type: String?, function: () -> Unit) {
        retryCount++
        lastRequestTime = System.currentTimeMillis()
        requestPoints(type, function)
    }

    fun dismissDialog(context: Context) {
        // When this tracker has no dialog, nothing happens, so each subclass can safely call the
        // other's dismissDialog.
        if (viewRef != null) {
            TopEndGlobalDialogManager.getInstance()?.dismiss(context)
            viewRef?.clear()
            viewRef = null
        }
    }

    private fun resetDailyCount() {
        SharedPreferencesTools.putInt(buildPrefKey(), 0)
    }

    private fun incrementStoredPlayTime() {
        SharedPreferencesTools.putInt(
            buildPrefKey(),
            getStoredPlayTime() + 1
        )
    }

    fun buildPrefKey(): String {
        // The key joins the prefix, the play type and the yyyyMMdd date, so each type gets a
        // separate counter that starts at zero every day.
        return prefKey + "_" + playType + "_" + getTodayDate()
    }

    fun getProgressPercent(): Float {
        return getStoredPlayTime().toFloat() / pointsData!!.pointsRule.audioVideoPlayTime.nextInterval.toFloat() * 100
    }

    fun getStoredPlayTime(): Int {
        return SharedPreferencesTools.getInt(buildPrefKey(), 0)
    }


    /**
     * 获取当天日期（yyyyMMdd格式）
     */
    fun getTodayDate(): String {
        return SimpleDateFormat(
            "yyyyMMdd",
            Locale.getDefault()
        ).format(Date())
    }
}
