/*
 * Loads pages of the 24-hour hot broadcast feed and turns them into a flat list of view models for
 * the listener. fetchData requests the current page and sends Success to onResult and every other
 * outcome to loadFail. onResult converts the bean with toViewModels and passes both to postResult.
 * lastDate persists across pages, so a date row is added only when the day label changes.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.aibroadcast.api.AiBroadcastInterface
import cn.com.elrotor.mobile.xhnnews.aibroadcast.bean.Hot24HourBroadcastBean

class Hot24HourBroadcastListModel(
    iBaseModelListener: IBaseModelListener<MutableList<BaseViewModel>?>
) : MvvmBaseModel<Hot24HourBroadcastBean, MutableList<BaseViewModel>?>(
    true, null, null, listener = iBaseModelListener
) {
    /**
     * The last day label emitted; it carries over between pages, so a page that starts on the same
     * day the previous one ended on adds no repeated date row.
     */
    var lastDate = ""

    override fun onError(throwable: ResponseThrowable?) {
        // A null throwable or message is reported as an empty string.
        loadFail(throwable?.message ?: "")
    }

    fun toViewModels(bean: Hot24HourBroadcastBean): MutableList<BaseViewModel> {
        val baseViewModels = mutableListOf<BaseViewModel>()
        if (bean.data?.list?.isNotEmpty() == true) {
            bean.data.list?.forEach {
                // Example: two items on one day and then one on the next give date, item, item,
                // date, item; a missing publish time is formatted as 0.
                if (lastDate != DateUtil.formatDateWithRelativeDay(it.publishTime ?: 0)) {
                    lastDate = DateUtil.formatDateWithRelativeDay(it.publishTime ?: 0)
                    baseViewModels.add(
                        Hot24HourBroadcastDateViewModel(
                            it.publishTime
                        )
                    )
                }
                val model = AiBroadcastViewModel().apply {
                    this.id = it.tid ?: ""
                    this.title = it.title ?: ""
                    this.content = it.content ?: ""
                    this.url = it.url ?: ""
                    this.pic = it.pic ?: ""
                    // Items without a type default to 1.
                    this.type = it.type ?: 1
                    this.audioUrl = it.audioUrl ?: ""
                    this.duration = it.publishTime ?: 0
                }
                baseViewModels.add(model)
            }
        }
        return baseViewModels
    }

    override fun onResult(result: Hot24HourBroadcastBean?, isEmpty: Boolean) {
        // A null result still posts an empty list, and the isEmpty flag is passed through
        // unchanged.
        val items = mutableListOf<BaseViewModel>()
        result?.let {
            items.addAll(toViewModels(it))
        }
        postResult(result, items, isEmpty)
    }

    override suspend fun fetchData() {
        // Page 1 is a fresh load, so clearing lastDate makes its first item start with a date row.
        if (currentPage == 1) {
            lastDate = ""
        }

        val newsPaperCategoryListResp =
            XhnRmtApi.instance.getService(AiBroadcastInterface::class.java)
                .getHot24Hour(
                    ComposeBaseApplication.Companion.instance!!.appId,
                    currentPage.toString()
                )
        when (newsPaperCategoryListResp) {
            is NetworkResponse.ApiError -> loadFail(newsPaperCategoryListResp.body.toString())
            is NetworkResponse.NetworkError -> loadFail(newsPaperCategoryListResp.error.message)
            is NetworkResponse.Success -> onResult(newsPaperCategoryListResp.body, false)
            is NetworkResponse.UnknownError -> loadFail(newsPaperCategoryListResp.error?.message)
            // A null response is reported with loadFail's default argument; ApiError reports its
            // body's string form.
            null -> loadFail()
        }
    }
}
