/*
 * A Moshi-mapped video channel entry whose three nullable strings come from snake_case JSON keys;
 * XhnRmtVideoChannelJsonAdapter reads and writes it.
 */
package cn.com.elrotor.mobile.xhnmedia.video.xhnrmt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnRmtVideoChannel(
    //栏目id
    @Json(name = "class_id")
    val classId: String?,
    //频道名称
    @Json(name = "class_name")
    val className: String?,
    //频道类型
    @Json(name = "type")
    val type: String?

)
