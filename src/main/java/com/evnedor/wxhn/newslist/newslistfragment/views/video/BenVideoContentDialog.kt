package com.evnedor.wxhn.newslist.newslistfragment.views.video

import android.annotation.SuppressLint
import android.content.Context

import com.lxj.xpopup.XPopup

@SuppressLint("ValidFragment")
class BenVideoContentDialog {
    companion object{
        /**
         * Builds and shows a new bottom popup on each call; it is destroyed on dismiss and shows
         * no shadow background.
         */
        fun show(context: Context,title:String,content:String){
            XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(false)
                    .asCustom(BenVideoContentPopupView(context,title,content))
                    .show()
        }
    }
}
