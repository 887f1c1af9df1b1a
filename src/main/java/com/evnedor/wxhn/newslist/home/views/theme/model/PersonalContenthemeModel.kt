/*
 * Fetches theme lists one page at a time through getMyThemeList and passes them to the listener
 * via MvvmBaseModel, which is built with paging on. fetchData runs only when
 * ComposeBaseApplication.isChannelNine is true, and it sends currentPage and the application's
 * appId. A Success goes to onResult, which posts the bean with its inner data copied into an
 * ArrayList. Other response kinds report a message through loadFail.
 */
package com.evnedor.wxhn.newslist.home.views.theme.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.loginutil.bean.ContentThemeBean
import cn.com.elrotor.loginutil.bean.ContentThemeData
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.views.theme.api.XhnContentModelApiInterface

class PersonalContenthemeModel(val iBaseModelListener: IBaseModelListener<ArrayList<ContentThemeData>>) :
    MvvmBaseModel<ContentThemeBean, ArrayList<ContentThemeData>>(
        pagingEnabled = true,
        null,
        null,
        listener = iBaseModelListener
    ) {
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: ContentThemeBean, hasNext: Boolean) {
        // Passes false regardless of hasNext; a null data or inner data posts a null list.
        postResult(t, t.data?.data?.let { ArrayList(it) }, false)
    }

    override suspend fun fetchData() {
        // When the flag is false, nothing is fetched and the listener gets neither a result nor a
        // failure.
        if (!ComposeBaseApplication.isChannelNine) {
            return
        }
        // currentPage 3 is sent as "3"; instance!! throws if there is no application instance, and
        // the trailing !! throws on a null response.
        when (val response = XhnRmtApi.getXhnApi(XhnContentModelApiInterface::class.java).getMyThemeList(
            currentPage.toString(),ComposeBaseApplication.instance!!.appId
        )!!) {
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }
}
