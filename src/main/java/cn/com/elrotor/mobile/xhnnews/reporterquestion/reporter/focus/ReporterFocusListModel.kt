/*
 * Loads pages of the reporters the current user follows and turns them into ReporterItemViewModel
 * items for the list screen. fetchData requests the page given by currentPage, sending the app id
 * and the stored oauth_token. A successful body goes to onResult, and every other outcome goes to
 * loadFail. onResult maps each reporter to an item model, replaces missing fields with empty
 * strings, and hands both the raw bean and the items to postResult.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterListBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterItemViewModel

class ReporterFocusListModel(iBaseModelListener: IBaseModelListener<List<ReporterItemViewModel>>) :
    MvvmBaseModel<ReporterListBean, List<ReporterItemViewModel>>(
        true,
        "",
        null,
        listener = iBaseModelListener
    ) {
    override suspend fun fetchData() {
        when (val response = XhnRmtApi
            .getApi(XhnRmtKotlinApiInterface::class.java)
            .getReporterFavoriteList(ComposeBaseApplication.instance!!.appId,
                SharedPreferencesTools.getUserInfo("oauth_token"),
                currentPage.toString())) {
            is NetworkResponse.Success -> {
                // Passing false marks this result as network data rather than cache.
                onResult(response.body, false)
            }
            is NetworkResponse.ApiError -> {
                // The error body is turned into text with toString and used as the failure
                // message.
                loadFail(
                    response.body.toString()
                )
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            // A null response fails through loadFail's default arguments, with no message.
            null -> loadFail()
        }
    }

    override fun onResult(t: ReporterListBean, isCache: Boolean) {
        val viewModels = ArrayList<ReporterItemViewModel>()
        //进行数据类型转换
        t.data?.data?.forEach { item ->
            ReporterItemViewModel().also { vm ->
                vm.id = item.id ?: ""
                vm.username = item.username ?: ""
                vm.avatar = item.avatar ?: ""
                vm.description = item.description ?: ""
                // is_focus is copied as a string into the observable isFocus, and it is empty when
                // missing.
                vm.isFocus.value = item.is_focus ?: ""
                viewModels.add(vm)
            }
        }
        //发送数据到页面层
        postResult(t, viewModels, isCache)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

}
