/*
 * Loads paged account search results for a keyword and turns each result into a recommend-item
 * view model for the list. setKeyword stores the keyword and then calls refresh. fetchData sends
 * the keyword, the app id and the current page to searchAccounts. It then maps each of the four
 * NetworkResponse cases: only Success reaches onResult, and every other case goes to loadFail.
 * onResult builds the item list and hands it to postResult together with the raw bean and the
 * isReal flag.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnHaoSearchResultBean
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

class JiaoYuHaoSearchModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XhnHaoSearchResultBean, List<BaseViewModel>>(
        pagingEnabled = true,
        listener = iBaseModelListener
    ) {
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(
        t: XhnHaoSearchResultBean,
        isReal: Boolean
    ) {
        val list: ArrayList<BaseViewModel> = ArrayList()
        // Null or empty inner data still reaches postResult, with an empty list, so the listener
        // always receives a result.
        if (t.data?.data != null && t.data!!.data!!.isNotEmpty()){
            for (result in t.data!!.data!!) {
                val group = XinHuNanHaoRecommendItemViewModel()
                group.account_id = "${result.accountId}"
                group.desc = result.desc
                group.account_name = result.accountName
                group.avatar = result.avatar
                // isFocus is compared as text, so only a value whose string form is exactly "1"
                // marks the account as followed; for example, 1 gives true, while 0 or 2 gives
                // false.
                group.flagState.value = "${result.isFocus}" == "1"
                list.add(group)
            }
        }
        postResult(t, list, isReal)
    }

    /**
     * 搜索关键字
     */
    private var keyword: String? = null

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        refresh()
    }

    override suspend fun fetchData() {
        // The page is sent as the text of currentPage. The application instance is
        // force-unwrapped, so it must exist before a fetch.
        val response = ZimeitiHaoInterfaceInstance.getInstance().searchAccounts(keyword, ComposeBaseApplication.instance!!.appId, "$currentPage")
        when (response) {
            is NetworkResponse.ApiError -> {
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
            is NetworkResponse.Success -> {
                onResult(response.body, false)
            }
        }
    }
}
