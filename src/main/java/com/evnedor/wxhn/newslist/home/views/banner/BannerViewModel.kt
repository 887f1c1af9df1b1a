/*
 * Holds one banner's ad list, display options and selected item. As a player state listener it
 * copies player-state changes into a Compose state the UI can observe.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_ad

import com.evnedor.wxhn.newslist.R

import java.util.ArrayList

import xyz.doikki.videoplayer.player.BaseVideoView

@StabilityInferred(parameters = 0)
class BannerViewModel : BaseViewModel(),BaseVideoView.OnStateChangeListener {
    var data: ArrayList<News_ad> = ArrayList()
    /** 轮播样式、是否显示“更多”及其地址 */
    var uiType = ""
    var isMore: String? = null
    var moreUrl: String? = null
    /**
     * Starts at -1, before any item is selected.
     */
    var currentIndex = -1
    /**
     * Read once per instance from a boolean resource, giving "4" or an empty string;
     * ComposeBaseApplication.instance must be set before construction.
     */
    var videoType =  if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) "4" else ""
    var url:String? = ""
    var videoId:String? = ""
    var playState = mutableStateOf(0)

    override fun onPlayerStateChanged(playerState: Int) {
        playState.value = playerState
    }

    /**
     * Play-state changes are ignored; only player-state changes update playState.
     */
    override fun onPlayStateChanged(playState: Int) {
    }
}
