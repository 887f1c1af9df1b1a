/*
 * Fetches the focus-home groups for the current app id and turns them into a two-level list of
 * group view models for the listener. fetchData makes the network call and sends every failure
 * branch to loadFail. On success it calls onResult, which builds one item per top-level group with
 * its child groups nested below it. It then hands both the raw bean and the built items to
 * postResult. Each top-level item's titleState starts as its first child's title, or as its own
 * title when it has no children.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoFocusHomeBean
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XinHuNanHaoFocusHomeModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XinHuNanHaoFocusHomeBean, List<BaseViewModel>>(
        false,
        "",
        null,
        listener = iBaseModelListener
    ) {
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(
        bean: XinHuNanHaoFocusHomeBean,
        isRefresh: Boolean
    ) {
        val items = mutableListOf<BaseViewModel>()
        bean.data?.forEach {
            val item = XinHuNanHaoFocusGroupViewModel().apply {
                // title holds the group id and subtitle the group name; a null in either field
                // becomes an empty string, so the list never carries nulls.
                title = it.group_id ?: ""
                subtitle = it.group_name ?: ""
                // The inner it shadows the outer group, and only one level of child is read, so
                // deeper nesting in the response is dropped.
                it.child?.forEach {
                    val secondaryItem = XinHuNanHaoFocusGroupViewModel().apply {
                        title = it.group_id ?: ""
                        subtitle = it.group_name ?: ""
                    }
                    children.add(secondaryItem)
                }
            }
            // Example: a group "A" with children "B" and "C" gets titleState "B", while a
            // childless group "D" gets "D".
            if (item.children.isNotEmpty()) {
                item.titleState.value = item.children[0].title
            } else {
                item.titleState.value = item.title
            }
            items.add(item)
        }
        postResult(bean, items, isRefresh)
    }

    override suspend fun fetchData() {
        when (val response = ZimeitiHaoInterfaceInstance.getInstance().getFocusHome(
            ComposeBaseApplication.instance!!.appId
        )) {
            is NetworkResponse.ApiError -> {
                // For an API error, the failure message is the string form of the error body.
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.Success -> {
                // A successful fetch is always reported with isRefresh set to false.
                onResult(response.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error.message)
            }
        }
    }
}
