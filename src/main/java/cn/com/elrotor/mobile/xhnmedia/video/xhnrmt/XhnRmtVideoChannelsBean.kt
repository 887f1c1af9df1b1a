/*
 * Response bean for a list of video channels. XhnRmtVideoChannelsBeanJsonAdapter sets the fields
 * inherited from VocBaseResponse after construction.
 */
package cn.com.elrotor.mobile.xhnmedia.video.xhnrmt

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
/**
 * 视频频道标签
 */
data class XhnRmtVideoChannelsBean constructor(
    @Json(name = "data")
    val data: List<XhnRmtVideoChannel>?
): VocBaseResponse()
