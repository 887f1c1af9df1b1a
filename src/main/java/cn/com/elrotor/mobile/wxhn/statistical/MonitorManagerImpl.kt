/*
 * Forwards analytics calls to Umeng (MobclickAgent), and sends plain events to MatomoTracker and
 * MonitorActionUtil as well. Page views are not sent right away. trackPageView stores a start time
 * in pendingEvents under the event id. A later setUserId call with that same id removes the entry
 * and reports the elapsed milliseconds as an Umeng event value. Parameter maps pass through
 * sanitizeParams before use, and flush hands log submission to ZhongXuanBuDataInstance.
 */
package cn.com.elrotor.mobile.wxhn.statistical

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.services.MonitorService
import cn.com.elrotor.mobile.wxhn.push.ZhongXuanBuDataInstance
import com.umeng.analytics.MobclickAgent
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

object MonitorManagerImpl : MonitorService {

    /**
     * Keyed by event id and holding at most one open timing per id; a concurrent map, so starts
     * and completions may come from different threads.
     */
    private val pendingEvents = ConcurrentHashMap<String, UmengEvent>()

    /**
     * The id is looked up among pending page-view timings. An unknown or already reported id
     * returns without sending anything, and removing the entry means each timing is reported at
     * most once.
     */
    override fun setUserId(id: String?) {
        if (TextUtils.isEmpty(id)) return
        val pendingEvent = pendingEvents.remove(id!!) ?: return
        if (pendingEvent.timestamp > 0) {
            // The value is the elapsedRealtime difference in milliseconds: started at 10,000 and
            // ended at 12,500 gives 2,500.
            MobclickAgent.onEventValue(ComposeBaseApplication.instance, id, pendingEvent.params, (SystemClock.elapsedRealtime() - pendingEvent.timestamp).toInt())
        }
    }

    override fun flush() {
        ZhongXuanBuDataInstance.submitLogs()
    }

    override fun init(context: Context?) {
        context?.let { MobclickAgent.onResume(it) }
    }

    override fun trackEvent(eventId: String?, params: MutableMap<String, String>?) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        eventId!!
        val validParams = sanitizeParams(params)
        // Also true when sanitizing dropped every entry, so such calls are sent as plain events
        // without parameters.
        if (validParams.isNullOrEmpty()) {
            MobclickAgent.onEvent(ComposeBaseApplication.instance, eventId)
            MatomoTracker.trackEvent(eventId, null)
            MonitorActionUtil.addAction(eventId, null)
        } else {
            MobclickAgent.onEvent(ComposeBaseApplication.instance, eventId, validParams)
            MatomoTracker.trackEvent(eventId, validParams)
            MonitorActionUtil.addAction(eventId, validParams)
            validParams.toString()
        }
    }

    override fun trackPageView(eventId: String?, params: MutableMap<String, String>?) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        val validParams = sanitizeParams(params) ?: LinkedHashMap()
        // Any earlier pending entry for this id is discarded, so a second call for the same id
        // restarts the clock from that call.
        pendingEvents.remove(eventId!!)
        val pendingEvent = UmengEvent()
        pendingEvent.eventId = eventId
        pendingEvent.params = validParams
        pendingEvent.timestamp = SystemClock.elapsedRealtime()
        pendingEvents[eventId] = pendingEvent
    }

    override fun trackError(errorId: String?) {
        if (TextUtils.isEmpty(errorId)) {
            return
        }
        trackEvent(errorId!!, null)
    }

    override fun onAppResume(context: Context?) {
        context?.let { MobclickAgent.onResume(it) }
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a new insertion-ordered copy
     * without empty keys or null values; for example {"a":"1","":"2","b":null} becomes {"a":"1"}.
     * The result can be empty when every entry is dropped. The null check matters for maps from
     * Java that hold nulls despite the declared type.
     */
    fun sanitizeParams(params: Map<String, String>?): Map<String, String>? {
        if (params.isNullOrEmpty()) {
            return null
        } else {
            val sanitizeStringMap = LinkedHashMap<String, String>(params.size)
            val iterator = params.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key: String = entry.key
                val value: String? = entry.value
                if (key.isNotEmpty() && value != null) {
                    sanitizeStringMap.put(key, value)
                }
            }
            return sanitizeStringMap
        }
    }

    const val MODULE_NAME = "Statistical"

}
