/*
 * Builds a query map from the SearchModel's keyword, page and search type, plus a stored
 * title-search preference, then calls the remote search service and returns its response. The
 * class is itself a suspend function of a CoroutineScope, so a caller can run an instance directly
 * as a coroutine body.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnsearch.api.XhnRmtSearchApiInterface
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnRmtSearchBean
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivityV2

import kotlinx.coroutines.CoroutineScope

import java.util.HashMap

// Loads one page of news search results for the model's keyword
internal class SearchModelLoadSearchResultClosure2x1(
    private val model: SearchModel
) : suspend (CoroutineScope) -> NetworkResponse<XhnRmtSearchBean> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResponse<XhnRmtSearchBean> {
        val map = HashMap<String, String>()
        map["action"] = "get_news_search"
        // A null keyword is sent as an empty word rather than failing.
        map["word"] = model.getKeyword() ?: ""
        map["page"] = "${model.getPage()}"
        // The title flag defaults to on when it was never saved, which sends "1".
        map["search_title"] = if (SharedPreferencesTools.readBoolean(SearchActivityV2.SEARCH_TITLE_KEY, true)) "1" else "0"
        map["search_type"] = model.searchType
        val api = XhnRmtApi.instance.getService(XhnRmtSearchApiInterface::class.java)
        // The !! turns a null service result into a NullPointerException thrown from invoke.
        return api.search(map)!!
    }
}
