/*
 * Loads one page of a topic news list for a column id and posts it to the base list model as view
 * models. fetchData chooses a tag for the request. It uses the stored column's from value when the
 * local database has that column, otherwise mFrom, otherwise an empty string. It then sends the
 * request with the current page. BaseObserver gets this model as both of its arguments and routes
 * the answer back into onResult or onError. onResult parses the bean's value into News_list rows
 * tagged with mClassId, then converts them into view models before posting.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

/**
 * 新闻列表模块，数据模型为NewsListBean
 */
class LeaderRelatedNewsAndZhuantiTagNewsListModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mClassId: String,
    private val mFrom: String,
) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(
    true, null, null,
    listener = iBaseModelListener
) {

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: NewsListBean, hasMore: Boolean) {
        postResult(
            response = bean,
            resultData = NewsListConverterUtil.convertNewsList(
                News_list.parseNewsList(
                    bean.data?.value, mClassId,true
                )
            ),
            exception = hasMore
        )
    }

    @SuppressLint("CheckResult")
    override suspend fun fetchData() {
        // A class id that is not a number, such as "abc", is looked up as column -1.
        val need_view: Dingyue_list? = NewsDBHelper.getColumnById(mClassId.toIntOrNull() ?: -1)

        var tag: String = if (need_view != null) {
            need_view.from.toString()
        } else if (!TextUtils.isEmpty(mFrom)) {
            mFrom
        } else {
            ""
        }
        ApixhncloudApi.getService(QxrmtApiInterface::class.java)
             .getTopicList(ComposeBaseApplication.instance!!.appId, mClassId, tag, currentPage.toString()).subscribe(BaseObserver<NewsListBean>(
            this, this
        ))
    }
}
