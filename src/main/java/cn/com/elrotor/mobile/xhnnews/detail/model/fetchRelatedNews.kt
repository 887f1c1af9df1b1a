/*
 * Fetches news related to the model's newsUrl from the XhnRmtApiInterface service, sending the
 * application's appId; ComposeBaseApplication.instance must be set before the call, since the !!
 * throws NullPointerException otherwise.
 */
package cn.com.elrotor.mobile.xhnnews.detail.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsRelatedForRmt

/**
 * 获取相关新闻
 */
suspend fun NewsDetailModelForXhnRmt.fetchRelatedNews() : NetworkResponse<NewsRelatedForRmt>?{
    val xrai = XhnRmtApi.instance.getService(XhnRmtApiInterface::class.java)
    return xrai.getRelated(newsUrl, ComposeBaseApplication.instance!!.appId)
}
