/*
 * Response wrapper holding one nullable theme page under "data", alongside inherited status
 * fields.
 */
package cn.com.elrotor.loginutil.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentThemeBean(
    @Json(name="data")
    val data: ContentThemeBaseData?
): VocBaseResponse()
