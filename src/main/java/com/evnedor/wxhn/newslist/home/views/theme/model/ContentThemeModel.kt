/*
 * Fetches theme lists one page at a time and hands them to the listener through MvvmBaseModel,
 * which is built with paging on. fetchData calls getThemeList for currentPage, but only when
 * ComposeBaseApplication.isChannelNine is true. A Success goes to onResult, which posts the bean
 * with its inner data copied into an ArrayList. Every other response kind sends a message to
 * loadFail.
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

class ContentThemeModel(val iBaseModelListener: IBaseModelListener<ArrayList<ContentThemeData>>) :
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
        // Passes false whatever hasNext holds; if data or its inner data is null, the posted list
        // is null.
        postResult(t, t.data?.data?.let { ArrayList(it) }, false)
    }

    override suspend fun fetchData() {
        // With the flag false, no request is made and neither postResult nor loadFail is called.
        if (!ComposeBaseApplication.isChannelNine) {
            return
        }
        // currentPage is sent as text, so page 2 becomes "2"; the !! throws if getThemeList
        // returns null.
        when (val response = XhnRmtApi.getXhnApi(XhnContentModelApiInterface::class.java).getThemeList(
            currentPage.toString()
        )!!) {
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }
}
