/*
 * Mutable description of one tab: its image resource, its label text and the selection index that
 * it stands for.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

class TabModel {
    var imageRes:Int =0
    var text: String = ""
    var index: Int = 0
}
