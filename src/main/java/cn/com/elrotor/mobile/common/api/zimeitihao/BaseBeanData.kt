/*
 * Holds one page of a list response: counts, name, list version and the module list. Every field
 * is nullable.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseBeanData(
    @Json(name = "total")val total:String?,
    @Json(name = "name")val name:String?,
    @Json(name = "totalpage")val totalpage:Int?,
    @Json(name = "list_version") val listVersion:String?,
    @Json(name = "data")val data:List<Module>? //数据
)
