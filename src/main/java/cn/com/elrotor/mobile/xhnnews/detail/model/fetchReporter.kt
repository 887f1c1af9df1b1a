/*
 * Fetches the reporter information for the model's newsUrl by calling getReporterQuestions on the
 * XhnRmtApiInterface service with the application's appId.
 */
package cn.com.elrotor.mobile.xhnnews.detail.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailReporterBean

/**
 * 获取记者信息
 */
suspend fun fetchReporter(model: NewsDetailModelForXhnRmt): NetworkResponse<NewsDetailReporterBean>? {
    // A service object is requested from XhnRmtApi on each call rather than kept between calls.
    val xrai = XhnRmtApi.instance.getService(XhnRmtApiInterface::class.java)
    return xrai.getReporterQuestions(model.newsUrl, ComposeBaseApplication.instance!!.appId)
}
