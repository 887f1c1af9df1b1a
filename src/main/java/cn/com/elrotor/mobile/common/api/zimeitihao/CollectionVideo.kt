/*
 * Holds the is_collection flag, collection data and news parts of a JSON payload; @JsonClass has
 * Moshi generate its adapter, and every field may be null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class CollectionVideo(
    @Json(name = "is_collection") val isCollection: Boolean?,
    @Json(name = "collection") val collection: CollectionVideoData?,
    @Json(name = "news") val news: CollectionVideoNews?,
)
