/*
 * Loads one page of a followed-accounts news feed for a Compose list. fetchData starts a coroutine
 * and returns at once. On the first page it requests the user's followed accounts and the media
 * news list at the same time. The accounts become a single strip view model placed ahead of the
 * news items, and the combined list is posted. Later pages fetch only news. Only the news result
 * decides whether the page is posted or failed. onResult is empty, so the listener hears only
 * through postResult and loadFail.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoFocusListBean
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class XinHuNanHaoFocusPageModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, "XinHuNanHaoFocusPageModel", null, listener = iBaseModelListener) {
    /**
     * The caller does not wait for any data, because GlobalScope.launch returns as soon as the
     * coroutine is started; the outcome arrives later through postResult or loadFail.
     */
    override suspend fun fetchData() {
        GlobalScope.launch {
            // the first page also loads the followed accounts
            if (currentPage <= 1) {
                // Both requests are started with async before either is awaited, so they run
                // concurrently rather than one after the other.
                val userFocus = async {
                    // Channel nine and app "143" and all other apps alike ask media/myfocus (getMyFocus) with the
                    // same app id, empty string and "1" arguments.
                    if (ComposeBaseApplication.isChannelNine || ComposeBaseApplication.instance!!.appId == "143") {
                        ZimeitiHaoInterfaceInstance.getZimeitiHaoInterface().getMyFocus(
                            ComposeBaseApplication.instance!!.appId,
                            "",
                            "1"
                        )
                    } else {
                        ZimeitiHaoInterfaceInstance.getZimeitiHaoInterface().getMyFocus(
                            ComposeBaseApplication.instance!!.appId,
                            "",
                            "1"
                        )
                    }

                }
                val news = async {
                    // Sends the app id, the stored "uid" and the page number as a string, so page
                    // 1 sends "1".
                    ZimeitiHaoInterfaceInstance.getZimeitiHaoInterface().getMediaNewsList(
                        ComposeBaseApplication.instance!!.appId,
                        SharedPreferencesTools.getUserInfo("uid"),
                        currentPage.toString()
                    )
                }
                // Awaiting both first means neither result is handled until both requests finish;
                // the later await calls return these already completed values.
                userFocus.await()
                news.await()
                // Accounts are added before news, so the strip always comes first in the posted
                // list.
                val resultList = arrayListOf<BaseViewModel>()
                when (val result = userFocus.await()) {
                    is NetworkResponse.Success -> {
                        // convertFocusBean always returns exactly one item, even when the user
                        // follows no accounts.
                        val list = convertFocusBean(result.body)
                        resultList.addAll(list)
                    }
                    // An accounts failure reports nothing here: the news result below reports the
                    // page once, and fails it only when resultList is still empty.
                    is NetworkResponse.ApiError -> {}
                    is NetworkResponse.NetworkError -> {}
                    is NetworkResponse.UnknownError -> {}
                }
                when (val result = news.await()) {
                    is NetworkResponse.Success -> {
                        val list = convertNewsBean(result.body)
                        resultList.addAll(list)
                        postResult(null, resultList, false)
                    }
                    is NetworkResponse.ApiError -> {
                        // A successful accounts call always leaves one strip item here, so a news
                        // failure then posts that strip alone; loadFail runs only when the
                        // accounts call also failed. ApiError reports the body's text, or null
                        // when there is no body.
                        if (resultList.isEmpty()) loadFail(result.body?.toString())
                        else postResult(null, resultList, false)
                    }
                    is NetworkResponse.NetworkError -> {
                        if (resultList.isEmpty()) loadFail(result.error?.message)
                        else postResult(null, resultList, false)
                    }
                    is NetworkResponse.UnknownError -> {
                        if (resultList.isEmpty()) loadFail(result.error?.message)
                        else postResult(null, resultList, false)
                    }
                }
            } else {
                val news = async {
                    ZimeitiHaoInterfaceInstance.getZimeitiHaoInterface().getMediaNewsList(
                        ComposeBaseApplication.instance!!.appId,
                        SharedPreferencesTools.getUserInfo("uid"),
                        currentPage.toString()
                    )
                }
                // Nothing is added before the news result is checked, so every error variant on
                // later pages takes the loadFail branch.
                val resultList = arrayListOf<BaseViewModel>()
                when (val result = news.await()) {
                    is NetworkResponse.Success -> {
                        val list = convertNewsBean(result.body)
                        resultList.addAll(list)
                        postResult(null, resultList, false)
                    }
                    is NetworkResponse.ApiError -> {
                        if (resultList.isEmpty()) loadFail(result.body?.toString())
                        else postResult(null, resultList, false)
                    }
                    is NetworkResponse.NetworkError -> {
                        if (resultList.isEmpty()) loadFail(result.error?.message)
                        else postResult(null, resultList, false)
                    }
                    is NetworkResponse.UnknownError -> {
                        if (resultList.isEmpty()) loadFail(result.error?.message)
                        else postResult(null, resultList, false)
                    }
                }


            }

        }
    }


    override fun onError(throwable: ResponseThrowable?) {
        // A null throwable or a null message is reported as an empty string.
        loadFail(throwable?.message ?: "")
    }

    /**
     * Left empty, so a parsed XhnRmtNewsListBean passed in here reaches no listener.
     */
    override fun onResult(data: XhnRmtNewsListBean?, isFromCache: Boolean) {
    }


    /**
     * The strip holds a header item labelled "全部关注" followed by one item per followed account, so
     * 3 accounts give a recommendList of 4. A null or empty account list leaves recommendList
     * empty, but the strip is still returned.
     */
    private fun convertFocusBean(result: XinHuNanHaoFocusListBean): List<BaseViewModel> {
        val resultList = arrayListOf<BaseViewModel>()
        val recommendViewModel = XinHuNanHaoFocusViewModel()
        if (result.data?.data != null && result.data!!.data!!.isNotEmpty()) {
            val headerItem = XinHuNanHaoRecommendItemViewModel()
            headerItem.account_name = "全部关注"
            recommendViewModel.recommendList.add(headerItem)
            result.data!!.data!!.forEach {
                val item = XinHuNanHaoRecommendItemViewModel()
                item.account_id = it.accountId
                item.account_name = it.accountName
                item.avatar = it.avatar
                // isFocus and unread are written into the item's value holders (flagState, intState) so later changes
                // can update the row in place.
                item.flagState.value = it.isFocus == "1"
                // A missing unread count is stored as 0.
                item.intState.value = it.unread ?: 0
                recommendViewModel.recommendList.add(item)
            }
        }
        resultList.add(recommendViewModel)
        return resultList
    }

    /**
     * Items for which createViewModel returns null are dropped, so the result may be shorter than
     * data; a null data or data list gives an empty list.
     */
    private fun convertNewsBean(result: XhnRmtNewsListBean): List<BaseViewModel> {
        val resultList = arrayListOf<BaseViewModel>()
        result.data?.data?.forEach {
            // Each news entry is turned into a row view model; the result can be null, and a null
            // result is skipped.
            val item =
                XhnRmtNewsListConverterUtil.createViewModel(
                    it, ""
                )
            // With the safe call, the router is built and attached only when the item is not null.
            item?.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
            item?.let { it1 -> resultList.add(it1) }
        }
        return resultList
    }
}
