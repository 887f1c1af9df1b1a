/*
 * Holds six nullable strings read from the JSON keys named in the annotations, with the article
 * count kept as a string; the properties are private, so other code reads them only through the
 * Alias getters.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Theme(
    @Json(name = "id") private val id: String?,
    @Json(name = "title") private val title: String?,
    @Json(name = "url") private val url: String?,
    @Json(name = "picture") private val picture: String?,
    @Json(name = "description") private val description: String?,
    @Json(name = "article_num") private val articleNum: String?,
) {
    fun getIdAlias() = id
    fun getTitleAlias() = title
    fun getUrlAlias() = url
    fun getPictureAlias() = picture
    fun getArticleNumAlias() = articleNum
    fun getDescriptionAlias() = description
}
