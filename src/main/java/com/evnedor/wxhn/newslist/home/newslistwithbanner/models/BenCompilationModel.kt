/*
 * Loads a compilation list for one topic and hands it to the listener as list items. fetchData
 * requests the list with the app id and the topic id, and subscribes an observer built from this
 * model. onResult parses the response's nested data with no class id, converts the entries to view
 * models and posts them. onError reports the exception message as a load failure. The request
 * carries no page number.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

/**
 * 本刊汇编/本刊策划列表
 */
class BenCompilationModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val topic_id: String
) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: NewsListBean, loadMore: Boolean) {
        val dataList =
            NewsListConverterUtil.convertToViewModels(News_list.parseNewsList(t.data?.data, null, false))
        postResult(t, dataList, loadMore)
    }

    override suspend fun fetchData() {
        // An empty or null topic id is sent as null rather than as an empty string.
        ApixhncloudApi.create(QxrmtApiInterface::class.java)
            .getCompilationList(
                ComposeBaseApplication.instance!!.appId,
                if (TextUtils.isEmpty(topic_id)) null else topic_id,
            )
            .subscribe(
                BaseObserver(
                    this,
                    this,
                )
            )
    }
}
