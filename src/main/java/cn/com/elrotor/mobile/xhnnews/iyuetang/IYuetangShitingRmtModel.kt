package cn.com.elrotor.mobile.xhnnews.iyuetang

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.router.newslist.NewsListType
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface
import cn.com.elrotor.mobile.xhnnews.main.news.DingyueListBean

/**
 * Loads the "video" subscription column list and turns it into pager tab parameters.
 */
class IYuetangShitingRmtModel(iBaseModelListener: IBaseModelListener<MutableList<NewsListParams>>) :
    MvvmBaseModel<DingyueListBean, List<NewsListParams>>(
        false,
        null,
        listener = iBaseModelListener
    ) {

    val modelListener = iBaseModelListener

    /**
     * Network errors are passed on as a load failure carrying the error message.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    suspend override fun fetchData() {
        ApixhncloudApi.getService(QxrmtApiInterface::class.java).getDingyueList(
            ComposeBaseApplication.instance!!.getAppId(), "video"
        ).subscribe(
            BaseObserver(this, this)
        )
    }

    /**
     * Only the columns in the first group of the response are used; a null or empty response
     * produces an empty list, which the listener ignores.
     */
    override fun onResult(result: DingyueListBean, isCache: Boolean) {
        var dbList = ArrayList<Dingyue_list>()
        if (result.data != null && result.data.size > 0 && result.data[0].data != null
        ) {
            for (dataColumn in result.data[0].data) {
                var dingyueList = Dingyue_list()
                dingyueList.setClassid(dataColumn.classid)
                dingyueList.setTitle(dataColumn.title)
                dingyueList.setLbo(dataColumn.lbo)
                dingyueList.setFrom(dataColumn.from)
                dingyueList.setClass_type(dataColumn.class_type)
                dingyueList.setUrl(dataColumn.url)
                dbList.add(dingyueList)
            }
        }
        // The result of this call is discarded; the list posted below is built again.
        toNewsListParamsList(dbList)
        postResult(result, toNewsListParamsList(dbList), isCache)
    }

    fun toNewsListParams(item: Dingyue_list, pos: Int): NewsListParams {
        var newsListParams = NewsListParams()
        newsListParams.title = item.getTitle()
        newsListParams.classId = item.getClassid()
        newsListParams.lbo = item.getLbo()
        newsListParams.listType = NewsListType.News.value
        newsListParams.classType = item.getClass_type()
        newsListParams.singleImage = true
        // Only the entry at position 0 is marked first, e.g. of three columns only index 0 gets
        // isFirst true.
        newsListParams.isFirst = 0 == pos
        newsListParams.dingyueId = item.getDingyueId()
        return newsListParams
    }

    fun toNewsListParamsList(dbList: List<Dingyue_list>): List<NewsListParams> {
        var listParams = ArrayList<NewsListParams>()
        for (i in 0..<dbList.size) {
            listParams.add(toNewsListParams(dbList[i], i))
        }
        return listParams
    }
}
