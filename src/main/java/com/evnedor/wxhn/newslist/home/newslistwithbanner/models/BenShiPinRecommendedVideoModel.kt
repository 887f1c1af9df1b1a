/*
 * Loads, page by page, the recommended videos shown under a video detail page for one news id.
 * fetchData requests related items for mNewsId and the current page. onResult parses the returned
 * entries under mClassId, converts them with the same class id and posts them. On the first page,
 * the response's lasttime is also kept in lastTime.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.videos.BenRecommendedListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.home.api.XhnCloudNewsListApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

/**
 * 本刊视频详情页推荐列表
 *
 */
class BenShiPinRecommendedVideoModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    val mClassId: String,
    val mNewsId: String,
    val from: String,
) : MvvmBaseModel<BenRecommendedListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    /**
     * Holds the lasttime of the first page's response. It stays empty until a first page arrives
     * with a non-null value.
     */
    var lastTime: String = ""

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: BenRecommendedListBean, loadMore: Boolean) {
        // When the response has no datas, the method returns before postResult, so neither a
        // result nor a failure is posted for that response.
        val datas = t.datas ?: return
        if (isFirstPage()) {
            t.lasttime?.let {
                lastTime = it
            }
        }
        postResult(
            t,
            NewsListConverterUtil.convertToViewModels(News_list.parseNewsList(datas, mClassId, false), mClassId),
            loadMore
        )
    }

    override suspend fun fetchData() {
        // Because of the safe call, no subscription is made when getBspRelatedList returns null.
        ApixhncloudApi.create(XhnCloudNewsListApiInterface::class.java)
            .getBspRelatedList(ComposeBaseApplication.instance!!.appId, mNewsId, currentPage.toString())
            ?.subscribe(BaseObserver(
                this,
                this
            ))
    }
}
