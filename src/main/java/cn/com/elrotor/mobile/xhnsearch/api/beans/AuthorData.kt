/*
 * Wraps the list read from the JSON key "author_data"; the list is null when that key is missing
 * or holds null.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class AuthorData (

    @Json(name = "author_data")
    val authorData :List<XhnRmtNewsItem>?
)
