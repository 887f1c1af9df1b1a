/*
 * Fetches the news list for a model's newsUrl through the XhnRmtApiInterface service, passing the
 * application's appId and returning the service's response as is.
 */
package cn.com.elrotor.mobile.xhnnews.detail.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface

/**
 * 获取资讯流
 */
suspend fun fetchNewsList(
    model: NewsDetailModelForXhnRmt
): NetworkResponse<XhnRmtNewsListBean>? {
    val xrai = XhnRmtApi.instance.getService(XhnRmtApiInterface::class.java)
    // The third argument is worked out anew on each call from the current clock in milliseconds,
    // turned into a decimal string.
    return xrai.getPushList(
        model.newsUrl,
        ComposeBaseApplication.instance!!.appId,
        System.currentTimeMillis().toString()
    )
}
