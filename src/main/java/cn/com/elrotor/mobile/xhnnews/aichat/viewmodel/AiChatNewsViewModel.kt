/*
 * Carries one news item's fields and turns them into a BaseRouter through getRouter, which copies
 * every field except picture_url.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.viewmodel

import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class AiChatNewsViewModel {
    var publish_time: Long = 0
    var tid: String = ""
    var title: String = ""
    var class_id: String = ""
    var class_name: String = ""
    var picture_url: String? = ""
    var url: String = ""
    var news_type: String = ""

    /**
     * Each call builds a new router, so later changes to the router never flow back into this
     * item.
     */
    fun getRouter(): BaseRouter {
        return BaseRouter().also {
            it.title = title
            it.newsId = tid
            it.classId = class_id
            it.url = url
            it.publishTime = publish_time
            it.classCn = class_name
            it.newsType = NewsType.fromValue(news_type ?: "0")
        }
    }
}
