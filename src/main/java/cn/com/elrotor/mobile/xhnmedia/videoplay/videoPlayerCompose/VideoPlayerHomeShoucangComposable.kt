/*
 * Renders a tappable favorite icon with a label for a video, and sends an add or remove request
 * when it is tapped. The composable keeps a local state seeded once from viewModel.shoucangStatus.
 * It builds two observers that, on a stateCode of 1, set both that state and the view model's
 * LiveData, post a FavoriteEventPoster event and toast the server message. toggleShoucang picks
 * the request from viewModel.shoucangStatus, not from the local state. It sends the request
 * through INewsService when ComposeBaseApplication.isChannelNine is set, and otherwise through
 * ShoucangUtil with the News_list parsed from viewModel.newsListString.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import android.text.TextUtils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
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
import cn.com.elrotor.mobile.common.webview.FavoriteEventPoster

import coil.compose.AsyncImage

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoPlayerHomeShoucangComposable(modifier: Modifier, viewModel: VideoViewModel){
   // remember keeps this initial value across recompositions, so in this code only the observers
   // below change what the icon shows.
   val shoucangState = remember {
        mutableStateOf( viewModel.shoucangStatus.value)
    }
    // A null response does nothing and any stateCode other than 1 is ignored without a message, so
    // only a successful add flips the state to true.
    val addObserver = object : MvvmNetworkObserver<VocBaseResponse>() {
        override fun onResult(responseData: VocBaseResponse?, fromCache: Boolean) {
            responseData?.let {
                if(it.stateCode == 1){
                    // postValue updates the LiveData asynchronously, so shoucangState is also set
                    // directly to refresh the icon without waiting for the posted value.
                    viewModel.shoucangStatus.postValue(true)
                    shoucangState.value = true
                    FavoriteEventPoster.post(RxBus.getInstance())
                    if(!TextUtils.isEmpty(it.message)){
                        MyToast.show(it.message)
                    }
                }
            }

        }

        // Errors leave both states unchanged and only show the throwable's message when it is
        // non-empty.
        override fun onError(throwable: ResponseThrowable?) {
            throwable?.let {
                if(!TextUtils.isEmpty(it.message)){
                    MyToast.show(it.message)
                }
            }
        }
    }
    // Mirrors addObserver but sets both states to false after a successful removal.
    val delObserver = object : MvvmNetworkObserver<VocBaseResponse>() {
        override fun onResult(responseData: VocBaseResponse?, fromCache: Boolean) {
            responseData?.let {
                if(it.stateCode == 1){
                    viewModel.shoucangStatus.postValue(false)
                    shoucangState.value = false
                    FavoriteEventPoster.post(RxBus.getInstance())
                    if(!TextUtils.isEmpty(it.message)){
                        MyToast.show(it.message)
                    }
                }
            }
        }

        override fun onError(throwable: ResponseThrowable?) {
            throwable?.let {
                if(!TextUtils.isEmpty(it.message)){
                    MyToast.show(it.message)
                }
            }
        }
    }
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .noAnimateClick {
                toggleShoucang(viewModel, addObserver, delObserver)
            }
        ,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
       // This runs on every composition of the column content, not only once.
       viewModel.checkShoucang()
      // The icon follows shoucangState. For example, true with an empty icon_liked shows
      // R.mipmap.ic_videohome_shoucanged, and true with a non-empty icon_liked loads that string.
      // False chooses the same way between icon_like and R.mipmap.ic_videohome_shoucang. The
      // caller's modifier is applied to this image rather than to the Column.
      AsyncImage(model =if(shoucangState.value == true) if(TextUtils.isEmpty(viewModel.icon_liked))R.mipmap.ic_videohome_shoucanged else viewModel.icon_liked else  if(TextUtils.isEmpty(viewModel.icon_like))R.mipmap.ic_videohome_shoucang else viewModel.icon_like
          , contentDescription = null, modifier = modifier
              .padding(bottom = 3.dp)
              .width(25.dp))
        VocText(
            "收藏",
            color = Color.White,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
        )

    }
}

// Adds the video to the favorites, or removes it when it is already a favorite.
fun toggleShoucang(
    viewModel: VideoViewModel,
    addFavoriteCallBack: MvvmNetworkObserver<VocBaseResponse>,
    delFavoriteCallBack: MvvmNetworkObserver<VocBaseResponse>
) {
        // A logged-out user gets a toast and the login flow, and no request is sent.
        if(!SharedPreferencesTools.isLogin()){
          MyToast.show("您还未登录,请先登录")
            VocServiceLoader.load(ILoginService::class.java).toLogin(ComposeBaseApplication.instance)
        }else{
            if(ComposeBaseApplication.isChannelNine){
                val service =  VocServiceLoader.load(INewsService::class.java)
                // If VocServiceLoader returns null, no request is sent and no message is shown.
                // requestNewsDetail receives the delete observer and requestNewsList the add
                // observer.
                if(viewModel.shoucangStatus.value == true){
                    service?.requestNewsDetail(viewModel.news_id,viewModel.url,viewModel.title.toString(),delFavoriteCallBack)
                }else{
                    service?.requestNewsList(viewModel.news_id,viewModel.url,viewModel.title.toString(),addFavoriteCallBack)
                }
            }else{
                // When fromJson returns null, item is null and the tap does nothing further,
                // including no monitor event.
                val item: News_list? = GsonUtils.fromJson(
                    viewModel.newsListString,
                    News_list::class.java
                )
                item?.let {
                    if(viewModel.shoucangStatus.value == true){
                        // Removal is keyed by newsID, ClassID and zt, with zt passed as a string.
                        ShoucangUtil.deleteShoucang(item.newsID, item.ClassID, item.zt.toString(),delFavoriteCallBack)
                    }else{
                        ShoucangUtil.addShoucang(
                            Shoucang(0)
                                .apply {
                                    this.newsID = it.newsID
                                    this.ClassID = it.ClassID
                                    this.zt = it.zt
                                    this.ClassCn = it.ClassCn
                                    this.flag = it.flag
                                    this.IsAtlas = it.IsAtlas
                                    this.IsPic = it.IsPic
                                    this.pic = it.pic
                                    this.PublishTime = it.PublishTime
                                    this.title = it.title
                                    this.Url = it.Url
                                    this.IsBigPic = it.IsBigPic
                                    this.BigPic = it.BigPic
                                    this.from = it.from
                                    // Inside apply, IsAtlas, IsBigPic and IsPic resolve to the
                                    // Shoucang's own fields. This call must therefore stay after
                                    // the three assignments above, or it would read the values
                                    // left by Shoucang(0).
                                    this.itemType = News_list.getFavItemType(
                                        IsAtlas,
                                        IsBigPic,
                                        IsPic
                                    )
                                    // An empty video on the item leaves the Shoucang's video field
                                    // as constructed.
                                    if (!TextUtils.isEmpty(it.video)) {
                                        this.video = it.video
                                    }

                                },
                            addFavoriteCallBack
                        )
                    }
                    // The monitor event fires right after the add or delete request is started,
                    // for both directions, whether or not the request later succeeds.
                    if (!TextUtils.isEmpty(it.newsID)) {
                        val monitorService = SPIInstance.monitor
                        val monitorParams = MonitorParams.newInstance()
                        monitorParams.put("class_id", it.ClassID)
                        monitorParams.put("news_id", it.newsID)
                        monitorService.onEvent("video_list_fav", monitorParams)
                    } else {
                       // With an empty newsID the request above is still sent; only the event is
                       // skipped and a toast is shown.
                       MyToast.show("无内容收藏")
                    }
                }
            }
        }

}
