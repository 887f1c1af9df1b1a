/*
 * Wraps a single nullable CollectionVideo that is read from and written to the JSON key "data".
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class XhnRmtCollectionVideoData(
    @Json(name = "data")
    val data: CollectionVideo?
)
