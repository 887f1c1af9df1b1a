/*
 * Loads followed accounts from the network and turns each entry into a recommend-item view model
 * for the base model's listener. fetchData picks an endpoint from type and the build flags, then
 * routes the NetworkResponse to onResult or loadFail. onResult converts the bean and hands the
 * list to postResult. Assigning cursor starts a new load through refresh.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoFocusListBean
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

@StabilityInferred(parameters = 0)
class XinHuNanHaoFocusListModel constructor(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    var groupId: String = "",
    val paginated: Boolean = !ComposeBaseApplication.isChannelNine,
    val type: String = "0"
) : MvvmBaseModel<XinHuNanHaoFocusListBean, List<BaseViewModel>>(
    paginated, "XinHuNanHaoFocusListModel_${groupId}",
    null, listener = iBaseModelListener
) {


    /**
     * Every assignment calls refresh(), even one with an unchanged value, so set it only when a
     * reload is wanted.
     */
    var cursor: String? = null
        set(value) {
            field = value
            refresh()
        }


    /**
     * A null data or inner data gives an empty list. flagState is true only when isFocus is
     * exactly "1", so "0" or null gives false, and a missing unread count becomes 0.
     */
    private fun toViewModels(bean: XinHuNanHaoFocusListBean): List<BaseViewModel> {
        val list = arrayListOf<BaseViewModel>()
        bean.data?.data?.let {
            for (data in it) {
                val viewModel = XinHuNanHaoRecommendItemViewModel()
                viewModel.account_id = data.accountId
                viewModel.describe = data.describe
                viewModel.desc = data.desc
                viewModel.account_name = data.accountName
                viewModel.avatar = data.avatar
                viewModel.flagState.value = data.isFocus == "1"
                viewModel.intState.value = data.unread ?: 0
                list.add(viewModel)
            }
        }
        return list
    }

    override fun onError(throwable: ResponseThrowable?) {
        // A null throwable or message reaches loadFail as an empty string.
        loadFail(throwable?.message.orEmpty())
    }

    override fun onResult(bean: XinHuNanHaoFocusListBean?, isRefresh: Boolean) {
        val list = arrayListOf<BaseViewModel>()
        // A null bean still posts an empty list.
        bean?.let { list.addAll(toViewModels(it)) }
        postResult(bean, list, isRefresh)
    }


    override suspend fun fetchData() {
        val response = when (type) {
            "0" -> {
                // Type "0" reads the group's accounts by page unless the app is the channel-nine build
                // or appId is "143"; those two send the cursor as the keyword instead.
                if (!ComposeBaseApplication.isChannelNine && ComposeBaseApplication.instance!!.appId != "143") {
                    ZimeitiHaoInterfaceInstance.getInstance().getFocusList(
                        ComposeBaseApplication.instance!!.appId,
                        groupId,
                        currentPage.toString(),
                        ""
                    )
                } else {
                    ZimeitiHaoInterfaceInstance.getInstance().getFocusList(
                        ComposeBaseApplication.instance!!.appId,
                        groupId,
                        if (paginated) currentPage.toString() else "",
                        cursor
                    )
                }
            }
            else -> {
                // Any type other than "0" ignores groupId and cursor.
                ZimeitiHaoInterfaceInstance.getInstance().getMyFocus(
                    ComposeBaseApplication.instance!!.appId,
                    if (paginated) currentPage.toString() else "",
                    ""
                )
            }
        }
        when (response) {
            is NetworkResponse.ApiError -> {
                loadFail(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error?.message)
            }
            is NetworkResponse.Success -> {
                // Success always reports isRefresh as false. A body that is not this bean type
                // reaches onResult as null and posts an empty list.
                onResult(response.body as? XinHuNanHaoFocusListBean, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
        }
    }
}
