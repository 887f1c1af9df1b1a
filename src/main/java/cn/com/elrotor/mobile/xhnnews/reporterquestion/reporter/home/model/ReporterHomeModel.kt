/*
 * Loads one reporter's profile and turns it into a one-item list for the page. fetchData asks for
 * the detail by app id and reporter id. A successful body goes to onResult, which fills a
 * ReporterHomeDetailViewModel and hands a one-element list to postResult. Every failure goes to
 * loadFail instead.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.bean.ReporterHomeDetailBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterHomeDetailViewModel

/**
 * ReporterHomeViewModel builds this with itself as the listener, so that object receives whatever
 * postResult or loadFail reports.
 */
class ReporterHomeModel(private val reporter_id: String, private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<ReporterHomeDetailBean, List<BaseViewModel>>(
    true,
    null,
    null,
    listener = iBaseModelListener
)  {

    var cachedId: String? = null

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: ReporterHomeDetailBean, isRefresh: Boolean) {
        val result:MutableList<BaseViewModel> = mutableListOf()
        val detailViewModel: ReporterHomeDetailViewModel = ReporterHomeDetailViewModel()
        detailViewModel.run {
            // A null chain falls back to an empty string, so absent fields show up as empty
            // values.
            detailViewModel.id = t?.data?.id?.toString() ?: ""
            detailViewModel.shareUrl = t?.data?.url?.toString() ?: ""
            detailViewModel.name = t?.data?.username?.toString() ?: ""
            detailViewModel.avatar = t?.data?.avatar?.toString() ?: ""
            detailViewModel.description = t?.data?.description?.toString() ?: ""
            detailViewModel.area = t?.data?.area_name?.toString() ?: ""
            // A missing is_favorite reads as not focused. The next two flags keep the server's
            // value as text, so a missing one becomes "" and not a default flag.
            detailViewModel.isFocused.value = t?.data?.is_favorite ?: false
            detailViewModel.worksFlag.value = t?.data?.is_show_news?.toString() ?: ""
            detailViewModel.hideActions.value = t?.data?.reporter_type?.toString() ?: ""
        }
        result.add(detailViewModel)
        // The raw bean goes along with the built list, which always holds exactly one item.
        postResult(t, result, isRefresh)
    }

    /**
     * ComposeBaseApplication.instance must be set before this runs, because the !! throws
     * otherwise.
     */
    override suspend fun fetchData() {
        // Every failure branch routes to loadFail; only Success reaches onResult, always as a
        // non-refresh load.
        when (
            val response = XhnRmtApi.getKtApi(XhnRmtKotlinApiInterface::class.java).getReporterDetail(ComposeBaseApplication.instance!!.appId, reporter_id)) {
            is NetworkResponse.ApiError -> {
                // ApiError reports the text form of its body. NetworkError and UnknownError report
                // their exception message.
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.Success -> {
                onResult(response.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error.message)
            }
            // A null response fails with no message at all.
            null -> loadFail()
        }
    }

}
