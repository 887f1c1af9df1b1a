/*
 * Loads a news item's detail for the model, picking the backend by the form of newsUrl; both
 * branches send the application's appId and hand back the service's response unchanged.
 */
package cn.com.elrotor.mobile.xhnnews.detail.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailBeanForRmt
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface

/**
 * 获取资讯详情
 */
suspend fun NewsDetailModelForXhnRmt.fetchNewsDetail(): NetworkResponse<NewsDetailBeanForRmt>? {
    // When BaseRouter.isRouterId accepts newsUrl, only the id taken from it is sent; any other
    // newsUrl is sent whole, together with relatedUrl.
    return if(BaseRouter.isRouterId(newsUrl)){
        ZimeitiHaoInterfaceInstance.getApi().getNewsContent(BaseRouter.getNewsIdFromString(newsUrl), ComposeBaseApplication.instance!!.appId)
    }else {
        val xrai = XhnRmtApi.instance.getService(XhnRmtApiInterface::class.java)
        xrai.getNewsDetail(newsUrl, ComposeBaseApplication.instance!!.appId, relatedUrl)
    }
}
