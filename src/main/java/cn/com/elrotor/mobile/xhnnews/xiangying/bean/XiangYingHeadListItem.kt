/*
 * Describes one headline entry parsed from JSON whose keys are mostly capitalized, and turns it
 * into a BaseRouter for navigation. toRouter copies the title, link, picture and DID onto a new
 * router and picks the isAtlas route value from isNews.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import cn.com.elrotor.mobile.base.customview.BaseRouter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XiangYingHeadListItem(
    @Json(name = "absContent") var absContent: String,//内容
    @Json(name = "channel") var channel: String,
    @Json(name = "ClassCn") var classCn: String,
    @Json(name = "DID") var dID: String,
    @Json(name = "ID") var iD: String,
    @Json(name = "IsNews") var isNews: Int,//1:文章，2直播
    @Json(name = "PicUrl") var picUrl: String,
    @Json(name = "Title") var title: String,
    @Json(name = "Url") var url: String,

) {
    /**
     * Only isNews 2 maps to route 6 (isAtlas); every other value, including unknown ones, falls back to
     * 0.
     */
    fun toRouter(): BaseRouter {
        val router = BaseRouter()
        if (isNews == 2) {
            //直播
            router.isAtlas = 6
        } else {
            //普通列表
            router.isAtlas = 0
        }
        // newsId is taken from DID, not from ID; iD is never copied to the router.
        router.newsId = dID
        router.classId = channel
        router.title = title
        router.url = url
        router.smallPicUrl = picUrl
        router.classId = "xhn_2736";
        return router;
    }

}
