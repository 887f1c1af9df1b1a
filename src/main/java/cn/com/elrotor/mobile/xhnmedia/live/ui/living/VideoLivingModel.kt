/*
 * Fetches the live-now list from XhnRmtApi and turns each LiveListViewModel into a VideoViewModel.
 * fetchData builds the page parameter and, when a module is set, the module parameters. onResult
 * maps every returned item through toVideoViewModel and posts the list, and parseTimeMillis
 * converts the start-time string used for publish_time.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.living

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.text.AnnotatedString

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLivingBean
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap

/**
 * 正在直播列表model
 */
@StabilityInferred(parameters = 0)
class VideoLivingModel(listener:  IBaseModelListener<List<BaseViewModel>>,
                       private val moduleId: String) : MvvmBaseModel<VideoLivingBean, List<BaseViewModel>>(
    true, null, null, false, listener) {
    /**
     * 失败和错误信息
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Builds a video item from a live entry. The display title has its HTML markup stripped, while
     * composeTitle keeps the raw title text. News, channel and reply fields get fixed values. The
     * playable stream is live_url, set both as the package's single video and as the only entry
     * added to its videoList.
     */
    fun toVideoViewModel(viewModel: LiveListViewModel): VideoViewModel {
        val videoViewModel = VideoViewModel()
        videoViewModel.title = Html.fromHtml(viewModel.title).toString()
        videoViewModel.composeTitle = AnnotatedString.Builder().let {
            it.append(viewModel.title)
            it.toAnnotatedString()
        }
        videoViewModel.pic = viewModel.cover
        videoViewModel.url=viewModel.playerPageUrl
        videoViewModel.news_id = ""
        videoViewModel.channel_id = ""
        videoViewModel.channel_name = ""
        videoViewModel.isreply = -1
        videoViewModel.support = ""
        videoViewModel.ClassIcon = ""
        videoViewModel.replynumber = ""
        videoViewModel.publish_time = parseTimeMillis(viewModel.sTime)
        videoViewModel.IsAtlas = 10
        videoViewModel.videoPackage = VideoPackage().apply {
            title = viewModel.title
            cover = viewModel.cover
            // news_id was set to an empty string above and ClassID is not assigned in this method,
            // so classId is whatever VideoViewModel already holds, or empty if that is null.
            newsId = videoViewModel.news_id ?: ""
            classId = videoViewModel.ClassID ?: ""
            val video = VideoPackage.Video()
            video.url = viewModel.live_url
            videoList.add(video)
            this.video = video
        }
        videoViewModel.liveStatus = 2
        return videoViewModel
    }

    /**
     * Despite its name, this returns epoch seconds: a parse giving 1,700,000,000,123 ms yields
     * 1,700,000,000. The pattern is read in the default time zone. Null input and a ParseException
     * both give 0.
     */
    @SuppressLint("SimpleDateFormat")
    fun parseTimeMillis(sTime: String?): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        if (sTime == null) return 0
        return try {
            simpleDateFormat.parse(sTime)?.time?.div(1000) ?: 0
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 拿到数据后的数据转换
     */
    override fun onResult(data: VideoLivingBean, isfirstpage: Boolean) {
        // A null data wrapper or an empty list posts an empty item list.
        val itemList = ArrayList<BaseViewModel>().apply {
            data.data?.let { requireData ->
                if (requireData.data.isNotEmpty()) {
                    for (item in requireData.data) {
                        add(toVideoViewModel(item))
                    }
                }
            }
        }
        postResult(data, itemList, isfirstpage)
    }

    override suspend fun fetchData() {
        val options = HashMap<String, String>().apply {
            this["page"] = currentPage.toString()
            // from and module_id are sent only together, and only for a non-empty moduleId;
            // otherwise the request carries just the page.
            if (!TextUtils.isEmpty(moduleId)) {
                this["from"] = "rmt"
                this["module_id"] = moduleId
            }
        }
        XhnRmtApi.getService(LiveApiInterface::class.java)
            .getVideoLivingList(options)
            .subscribe(BaseObserver(this, this))
    }
}
