/*
 * Draws the share button over the video player and holds the favorite toggle for the same
 * VideoViewModel. A click on the button passes the view model's url, title, news_id and ClassID to
 * the share service. toggleFavorite first requires a login. It then either calls INewsService, or
 * rebuilds a Shoucang from the News_list JSON held in the view model and calls ShoucangUtil. Both
 * paths report through the callbacks passed in, which update shoucangStatus.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import android.content.Context
import android.text.TextUtils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.dpScaleSp
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService

import coil.compose.AsyncImage

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * 视频分享按钮
 */
@Composable
fun VideoPlayerHomeShareComposable(
    modifier: Modifier,
    viewModel: VideoViewModel,
){
    val context= LocalContext.current
    // This is called directly in the composable body, not inside an effect, so it runs on every
    // recomposition.
    viewModel.checkShoucang()
    Column (
        modifier = Modifier
            .clickable {
                shareVideo(viewModel,context)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        AsyncImage(
            modifier = modifier
                .padding(bottom = 3.dp)
                .size(25.dp),
            model = R.mipmap.ic_witness_detail_share,
            contentDescription = null
        )
        VocText(
            text = "分享",
            color = Color.White,
            fontSize = 11.dpScaleSp(),
            textAlign = TextAlign.Center,
        )
    }
}


private fun shareVideo(
    model: VideoViewModel,
    context: Context,
){
    // The two unnamed text arguments are empty strings and the callback does nothing, so the share
    // result is ignored.
    SPIInstance.shareService.share(
        context,
        model.url,
        model.title.toString(),
        "",
        "",
        newsId = model.news_id,
        classId = model.ClassID,
        extra = null,
        callback = {}
    )
}

/**
 * 收藏或取消收藏视频,未登录时先跳转登录
 */
fun toggleFavorite(
    viewModel: VideoViewModel,
    addFavoriteCallBack: MvvmNetworkObserver<VocBaseResponse>,
    delFavoriteCallBack: MvvmNetworkObserver<VocBaseResponse>,
){
    // When the user is not logged in, this toasts, starts the login flow with the application
    // context and returns before any favorite request.
    if (!SharedPreferencesTools.isLogin()) {
        MyToast.show("您还未登录,请先登录")
        VocServiceLoader.load(ILoginService::class.java).login(ComposeBaseApplication.context)
        return
    }
    // useNewsService chooses between the INewsService path and the ShoucangUtil path.
    if (ComposeBaseApplication.useNewsService) {
        val service = VocServiceLoader.load(INewsService::class.java)
        // shoucangStatus true means the video is already a favorite, so it is deleted; false or
        // null adds it.
        if (viewModel.shoucangStatus.value == true) {
            // If load returns null, the safe call skips the request and neither callback fires.
            service?.deleteFavorite(viewModel.news_id, viewModel.url, viewModel.title.toString(), delFavoriteCallBack)
        } else {
            service?.addFavorite(viewModel.news_id, viewModel.url, viewModel.title.toString(), addFavoriteCallBack)
        }
    } else {
        // If fromJson gives null, nothing else happens, including the monitor report.
        val newsList = GsonUtils.fromJson(viewModel.newsListString, News_list::class.java)
        if (newsList != null) {
            if (viewModel.shoucangStatus.value == true) {
                ShoucangUtil.deleteShoucang(newsList.newsID, newsList.ClassID, newsList.zt.toString(), delFavoriteCallBack)
            } else {
                val shoucang = Shoucang()
                shoucang.newsID = newsList.newsID
                shoucang.ClassID = newsList.ClassID
                shoucang.zt = newsList.zt
                shoucang.ClassCn = newsList.ClassCn
                shoucang.flag = newsList.flag
                shoucang.IsAtlas = newsList.IsAtlas
                shoucang.IsPic = newsList.IsPic
                shoucang.pic = newsList.pic
                shoucang.PublishTime = newsList.PublishTime
                shoucang.title = newsList.title
                shoucang.Url = newsList.Url
                shoucang.IsBigPic = newsList.IsBigPic
                shoucang.BigPic = newsList.BigPic
                shoucang.from = newsList.from
                shoucang.itemType = News_list.getFavItemType(newsList.IsAtlas, newsList.IsBigPic, newsList.IsPic)
                // video is copied only when it is not empty; otherwise the Shoucang default is
                // kept.
                if (!TextUtils.isEmpty(newsList.video)) {
                    shoucang.video = newsList.video
                }
                ShoucangUtil.addShoucang(shoucang, addFavoriteCallBack)
            }
            // The report runs after both add and delete under the same event name. An empty newsID
            // skips the report and toasts instead, although the favorite request has already been
            // sent.
            if (!TextUtils.isEmpty(newsList.newsID)) {
                val service = SPIInstance.monitorService
                val params = MonitorParams.create()
                params.put("class_id", newsList.ClassID)
                params.put("news_id", newsList.newsID)
                service.report("video_list_fav", params)
            } else {
                MyToast.show("无内容收藏")
            }
        }
    }
}
