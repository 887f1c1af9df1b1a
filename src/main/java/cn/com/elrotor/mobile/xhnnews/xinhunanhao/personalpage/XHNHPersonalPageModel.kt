/*
 * Loads one account's personal page and passes its data to the listener. fetchData launches the
 * request on GlobalScope with the app id, accountId and the stored uid, then sends each
 * NetworkResponse case to either loadFail or onResult. onResult hands the bean's data to
 * listener24. The work runs in a launched coroutine, so fetchData returns before the request
 * finishes, and results arrive on Dispatchers.Default rather than in the caller's context.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoPersonalPageBean
import cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoPersonalPageData
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class XHNHPersonalPageModel(
    iBaseModelListener: IBaseModelListener<XinHuNanHaoPersonalPageData>,
    private val accountId: String? = ""
) : MvvmBaseModel<XinHuNanHaoPersonalPageBean, XinHuNanHaoPersonalPageData>(
    true, null, null,
    false, iBaseModelListener, false
) {
    /**
     * This is the same listener that is passed to the base constructor; onResult calls it
     * directly.
     */
    private val listener24 = iBaseModelListener
    override fun onError(throwable: ResponseThrowable?) {
        loadFail(throwable?.message ?: "")
    }

    /**
     * isRefresh is ignored, and a null bean reaches the listener as null data.
     */
    override fun onResult(bean: XinHuNanHaoPersonalPageBean?, isRefresh: Boolean) {
        listener24.onLoadFinish(this, bean?.data)
    }

    override suspend fun fetchData() {
        GlobalScope.launch() {
            val networkResult =
                async {
                    ZimeitiHaoInterfaceInstance.getApi().getPersonalAccount(
                        ComposeBaseApplication.instance!!.appId,
                        accountId,
                        SharedPreferencesTools.getUserInfo("uid")
                    )
                }
            val response = networkResult.await()
            when (response) {
                is NetworkResponse.ApiError -> {
                    // For an API error, the message is the error body's toString, or null when
                    // there is no body.
                    loadFail(response.body?.toString())
                }
                is NetworkResponse.NetworkError -> {
                    loadFail(response.error?.message)
                }
                is NetworkResponse.UnknownError -> {
                    loadFail(response.error?.message)
                }
                is NetworkResponse.Success -> {
                    // isRefresh is always false here.
                    onResult(response.body, false)
                }
            }
        }
    }
}
