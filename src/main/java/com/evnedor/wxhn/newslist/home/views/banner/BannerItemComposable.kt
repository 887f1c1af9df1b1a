/*
 * Draws one banner page: a cropped cover image with an optional bottom gradient and title, and a
 * muted mini video laid under that cover when the page shows. The local isHiden flag is the one
 * state shared by three effects. The first hides the cover once the shared BannerVideoPlayer
 * reports state 3 for this page. The other two show it again when the screen leaves ON_RESUMED or
 * the pager moves to another index. Both click targets lead to openNewsItem, which picks between
 * the video detail screen and a plain route.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoPlayer
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import java.util.ArrayList

/**
 * 轮播图条目：有小视频时在封面下播放，点击打开新闻
 */
@ExperimentalFoundationApi
@Composable
fun BannerItemComposable(  modifier: Modifier,data: News_ad,pagerState:PagerState,index:Int,pageState: MutableState<ComposableStatus>,isVideo:Boolean=true,showTitle:Boolean=true, newsAdProvider: (() -> News_ad)? = null) {
    // Kept across recompositions; true means the cover box is removed so the video view beneath it
    // can be seen.
    val isHiden = remember { mutableStateOf(false) }
    Box(
        modifier = modifier.noAnimateClick {
            // Prefers the latest item from newsAdProvider and falls back to data when the provider
            // is absent or yields null.
            newsAdProvider?.let {
                openNewsItem(it.invoke()?:data)
            }?: openNewsItem(data)
        },
        contentAlignment = Alignment.Center
    ) {
        // On devices where Tools.isRockchipDevice returns true, no video view is ever created and
        // only the cover is drawn.
        if (!Tools.isRockchipDevice()) {
            if (isVideo) {
                data.miniUrl?.apply {
                    if (isNotEmpty()) {
                        // The video view exists only for the page the pager is on, and only while
                        // the screen is resumed. When either stops holding, VocAndroidView leaves
                        // composition.
                        if (pagerState.currentPage==index&&pageState.value == ComposableStatus.ON_RESUMED){
                            VocAndroidView(
                                modifier = Modifier.fillMaxSize(),
                                factory = { ctx ->
                                    BannerVideoAndroidView(
                                        ctx, data,
                                    ).apply {
                                        // Playback starts once, when the Android view is first
                                        // built by the factory, not on later recompositions.
                                        playMiniVideo()
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
        // The inner box repeats the outer click handler so a tap on the visible cover behaves the
        // same as a tap on the video.
        if (!isHiden.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .noAnimateClick {
                        newsAdProvider?.let {
                            openNewsItem(it.invoke() ?: data)
                        } ?: openNewsItem(data)
                    },
                contentAlignment = Alignment.Center
            ) {
                // With isVideo false no cover image is drawn here, so only the title overlay, if
                // any, appears over the outer box.
                if (isVideo){
                    VocAsyncImage(data = data.ImgUrl, modifier = Modifier.fillMaxSize(), scale = ContentScale.Crop, size = PICTURE_SIZE.BIG)
                }
                if (showTitle) {
                    VocAsyncImage(
                        R.mipmap.bg_banner,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(intDpToDimen(88))
                            .align(Alignment.BottomCenter),
                        scale = ContentScale.FillWidth,
                    )
                    newsTitle(
                        data,
                        modifier = Modifier
                            .padding(start = intDpToDimen(10), end = intDpToDimen(10), bottom = intDpToDimen(16))
                            .align(Alignment.CenterStart),
                        color = Color.White,
                        textSize = 21,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2,
                        boxScope = this,
                        showTag = false
                    )
                }
            }
        }
    }
    //小视频播放时，隐藏封面
    if (!data.miniUrl.isNullOrEmpty()) {
        // Keyed on the player's state value, so the block reruns each time that state changes. It
        // is registered only for items that have a mini video URL.
        LaunchedEffect(
            BannerVideoPlayer.instance.playState.value
        ) {
            // The state value is read as a Number. A page that is not current is never hidden,
            // even while the shared player reports 3.
            isHiden.value = pagerState.currentPage==index&&(BannerVideoPlayer.instance.playState.value as Number).toInt() == 3
        }
    }
    //页面销毁，重新显示封面
    LaunchedEffect(
        pageState.value
    ) {
        // Any state other than ON_RESUMED brings the cover back, so a paused or destroyed screen
        // never shows a blank video area.
        if (pageState.value != ComposableStatus.ON_RESUMED) {
            isHiden.value = false
        }
    }
    //切换其它页面，重新显示封面
    LaunchedEffect(
        pagerState.currentPage
    ) {
        // Reruns on every page change, so a page the user swipes away from gets its cover back.
        if (pagerState.currentPage!=index) {
            isHiden.value = false
        }
    }
}

/**
 * 打开新闻：本视频版本的视频新闻进入视频详情，其余按路由跳转
 */
fun openNewsItem(data: News_ad) {
    // Without the isBenShiPin resource flag, every item is opened through its router.
    if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
        val newsList = GsonUtils.fromJson(data.newsListString, News_list::class.java)
        // If newsListString cannot be parsed into a News_list, the item falls back to its router.
        if (newsList == null) {
            IntentUtil.route(ComposeBaseApplication.instance!!, data.router)
        } else {
            val model: VideoViewModel = NewsListConverterUtil.toVideoViewModel(newsList, data.classid)
            model.router = newsList.router
            val gson = GsonUtils.gson
            // Serializes only after router has been copied in, so the stored JSON includes the
            // router.
            model.newsListString = gson.toJson(model)
            if (model.router != null) {
                val isAtlas = newsList.IsAtlas
                // The detail screen is used only when the parsed router is non-null and IsAtlas is
                // 4 or 14. Every other case falls through to the route below.
                if (isAtlas == 4 || isAtlas == 14) {
                    val params = BenVideoDetailParams()
                    // The video list holds just this one model, so index "0" points at it.
                    params.page = "1"
                    params.index = "0"
                    params.order = "0"
                    params.rTime = "0"
                    params.classId = model.ClassID
                    params.videoId = model.news_id
                    val list = ArrayList<BaseViewModel>()
                    list.add(model)
                    params.videoList = list
                    params.isSingle = false
                    params.isFromNewsList = true
                    val json = gson.toJson(params)
                    VocServiceLoader.load(BenShiPinService::class.java).openVideoDetail(ComposeBaseApplication.instance, json)
                    // Returning here skips the router call below, so the item opens only once.
                    return
                }
            }
            // Reached when the router is null or IsAtlas is neither 4 nor 14.
            IntentUtil.route(ComposeBaseApplication.instance!!, data.router)
        }
    } else {
        IntentUtil.route(ComposeBaseApplication.instance!!, data.router)
    }
}
