/*
 * Bottom popup showing a title and body text; onCreate copies the constructor's values into
 * tv_title and tv_content of the layout named by getImplLayoutId.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video

import android.content.Context
import android.widget.TextView

import com.evnedor.wxhn.newslist.R
import com.lxj.xpopup.core.BottomPopupView

class BenVideoContentPopupView(
    context: Context,
    private var title:String,
    private var content:String
) : BottomPopupView(context) {

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_title).text=title
        findViewById<TextView>(R.id.tv_content).text=content
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ben_video_content_layout
    }
}
