/*
 * Loads the list for a video live page by extending NewsListWithBannerModel with empty ids and the
 * given source. Callers set classId or topicId before loading. fetchData requests the current page
 * with those ids, an optional lastTime and mFrom. onResult parses the response's nested data under
 * classId, converts it and posts the items. Errors are reported as a load failure carrying the
 * exception message.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.willremove.newslistwithbanner.NewsListWithBannerModel

/**
 * 本刊视频直播页 列表
 */
class BenVideoLiveHomeModelV2(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mFrom: String
) : NewsListWithBannerModel(iBaseModelListener, "", "", mFrom) {
    /**
     * Sent in the request only when classId is empty.
     */
    var topicId: String? = null
    /**
     * Takes precedence over topicId: when it is non-empty it is sent and topicId is left out. It
     * is also the class id used when parsing results.
     */
    var classId: String? = null

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: NewsListBean, loadMore: Boolean) {
        val dataList =
            NewsListConverterUtil.convertToViewModels(News_list.parseNewsList(t.data?.data, classId, false))
        postResult(t, dataList, loadMore)
    }

    @SuppressLint("CheckResult")
    override suspend fun fetchData() {
        // For example, classId "12" with topicId "7" sends class 12 and no topic, while a null
        // classId with topicId "7" sends only topic 7. The inherited lastTime is sent only on
        // pages after the first, and only when it is non-empty.
        ApixhncloudApi.create(QxrmtApiInterface::class.java)
            .getVideoLiveList(
                ComposeBaseApplication.instance!!.appId,
                if (TextUtils.isEmpty(classId)) null else classId,
                if (TextUtils.isEmpty(classId)) topicId else null,
                currentPage.toString(),
                if (TextUtils.isEmpty(lastTime) || isFirstPage()) null else lastTime,
                mFrom,
                "10"
            )
            .subscribe(
                BaseObserver(
                    this,
                    this
                )
            )
    }
}
