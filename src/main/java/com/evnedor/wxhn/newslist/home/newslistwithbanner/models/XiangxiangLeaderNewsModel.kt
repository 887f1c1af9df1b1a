/*
 * Fetches one page of a leader's news list and turns it into view models for the base model's
 * listener. fetchData subscribes a BaseObserver built with this model. onResult parses the nested
 * data into News_list entries for mLeaderId, converts them and posts them, and onError passes the
 * message to loadFail.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

class XiangxiangLeaderNewsModel(
    val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    val mLeaderId: String,
) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * The refresh flag is passed on as postResult's exception argument, and t.data.data is read
     * without null checks.
     */
    override fun onResult(t: NewsListBean, isRefresh: Boolean) = postResult(
        response = t, resultData = NewsListConverterUtil.convertNewsList(News_list.parseNewsList(t.data.data, mLeaderId, false)), exception = isRefresh
    )

    override suspend fun fetchData() {
        // The page number is sent as a string, and the app id comes from a string resource.
        ApixhncloudApi.create(QxrmtApiInterface::class.java).getLeaderNews(
            ComposeBaseApplication.instance!!.getString(R.string.appid), mLeaderId, currentPage.toString()
        ).subscribe(BaseObserver(this, this))
    }
}
