/*
 * Holds the state for a news detail's info area. The constructor decodes the record's topic, media
 * and theme JSON strings into objects when each one's flag is 1. focus and isFocus then use the
 * decoded media to call the follow API, launching in the lifecycle scope found from the clicked
 * view's context. Their results flow into focusState: isFocus sets it from the server, and focus
 * flips it after a successful request. Every kind of error is shown as a toast and leaves
 * focusState unchanged.
 */
package cn.com.elrotor.mobile.xhnnews.detail.newsinfo

import android.text.TextUtils
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.util.lifecycleOwner
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.api.zimeitihao.Media
import cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailTopic
import cn.com.elrotor.mobile.common.api.zimeitihao.Theme
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class NewsDetailInfoViewModel(newsDetail: News_detail?) : BaseViewModel() {

    var newsDetail: News_detail? = newsDetail
    /**
     * This starts false, so until isFocus succeeds, a follow request sends 1.
     */
    var focusState = ObservableBoolean(false)
    var label = ""
    var topic: NewsDetailTopic? = null
    var media: Media? = null
    var theme: Theme? = null
    /**
     * Each decoded field stays null when its flag is not 1 or its string is empty. For example,
     * is_media 1 with media "" leaves media null, and focus and isFocus then do nothing.
     */
    init {
        newsDetail?.let{
            if(newsDetail.is_topic == 1){
                if (!TextUtils.isEmpty(newsDetail.topic)) {
                    topic = MoshiUtils.fromJsonWithType(newsDetail.topic,
                            NewsDetailTopic::class.java)
                }
            }
            if(newsDetail.is_media == 1){
                if(!TextUtils.isEmpty(newsDetail.media)) {
                    media = MoshiUtils.fromJsonWithType(newsDetail.media, Media::class.java)
                }
            }
            if(newsDetail.is_theme == 1){
                if(!TextUtils.isEmpty(newsDetail.theme)) {
                    theme = MoshiUtils.fromJsonWithType(newsDetail.theme, Theme::class.java)
                }
            }
        }

    }

    // 关注或取消关注自媒体号，未登录时跳转登录
    fun focus(view: View) {
        if (SharedPreferencesTools.isLogin()) {
            if (newsDetail?.is_media == 1) {
                if (media != null) {
                    // Both methods return without a request when appId or mediaId is null.
                    if (ComposeBaseApplication.instance!!.appId != null && media?.mediaId != null) {
                        // If no lifecycle owner resolves from the context, the ?. chain skips
                        // launch and nothing is sent.
                        view.context.lifecycleOwner()?.lifecycleScope?.launch {
                            // The third argument is 1 (follow) when focusState is false and 0
                            // (unfollow) when it is true.
                            val response =  ZimeitiHaoInterfaceInstance.getApi()
                                .focusMedia(
                                    ComposeBaseApplication.instance!!.appId,
                                    media?.mediaId!!,
                                    if (!focusState.get()) 1 else 0
                                )
                            when (response) {
                                is NetworkResponse.Success -> {
                                    // On success the flag is toggled locally rather than fetched
                                    // again, so the UI matches the request just sent.
                                    focusState.set(!focusState.get())
                                }
                                is NetworkResponse.ApiError -> {
                                    // ApiError shows the body's toString, while NetworkError and
                                    // UnknownError show the exception message.
                                    MyToast.show(response.body?.toString())
                                }
                                is NetworkResponse.NetworkError -> {
                                    MyToast.show(response.error?.message)
                                }
                                is NetworkResponse.UnknownError -> {
                                    MyToast.show(response.error?.message)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only focus prompts for login; isFocus does nothing when the user is logged out.
            MyToast.show("您还未登录,请先登录")
            VocServiceLoader.load(ILoginService::class.java).gotoLogin(ComposeBaseApplication.instance)
        }
    }

    // 查询当前用户是否已关注该自媒体号
    fun isFocus(view: View) {
        if (SharedPreferencesTools.isLogin()) {
            if (newsDetail?.is_media == 1) {
                if (media != null) {
                    if (ComposeBaseApplication.instance!!.appId != null && media?.mediaId != null) {
                        view.context.lifecycleOwner()?.lifecycleScope?.launch {
                            // The stored uid is sent, so the state returned applies to the current
                            // user.
                            val response = ZimeitiHaoInterfaceInstance.getApi()
                                .getMediaFocusState(
                                    ComposeBaseApplication.instance!!.appId,
                                    media?.mediaId!!,
                                    SharedPreferencesTools.getUserInfo("uid")
                                )
                            when (response) {
                                is NetworkResponse.Success -> {
                                    // A missing data or isFocus value becomes -1 and so false.
                                    // Only exactly 1 sets true; for example, 0 or 2 both give
                                    // false.
                                    focusState.set( (response.body.data?.isFocus?:-1) ==1)
                                }
                                is NetworkResponse.ApiError -> {
                                    MyToast.show(response.body?.toString())
                                }
                                is NetworkResponse.NetworkError -> {
                                    MyToast.show(response.error?.message)
                                }
                                is NetworkResponse.UnknownError -> {
                                    MyToast.show(response.error?.message)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    var loaded: Boolean = false
}
