/*
 * Fetches the app's "video" menu and turns the first group's columns into Dingyue_list rows, then
 * into NewsListParams tabs, and posts them to the listener. BaseObserver passes responses back to
 * onResult and errors to onError. onError turns an error into loadFail with the exception's
 * message. The constructor casts the listener from a MutableList to a List element type so the
 * base class accepts it.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetang

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface
import cn.com.elrotor.mobile.common.beans.DingyueListBean

class IYuetangShitingRmtModel(iBaseModelListener: IBaseModelListener<MutableList<NewsListParams>>) :
    MvvmBaseModel<DingyueListBean, List<NewsListParams>>(
        false,
        null,
        listener = iBaseModelListener as IBaseModelListener<List<NewsListParams>>
    ) {

    /**
     * Keeps the listener as passed, with its MutableList type.
     */
    val modelListener = iBaseModelListener

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    suspend override fun fetchData() {
        // The current application's appId is required; the instance is asserted non-null here.
        ApixhncloudApi.getService(QxrmtApiInterface::class.java).getMenu(
            ComposeBaseApplication.instance!!.appId, "video"
        ).subscribe(
            BaseObserver(this, this)
        )
    }

    override fun onResult(result: DingyueListBean, isCache: Boolean) {
        var dbList = ArrayList<Dingyue_list>()
        // Only result.data[0] is read. If data is null or empty, or that first group has null
        // data, dbList stays empty and an empty list is posted.
        if (result.data != null && result.data.size > 0 && result.data[0].data != null
        ) {
            for (dataColumn in result.data[0].data) {
                var dingyueList = Dingyue_list()
                dingyueList.setClassid(dataColumn.classid.toInt())
                dingyueList.setTitle(dataColumn.title)
                dingyueList.setLbo(dataColumn.lbo)
                dingyueList.setFrom(dataColumn.from)
                dingyueList.class_type = dataColumn.class_type
                dingyueList.url = dataColumn.url
                dbList.add(dingyueList)
            }
        }
        toNewsListParamsList(dbList)
        postResult(result, toNewsListParamsList(dbList), isCache)
    }

    /**
     * Maps one row to a tab. listType is always NORMAL, the class id goes from int back to string,
     * and isFirst is true only for position 0.
     */
    fun toNewsListParams(item: Dingyue_list, pos: Int): NewsListParams {
        var newsListParams = NewsListParams()
        newsListParams.title = item.getTitle()
        newsListParams.classId = item.getClassid().toString()
        newsListParams.lbo = item.getLbo()
        newsListParams.listType = NewsListStringType.NORMAL.value
        newsListParams.type = item.class_type.toString()
        newsListParams.isFirst = 0 == pos
        return newsListParams
    }

    /**
     * Keeps the input order. For example, three rows give three params whose isFirst flags are
     * true, false, false.
     */
    fun toNewsListParamsList(dbList: List<Dingyue_list>): List<NewsListParams> {
        var listParams = ArrayList<NewsListParams>()
        for (i in 0..<dbList.size) {
            listParams.add(toNewsListParams(dbList[i], i))
        }
        return listParams
    }
}
