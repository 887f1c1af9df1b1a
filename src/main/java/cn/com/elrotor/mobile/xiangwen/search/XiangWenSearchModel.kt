/*
 * Pages through keyword search results. setKeyword stores the keyword and calls refresh, and
 * fetchData sends the keyword with the current page. The observer then passes the response to
 * onResult or onError, and onResult turns each hit into a Complaint row before postResult.
 * autoLoad is false, and keyword is the only state added here, shared between setKeyword and
 * fetchData.
 */
package cn.com.elrotor.mobile.xiangwen.search

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xhnsearch.api.TsSearchApiInterface
import cn.com.elrotor.mobile.xhnsearch.api.beans.XWSearchResultBean
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

/**
 * 湘问搜索：关键字改变后从第一页重新搜索（TS 搜索接口，api.php op=search），每条结果转成投诉行。
 * Written from its callers (XiangWenSearchViewModel: the listener, setKeyword); it loads nothing before a keyword is set.
 */
class XiangWenSearchModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<XWSearchResultBean, List<BaseViewModel>>(pagingEnabled = true, listener = iBaseModelListener, autoLoad = false) {

    /**
     * Stays null until the first setKeyword call.
     */
    private var keyword: String? = null

    /**
     * Every call reloads, even with the same keyword as before.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        refresh()
    }

    override fun onError(e: ResponseThrowable) {
        // Only the failure's message reaches loadFail.
        loadFail(e.message)
    }

    override fun onResult(t: XWSearchResultBean, fromCache: Boolean) {
        val items = ArrayList<BaseViewModel>()
        // A null data list gives an empty page, which is still posted.
        t.data?.forEach { value ->
            val complaint = Complaint()
            complaint.id = value.id.toString()
            // 1 marks a news item, whose detail and comments are the news ones
            complaint.type = if (value.isNews == 1) "1" else "0"
            // Title, time and department come straight from pushTitle, formatTime and catName.
            complaint.title = value.pushTitle
            complaint.time = value.formatTime
            complaint.department = value.catName
            // Image entries without a url are dropped, and a null image list stays null.
            complaint.images = value.images?.mapNotNull { it.url }
            items.add(CommonViewModelConvertUtils.toViewModel(complaint))
        }
        // The raw response and the fromCache flag are passed along with the converted rows.
        postResult(t, items, fromCache)
    }

    override suspend fun fetchData() {
        val parameters = TsApi.getCommonParams()
        parameters["op"] = "search"
        // A null keyword is sent as an empty string.
        parameters["keyword"] = keyword ?: ""
        // The page number is sent as text; page 2, for example, is sent as "2".
        parameters["page"] = currentPage.toString()
        TsApi.createService(TsSearchApiInterface::class.java)
            .getSearchResult(parameters)
            .subscribe(BaseObserver(this, this))
    }
}
