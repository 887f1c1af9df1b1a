/*
 * Holds the AI broadcast view's data on a BaseViewModel: an id, a title, several separate lists of
 * AiBroadcastItem that all start empty, and the input and output text. The lists are vars, so
 * callers can either replace them or change them in place. Writing to inputState makes Compose
 * recompose whatever reads it, while the plain strings inputText and outputText cause no
 * recomposition.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class AiBroadcastComposableModel : BaseViewModel() {

    var id: String? = null
    var title:String?=null
    var items: MutableList<AiBroadcastItem> = mutableListOf()
    var secondaryItems: MutableList<AiBroadcastItem> = mutableListOf()
    var tabItems: MutableList<AiBroadcastItem> = mutableListOf()
    var historyItems: MutableList<AiBroadcastItem> = mutableListOf()
    var favoriteItems: MutableList<AiBroadcastItem> = mutableListOf()
    var audioItems: MutableList<AiBroadcastItem> = mutableListOf()
    var musicItems: MutableList<AiBroadcastItem> = mutableListOf()
    var broadcastItems: MutableList<AiBroadcastItem> = mutableListOf()
    var extraItems: MutableList<AiBroadcastItem> = mutableListOf()
    var inputState: MutableState<String> = mutableStateOf("")
    var inputText = ""

    var outputText = ""

}
