/*
 * Gson type token that keeps the List of CalendarEvent element type for parsing JSON arrays.
 */
package cn.com.elrotor.mobile.common.webview.javascriptinterface

import com.google.gson.reflect.TypeToken

class VocWebViewJavascriptInterfaceRemoveEventOfCalendarListClosure : TypeToken<List<VocWebViewJavascriptInterface.CalendarEvent>>() {

}
