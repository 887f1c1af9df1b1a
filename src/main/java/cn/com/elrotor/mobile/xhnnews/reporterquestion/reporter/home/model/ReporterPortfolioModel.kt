/*
 * Loads one page of a reporter's published news, requested by app id, reporter id and currentPage.
 * A success goes to onResult, which turns each entry into a list item with
 * XhnRmtNewsListConverterUtil and posts them. Failures go to loadFail. The bean type is nullable
 * here, so a null body still produces a posted, empty result.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class ReporterPortfolioModel(private val reporter_id: String, private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<XhnRmtNewsListBean?, List<BaseViewModel>>(
    true,
    null,
    null,
    listener = iBaseModelListener
)  {
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: XhnRmtNewsListBean?, isRefresh: Boolean) {
        val result: MutableList<BaseViewModel> = mutableListOf()
        // Null bean, data or inner list yields an empty list, but postResult is still called.
        bean?.data?.data?.forEach { newsListBean ->
            val channelId = newsListBean.classId ?: ""
            // convertNewsItem may return null, and such entries are skipped. For example, five
            // entries with one unconvertible entry give four items. Each converted item first gets
            // a router built from the same entry.
            val rmtNewsListViewModel: BaseViewModel? = XhnRmtNewsListConverterUtil.convertNewsItem(
                newsListBean,
                channelId
            )?.also {
                it.router = XhnRmtNewsListConverterUtil.createBaseRouter(newsListBean)
            }

            rmtNewsListViewModel?.also { it ->
                result.add(it)
            }
        }

        postResult(bean, result, isRefresh)
    }

    override suspend fun fetchData() {
        when (
            val response = XhnRmtApi.getKtApi(XhnRmtKotlinApiInterface::class.java).getReporterNewsList(ComposeBaseApplication.instance!!.appId, reporter_id, currentPage.toString())
        ) {
            is NetworkResponse.ApiError -> {
                // ApiError reports its body text, network and unknown errors report their
                // exception message, and a null response reports nothing.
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
            null -> loadFail()
        }
    }

}
