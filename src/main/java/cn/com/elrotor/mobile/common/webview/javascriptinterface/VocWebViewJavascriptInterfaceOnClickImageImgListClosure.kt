/*
 * Gson type token that keeps the List of String element type.
 */
package cn.com.elrotor.mobile.common.webview.javascriptinterface

import com.google.gson.reflect.TypeToken

class VocWebViewJavascriptInterfaceOnClickImageImgListClosure : TypeToken<List<String>>() {

}
