/*
 * Sends screen views to a Matomo server with numbered custom variables. trackEvent gets the shared
 * tracker from getTracker, which builds it lazily once the app config has a positive orgId. It
 * then either calls trackScreen for plain screens, or orders the parameters with buildEventParams
 * and attaches them as screen variables in that order. Both paths start from createTrackHelper,
 * which adds visit variables for user, device and network, and getDeviceName and capitalize format
 * the device label used there.
 */
package cn.com.elrotor.mobile.wxhn.statistical

import android.os.Build
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.wxhn.push.PushDeviceTokenUtil
import java.util.Locale
import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder
import org.matomo.sdk.extra.TrackHelper

object MatomoTracker {

    const val TAG = "MatomoTracker"
    const val PLATFORM = "android"

    /**
     * Shared tracker, created once by getTracker and then reused; it stays null until the app
     * config has a positive orgId.
     */
    @JvmField
    var tracker: Tracker? = null

    /**
     * Each call starts a fresh TrackHelper with visit variables in slots 1 to 3: the user id
     * (empty when not logged in), the device name with the channel, and the carrier with the
     * access type from PushDeviceTokenUtil, each pair joined by '|'.
     */
    fun createTrackHelper(): TrackHelper {
        val trackHelper = TrackHelper.track()
        trackHelper.visitVariables(
            1, "Userid",
            if (SharedPreferencesTools.isLogin()) SharedPreferencesTools.getUserInfo("uid") else ""
        )
        trackHelper.visitVariables(
            2, "Platform|App version",
            "${getDeviceName()}|${ComposeBaseApplication.channelName}"
        )
        trackHelper.visitVariables(
            3, "carrier|access",
            "${PushDeviceTokenUtil.carrier}|${PushDeviceTokenUtil.access}"
        )
        return trackHelper
    }

    // 获取移动设备型号
    fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // If the model already contains the manufacturer, ignoring case, only the capitalized
        // model is returned, so "Xiaomi" with "xiaomi 13" gives "Xiaomi 13". Otherwise the
        // manufacturer is prefixed, so "google" with "Pixel 7" gives "Google Pixel 7".
        return (if (model.lowercase(Locale.getDefault())
                .contains(manufacturer.lowercase(Locale.getDefault()))
        ) {
            capitalize(model)
        } else {
            "${capitalize(manufacturer)} $model"
        })
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged; null or empty input
     * returns an empty string.
     */
    fun capitalize(text: String?): String? {
        if (text == null || text.isEmpty()) {
            return ""
        }
        val first = text[0]
        return if (Character.isUpperCase(first)) {
            text
        } else {
            Character.toUpperCase(first) + text.substring(1)
        }
    }

    fun getTracker(): Tracker? {
        if (tracker == null) {
            // orgId serves as the Matomo site id. Without config, or with a missing or
            // non-positive orgId, nothing is built and null is returned, so the check repeats on
            // every call until the config arrives.
            if (AppConfigInstance.appConfigData != null && AppConfigInstance.appConfigData!!.orgId != null && AppConfigInstance.appConfigData!!.orgId!! > 0) {
                val trackerBuilder = TrackerBuilder.createDefault(
                    "https://tracker.example/matomo.php",
                    AppConfigInstance.appConfigData!!.orgId!!
                )
                trackerBuilder.setApplicationBaseUrl(
                    "https://" + ComposeBaseApplication.instance!!.resources.getString(R.string.application_name))
                tracker = trackerBuilder.build(Matomo.getInstance(ComposeBaseApplication.instance!!))
                // Hits are tied to the device id as the Matomo user id.
                tracker!!.setUserId(Tools.getDeviceId())
            }
        }
        return tracker
    }

    /**
     * 发送埋点统计screen埋点
     *
     * @param screenKey screen名称
     */
    fun trackEvent(screenKey: String, parameter: Map<String, String>?) {
        try {
            // With no tracker available, the event is dropped without notice.
            val tracker = getTracker() ?: return
            // Null or empty parameters fall back to trackScreen with the fixed channel_id and
            // screen variables.
            if (parameter.isNullOrEmpty()) {
                trackScreen(tracker, screenKey)
                return
            }

            val track = createTrackHelper()
            val screen = TrackHelper.Screen(track, screenKey)
            val trackEvent = buildEventParams(screenKey, parameter)

            // The slot number grows for every pair, skipped empty ones included, so each pair's
            // slot is its 1-based position in the list. For example, an empty channel_id leaves
            // slot 1 unused and screen still lands in slot 2.
            var index = 0
            for ((key, value) in trackEvent) {
                index++
                val eventKey = key
                val eventValue = value

                if (!TextUtils.isEmpty(eventKey) && !TextUtils.isEmpty(eventValue)) {
                    screen.variable(index, eventKey, eventValue)
                }
            }

            screen.with(tracker)
            trackEvent.toString()
        } catch (e: Exception) {
            // Any failure while building or sending is only logged at debug level and not
            // rethrown.
            Logcat.D("tracker onEvent fail")
        }
    }

    /**
     * 固定字段埋点：userid,platform
     */
    fun trackScreen(tracker: Tracker, trackScreenName: String) {
        val track = createTrackHelper()
        val screen = TrackHelper.Screen(track, trackScreenName)
        // Slot 1 always carries the platform constant under channel_id, and slot 2 carries the
        // screen name.
        screen.variable(1, "channel_id", PLATFORM)
        screen.variable(2, "screen", trackScreenName)

        screen.with(tracker)
    }

    fun buildEventParams(
        trackScreenName: String,
        parameter: Map<String, String>
    ): MutableList<Pair<String, String>> {
        // These four keys come first, in this order, and every other key follows in the map's
        // iteration order.
        val fixedFields = arrayOf("channel_id", "screen", "class_id", "news_id")
        val fixedKeys = fixedFields.toSet()
        // With news_id present, all four fixed keys are emitted even if missing, as empty strings
        // that trackEvent then skips, and any screen value in parameter is replaced by
        // trackScreenName. For example, {news_id=9} gives channel_id="", screen, class_id="",
        // news_id=9, so screen goes to slot 2 and news_id to slot 4.
        return if (parameter.containsKey("news_id")) {
            val result = mutableListOf<Pair<String, String>>()
            fixedFields.forEach { key ->
                val value = when (key) {
                    "screen" -> trackScreenName
                    else -> parameter[key].orEmpty()
                }
                result.add(key to value)
            }
            parameter.forEach { (key, value) ->
                if (key !in fixedKeys) {
                    result.add(key to value)
                }
            }
            result
        } else {
            // Without news_id, screen is forced to trackScreenName and only fixed keys that are
            // present are emitted, so the slots shift. For example, {class_id=5, a=b} puts screen
            // in slot 1, class_id in slot 2 and a in slot 3.
            val normalizedParameter = parameter.toMutableMap().apply {
                this["screen"] = trackScreenName
            }
            val result = mutableListOf<Pair<String, String>>()
            fixedFields.forEach { key ->
                if (normalizedParameter.containsKey(key)) {
                    result.add(key to (normalizedParameter[key] ?: ""))
                }
            }
            normalizedParameter.forEach { (key, value) ->
                if (key !in fixedKeys) {
                    result.add(key to value)
                }
            }
            result
        }
    }
}
