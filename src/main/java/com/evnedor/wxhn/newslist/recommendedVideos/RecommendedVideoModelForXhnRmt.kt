/*
 * Fetches a news video plus its recommended videos, picking one of two APIs by the form of the id,
 * and delivers them as view models. fetchData requests the current page, sends success to onResult
 * and every failure variant to loadFail. onResult packs the current video, share text and
 * recommendation list into one RecommendedVideoData. With videoOnly set, it posts just the current
 * video instead, and only on the channel-nine build.
 */
package com.evnedor.wxhn.newslist.recommendedVideos

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

class RecommendedVideoModelForXhnRmt( val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
                                      var mNewsId: String, val mClassId: String, val videoOnly:Boolean = false
) : MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener){
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override suspend fun fetchData() {
        // 自媒体号的新闻走自媒体号接口，其余走新湖南接口
        val response = if (!BaseRouter.isRouterId(mNewsId)) {
            XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
                .getVideoListNew(
                    ComposeBaseApplication.instance!!.appId,
                    mNewsId!!,
                    mClassId,
                    currentPage.toString()
                )
        }
        else{
            ZimeitiHaoInterfaceInstance.getApi().getVideoList(
                ComposeBaseApplication.instance!!.appId,
                BaseRouter.getNewsIdFromString(mNewsId),
                mClassId,
                currentPage.toString()
            )
        }
        when (response) {
            is NetworkResponse.Success -> {
                (onResult(response.body, false))
            }
            is NetworkResponse.ApiError -> {
                loadFail(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error?.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
            // A null response also ends in loadFail, with no message.
            null -> loadFail()
        }
    }

    override fun onResult(t: XhnRmtNewsListBean?, hasMore: Boolean) {
        val result = mutableListOf<BaseViewModel>()
        val recommendedVideoData = RecommendedVideoData()
        t?.data?.let {
            // The current video and share text are set only when the payload has a news item;
            // otherwise the wrapper keeps its defaults.
            if(it.news!=null){
                recommendedVideoData.news = it.news
                recommendedVideoData.currentVideo = XhnRmtNewsListConverterUtil.convertNewsItem(it.news!!)
                    ?.also { model ->
                        model.router = XhnRmtNewsListConverterUtil.createBaseRouter(it.news!!)
                    }
                recommendedVideoData.shareDesc = it.share_desc
            }
        }
        val recomList = mutableListOf<BaseViewModel>()
        // Items the converter maps to null are dropped, and each kept model gets a router built
        // from its own source item. A missing list leaves recomList empty rather than null.
        t?.data?.data?.mapNotNull { item ->
            XhnRmtNewsListConverterUtil.convertNewsItem(item)
                ?.also { model ->
                    model.router = XhnRmtNewsListConverterUtil.createBaseRouter(item)
                }
        }?.let {
            recomList.addAll(it)
        }
        recommendedVideoData.recommendList = recomList
        result.add(recommendedVideoData)

        // With videoOnly set, a result is posted only when the build is channel nine and the
        // current video is a VideoViewModel. In every other case nothing is posted, because the
        // final branch requires videoOnly to be false.
        if(videoOnly){
            var onlyVideo = mutableListOf<BaseViewModel>()
            if(ComposeBaseApplication.isChannelNine){
                if(recommendedVideoData.currentVideo is VideoViewModel){
                    onlyVideo.add(0,recommendedVideoData.currentVideo as VideoViewModel)
                    postResult(t,onlyVideo,hasMore)
                    return
                }
            }

        }
        // Without videoOnly, the whole wrapper goes out as a one-element list.
        if (!videoOnly)
            postResult(t,result,hasMore)
    }
}
