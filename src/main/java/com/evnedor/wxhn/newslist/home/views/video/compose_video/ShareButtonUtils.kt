/*
 * Adds, removes and checks favorites for a news view model. toggleFavorite first requires a login,
 * then picks a path: with isChannelNine set it sends router fields to INewsService, otherwise it
 * parses newsListString into a News_list, sends that through SPIInstance.news and logs an event.
 * In both paths the current router isFavorite value decides between add and cancel. checkFavorite
 * sends the router fields to INewsService. Every request reports back through a callback object
 * built around the view model.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService

object ShareButtonUtils {

    /**
     * 收藏方法
     */
    fun toggleFavorite(viewModel: BaseViewModel?) {
        // A logged-out user gets a toast and the login screen, and no favorite request is sent.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show("您还未登录,请先登录")
            VocServiceLoader.load(ILoginService::class.java).gotoLogin(ComposeBaseApplication.instance!!)
            return
        }
        // A null view model or router makes the toggle do nothing after the login check.
        viewModel?.router?.let { router ->
            if (ComposeBaseApplication.isChannelNine) {
                val service = VocServiceLoader.load(INewsService::class.java)
                // Only a value of exactly true counts as favorited, so a null LiveData or value
                // leads to an add request.
                if (router.isFavorite?.value == true) {
                    // When the service loader returns null, no request is made on this path.
                    service?.cancelFavorite(
                        router.newsId,
                        router.url,
                        router.title.toString(),
                        DelFavoriteCallBack(viewModel)
                    )
                } else {
                    service?.addFavorite(
                        router.newsId,
                        router.url,
                        router.title.toString(),
                        AddFavoriteCallBack(viewModel)
                    )
                }
            } else {
                // The item identity on this path comes from the stored JSON, not the router; if
                // fromJson yields null, the let block is skipped and nothing is sent or logged.
                val news_list = GsonUtils.fromJson(
                    viewModel.newsListString,
                    News_list::class.java
                )

                news_list?.let {
                    // Example: isFavorite true sends a cancel, while false or null builds a
                    // Shoucang and sends an add.
                    if (router.isFavorite?.value == true) { //取消收藏
                        SPIInstance.news.cancelFavorite(
                            news_list.newsID,
                            news_list.Url,
                            news_list.title,
                            DelFavoriteCallBack(viewModel)
                        )
                    } else {
                        // Copies the parsed list item's fields into a new Shoucang record.
                        val shoucang = Shoucang()
                        shoucang.newsID = news_list.newsID
                        shoucang.ClassID = news_list.ClassID
                        shoucang.zt = news_list.zt
                        shoucang.ClassCn = news_list.ClassCn
                        shoucang.flag = news_list.flag
                        shoucang.IsAtlas = news_list.IsAtlas
                        shoucang.IsPic = news_list.IsPic
                        shoucang.pic = news_list.pic
                        shoucang.PublishTime = news_list.PublishTime
                        shoucang.title = news_list.title
                        shoucang.Url = news_list.Url
                        shoucang.IsBigPic = news_list.IsBigPic
                        shoucang.BigPic = news_list.BigPic
                        shoucang.from = news_list.from
                        // The item type is derived by News_list.getFavItemType from the atlas,
                        // big-picture and picture flags.
                        shoucang.itemType = News_list.getFavItemType(
                            news_list.IsAtlas,
                            news_list.IsBigPic,
                            news_list.IsPic
                        )
                        // The video field is copied only when non-empty, so an empty value leaves
                        // the Shoucang default in place.
                        if (!TextUtils.isEmpty(news_list.video)) {
                            shoucang.video = news_list.video
                        }
                        SPIInstance.news.addFavorite(shoucang.newsID, shoucang.Url, shoucang.title, AddFavoriteCallBack(viewModel))
                    }

                    // This check runs after either request has been issued, so both adds and
                    // cancels are logged as video_list_fav; an empty newsID yields only the toast.
                    if (!TextUtils.isEmpty(news_list.newsID)) {
                        val params = MonitorParams.create()
                        params.addParam("class_id", news_list.ClassID)
                        params.addParam("news_id", news_list.newsID)
                        SPIInstance.monitor.trackEvent("video_list_fav", params)
                    } else {
                        MyToast.show("无内容收藏")
                    }
                }
            }
        }
    }

    /**
     * 检查文章是否收藏
     */
    fun checkFavorite(viewModel: BaseViewModel) {
        // Without a router, no check is made.
        viewModel.router?.let {
            // The url and title fall back to empty strings; a null service loader result skips the
            // call.
            VocServiceLoader.load(INewsService::class.java)
                ?.isFavorited(
                    it.newsId.toString() + "",
                    it.url ?: "",
                    it.title ?: "",
                    CheckFavoriteCallBack(
                        viewModel
                    )
                )
        }
    }
}
