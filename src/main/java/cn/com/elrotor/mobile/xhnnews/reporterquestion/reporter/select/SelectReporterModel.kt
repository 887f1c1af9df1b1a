/*
 * Loads reporter areas from the XhnRmt service and turns them into item view models. fetchData
 * calls getReporterArea with the application's appId, sends a success into onResult and every
 * failure kind, including a null response, into loadFail. onResult builds one
 * ReporterAreaItemViewModel per bean and passes both the raw bean and the built list to
 * postResult.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterAreaBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterAreaItemViewModel

class SelectReporterModel(iBaseModelListener: IBaseModelListener<List<ReporterAreaItemViewModel>>): MvvmBaseModel<ReporterAreaBean, List<ReporterAreaItemViewModel>>(false,"", null, listener = iBaseModelListener) {
    override suspend fun fetchData() {
       // ComposeBaseApplication.instance must already be set, because the !! throws when it is
       // null.
       when (val NetworkResponse = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
            .getReporterArea(ComposeBaseApplication.Companion.instance!!.appId)) {
            is NetworkResponse.Success -> {
                // false fills onResult's data flag, which reaches postResult unchanged.
                onResult(NetworkResponse.body, false)
            }
            is NetworkResponse.ApiError -> {
                loadFail(NetworkResponse.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(
                    NetworkResponse.error.message
                )
            }
            is NetworkResponse.UnknownError -> {
                loadFail(
                    NetworkResponse.error.message
                )
            }
            // loadFail is called here with no argument.
            null -> loadFail()
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
    override fun onResult(t: ReporterAreaBean, data: Boolean) {
        val dataBean = ArrayList<ReporterAreaItemViewModel>()
        val beans = t.data
        // A null data list still posts a result, with an empty list.
        if (beans != null) {
            for (bean in beans) {
                               val viewModel = ReporterAreaItemViewModel()
                                // A missing id or name becomes an empty string, so the item fields
                                // are never null.
                                viewModel.id = bean.id?:""
                                viewModel.name = bean.name?:""
                dataBean.add(viewModel)

            }
        }
        postResult(t, dataBean, data)
    }

}
