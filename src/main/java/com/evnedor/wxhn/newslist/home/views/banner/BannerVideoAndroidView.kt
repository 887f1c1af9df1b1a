/*
 * Lets a banner ad item host the shared banner video player. The constructor inflates
 * video_android_view and keeps its player_container, and playMiniVideo plays the ad's miniUrl
 * there, muted.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.mobile.common.db.tables.News_ad

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoPlayer

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class BannerVideoAndroidView(context: Context, var viewModel: News_ad?) : FrameLayout(context) {
    var playerContainer: FrameLayout
    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            layoutInflater.inflate(R.layout.video_android_view, this, false)
        playerContainer = view.findViewById(R.id.player_container)
        addView(view)
    }

    fun playMiniVideo(){
        // Does nothing when viewModel is null or its miniUrl is null or empty.
        if (viewModel?.miniUrl.isNullOrEmpty().not()){
            BannerVideoPlayer.instance.playInContainer(playerContainer, viewModel!!.miniUrl, true)
        }
    }
}
