/*
 * Requests data from the getMyFavorite endpoint with the application id and turns the response
 * into a list of view models for a card. fetchData sends each failure kind to loadFail and hands a
 * successful body to onResult. onResult builds one item view model per returned entry, attaches
 * that entry's news as converted sub-items, and posts the list through postResult. Paging is off,
 * and a fixed cache key is passed to the base model.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardMyFocusBean
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardMyFocusData
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardMyFocusItemViewModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class SmartCardMyFocusedModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<SmartCardMyFocusBean, List<BaseViewModel>>(
    pagingEnabled = false,
    cacheKey = "reporter_Portfolio_model",
    null,
    listener = iBaseModelListener
) {
    /**
     * Errors reported by the base model become a load failure that carries only the exception
     * message.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: SmartCardMyFocusBean?, isCache: Boolean) {
        // The list starts empty, so a null bean or null data still reaches postResult with an
        // empty list rather than producing no result.
        val viewModels: MutableList<BaseViewModel> = ArrayList()
        if (bean != null) {
            val dataList: List<SmartCardMyFocusData>? = bean.data
            if (dataList != null) {
                // Each entry yields exactly one item view model, even when it has no news.
                for (data: SmartCardMyFocusData in dataList) {
                    val itemViewModel = SmartCardMyFocusItemViewModel()
                    itemViewModel.avatar = data.avatar.toString()
                    itemViewModel.profileUrl = data.ClassCN.toString()
                    itemViewModel.username = data.username.toString()
                    itemViewModel.userId = data.ID.toString()
                    itemViewModel.userTag = data.id.toString()
                    itemViewModel.description = data.description.toString()
                    itemViewModel.topicCount = data.module_type.toString()
                    itemViewModel.followState = data.is_show_news
                    itemViewModel.followerCount = data.media_name
                    itemViewModel.postCount = data.media_id

                    val articles: List<XhnRmtNewsItem>? = data.news
                    if (articles != null) {
                        for (item: XhnRmtNewsItem in articles) {
                            // A missing classId is passed as an empty string. News items the
                            // converter returns null for are skipped, so subItems can hold fewer
                            // entries than news.
                            val articleItem = XhnRmtNewsListConverterUtil.createViewModel(item, item.classId ?: "", true) ?: continue
                            // Each kept sub-item gets a router built from the same news item.
                            articleItem.router = XhnRmtNewsListConverterUtil.createBaseRouter(item)
                            itemViewModel.subItems.add(articleItem)
                        }
                    }
                    viewModels.add(itemViewModel)
                }
            }
        }
        // The raw bean is posted with the built list, and isCache is passed through unchanged.
        postResult(bean, viewModels, isCache)
    }

    override suspend fun fetchData() {
        val stringNetworkResult =
            XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).getMyFavorite(
                ComposeBaseApplication.instance!!.appId
            )
        // Each branch ends in either loadFail or onResult, so every call produces an outcome.
        when (stringNetworkResult) {
            is NetworkResponse.ApiError -> loadFail(stringNetworkResult.body.toString())
            is NetworkResponse.NetworkError -> loadFail((stringNetworkResult.error.message))
            is NetworkResponse.Success -> {
                // isCache is false because this body came straight from the network.
                onResult(stringNetworkResult.body, false)
            }
            is NetworkResponse.UnknownError -> loadFail((stringNetworkResult.error.message))
            // A null response fails with no message.
            null -> loadFail()
        }
    }
}
