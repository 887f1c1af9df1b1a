package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.base.customview.BaseRouter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is required: a missing or null key makes the generated adapter throw.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class XiangYingListItem(
    @Json(name = "absContent")
    var absContent: String,
    @Json(name = "channel")
    var channel: String,
    @Json(name = "ID")
    var iD: String,
    @Json(name = "PicUrl")
    var picUrl: String,
    @Json(name = "tagPic")
    var tagPic: String,
    @Json(name = "Title")
    var title: String,
    @Json(name = "type")
    var type: Int,
    @Json(name = "Url")
    var url: String
) {
    /**
     * Only type 0 and 1 map to a route (isAtlas); any other value leaves isAtlas at its BaseRouter
     * default. Only channel, title and url are copied over.
     */
    fun toRouter(): BaseRouter {
        val router = BaseRouter()
        if (type == 0) {
            router.isAtlas = 17
        } else if (type == 1) {
            router.isAtlas = 6
        }
        router.classId = channel
        router.title = title
        router.url = url
        return router
    }

}
