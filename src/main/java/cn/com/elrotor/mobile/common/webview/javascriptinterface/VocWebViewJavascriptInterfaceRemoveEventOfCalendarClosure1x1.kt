/*
 * Removes each calendar event from the page and reports the outcome back to it, with the work done
 * in the callback's onCancel. Every event is tried through CalendarReminderUtils.removeEvent and
 * counted as a success or a failure. The two counts are sent to setRemoveEventOfCalendarResult on
 * the main thread.
 */
package cn.com.elrotor.mobile.common.webview.javascriptinterface

import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.common.utils.CalendarReminderUtils
import org.json.JSONObject

class VocWebViewJavascriptInterfaceRemoveEventOfCalendarClosure1x1(
    private val events: List<VocWebViewJavascriptInterface.CalendarEvent>,
    private val webInterface: VocWebViewJavascriptInterface
) :
    DeclarationPermissionManager.PermissionClickCallBack() {
    override fun onCancel() {
        //日历
        var success = 0
        var error = 0
        events.forEach {
            if (CalendarReminderUtils.removeEvent(
                    webInterface.context,
                    it.title,
                    it.start_time,
                    it.end_time
                )
            ) {
                success++
            } else {
                error++
            }
        }
        // Two events that both fail give {"success":0,"error":2}.
        webInterface.runOnMainThread {
            val data = JSONObject()
            try {
                data.put("success", success)
                data.put("error", error)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            webInterface.evaluateJavascript("javascript:setRemoveEventOfCalendarResult($data)")
        }
    }
}
