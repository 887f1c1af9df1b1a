/*
 * Searches accounts by keyword and turns each returned account into a recommend item view model
 * for the list. setKeyword stores the query and calls refresh on the base model. fetchData sends
 * the keyword with the current page number. A successful response goes through onResult and
 * postResult to the listener, and any failure goes to loadFail. Automatic loading is off, and
 * paging is on.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnHaoSearchResultBean
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel

import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

import kotlinx.coroutines.CoroutineScope

@StabilityInferred(parameters = 0)
class XhnHaoSearchModel(
    val viewModelScope: CoroutineScope,
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<XhnHaoSearchResultBean, List<BaseViewModel>>(
    pagingEnabled = true, listener = iBaseModelListener, autoLoad = false, scope = viewModelScope) {

    /**
     * Hands the base model only the throwable's message.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: XhnHaoSearchResultBean, loadMore: Boolean) {
        val list = ArrayList<BaseViewModel>()
        // If either data level is null or the list is empty, the list stays empty, and postResult
        // is still called with it.
        t.data?.data?.let { items ->
            if (items.isNotEmpty()) {
                items.forEach {
                    val model = XinHuNanHaoRecommendItemViewModel()
                    // accountId and isFocus are both stored in their toString form, so countState
                    // holds text, not the raw focus value.
                    model.account_id = it.accountId.toString()
                    model.desc = it.desc
                    model.account_name = it.accountName
                    model.avatar = it.avatar
                    model.countState.value = it.isFocus.toString()
                    list.add(model)
                }
            }
        }
        postResult(t, list, loadMore)
    }
    /**
     * Stays null until setKeyword is called, and fetchData sends whatever it holds.
     */
    private var keyword: String? = null

    /**
     * The keyword must be stored before refresh so that the following fetch uses it.
     */
    fun setKeyword(q: String?) {
        keyword = q
        refresh()
    }
    /**
     * The page number comes from currentPage, sent as text. The !! throws if the application
     * instance is not set. An API error passes its body's string form, and the other failures pass
     * their error message, which can be null for unknown errors.
     */
    override suspend fun fetchData() {
        when (val response = ZimeitiHaoInterfaceInstance.getApiService().searchAccounts(
            keyword,
            ComposeBaseApplication.instance!!.appId,
            currentPage.toString()
        )) {
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.ApiError -> loadFail(response.body.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error.message)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }
}
