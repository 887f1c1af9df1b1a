/*
 * Fetches service, activity and topic matches for the model's keyword through multiSearch. Typed
 * searches and later pages return an ApiError at once, so only the first untyped page makes the
 * request.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common

import android.text.TextUtils

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnsearch.api.XhnRmtSearchApiInterface
import cn.com.elrotor.mobile.xhnsearch.api.beans.ServiceActivityZhuantiBean

import kotlinx.coroutines.CoroutineScope

internal class SearchModelLoadServiceActivityZhuantiSearchResultClosure2x1(
    private val model: SearchModel
) : suspend (CoroutineScope) -> NetworkResponse<ServiceActivityZhuantiBean> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResponse<ServiceActivityZhuantiBean> {
        // Only queried on the first page of a search without a type filter
        if(!TextUtils.isEmpty(model.searchType) || !model.isFirstPage()) {
            // An ApiError with an empty body and code 0 makes a skipped query look like a failed
            // one, with no network call.
            return NetworkResponse.ApiError(Any(), 0)
        }
        val api = XhnRmtApi.instance.getService(XhnRmtSearchApiInterface::class.java)
        // The current time in milliseconds goes in the second argument, so each call sends a
        // different value.
        return api.multiSearch(model.getKeyword(), "${System.currentTimeMillis()}")!!
    }
}
