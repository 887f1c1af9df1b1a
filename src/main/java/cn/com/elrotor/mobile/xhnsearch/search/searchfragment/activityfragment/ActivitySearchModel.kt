/*
 * Runs the paged activity search request and turns each returned activity into an
 * ActivityViewModel for the list listener. Construction does not load (autoLoad is false).
 * setKeyword stores the keyword and calls refresh. fetchData sends the app id from resources, the
 * stored keyword and currentPage. A successful response goes to onResult, which maps the items and
 * posts them. API, network and unknown failures all go to loadFail with whatever message is
 * available.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.api.XhnRmtSearchApiInterface
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel

class ActivitySearchModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
        MvvmBaseModel<ActivitySearchResultBean, List<BaseViewModel>>(
            true, null, null, listener = iBaseModelListener, autoLoad = false
        ) {

    private var keyword:String? = null

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        // The keyword is stored before refresh so that the reload it starts queries with the new
        // value.
        refresh()
    }



    override fun onResult(t: ActivitySearchResultBean, notify: Boolean) {
        val mutableListOf = mutableListOf<BaseViewModel>()
        t.data.data.forEach {
            mutableListOf.add(ActivityViewModel("活动").apply {
                showTime = false
                title = it.name
                coverImg = it.pic
                // Plain string concatenation, so a null start or end time appears as the text null
                // after the fixed label.
                time = "活动时间："+it?.startTime + "-" + it?.endTime
                stateCode = it?.state
                docId = it.id.toString()
                docUrl = it.url
            })
        }
        // Passes both the raw bean and the mapped list on, keeping the caller's notify flag.
        postResult(t, mutableListOf, notify)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * The when is the function's result expression, so fetchData returns what loadFail or onResult
     * return. A Success result always reaches onResult with notify set to false.
     */
    override suspend fun fetchData() = when (val response = XhnRmtApi.getApi(XhnRmtSearchApiInterface::class.java)
            .searchSquareList(
                ComposeBaseApplication.instance!!.resources.getString(
                R.string.appid), keyword, currentPage.toString())!!) {
        is NetworkResponse.ApiError -> loadFail(response.body?.toString())
        is NetworkResponse.NetworkError -> loadFail(response.error?.message)
        is NetworkResponse.Success -> onResult(response.body, false)
        is NetworkResponse.UnknownError -> loadFail(response.error?.message)
    }
}
