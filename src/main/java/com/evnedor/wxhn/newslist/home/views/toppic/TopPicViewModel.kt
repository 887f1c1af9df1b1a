/*
 * A mutable holder for a top picture, with text defaulting to empty and a nullable pic.
 */
package com.evnedor.wxhn.newslist.home.views.toppic

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class TopPicViewModel : BaseViewModel() {
    var text: String = "";
    var pic: String? = null
}
