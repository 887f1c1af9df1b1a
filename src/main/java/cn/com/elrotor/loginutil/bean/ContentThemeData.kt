/*
 * Holds one content theme read from a JSON object: Moshi maps each snake_case key named in @Json
 * to the property beside it. Every property is nullable, so a key that is absent or null leaves
 * its property null. The show_category array becomes a list of ShowCategory objects.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up a class named ContentThemeDataJsonAdapter in this
 * package instead of building the adapter by reflection.
 */
@JsonClass(generateAdapter = true)
data class ContentThemeData(
    @Json(name = "id")val id: String?,
    @Json(name = "title")val title: String?,
    @Json(name = "description")val description: String?,
    @Json(name = "picture")val picture: String?,
    @Json(name = "thumb_picture")val thumb_picture: String?,
    @Json(name = "publish_mode")val publish_mode: Int?,
    @Json(name = "keywords")val keywords: String?,
    @Json(name = "article_num")val article_num: Int?,
    @Json(name = "fans_num")val fans_num: Int?,
    @Json(name = "pv")val pv: Int?,
    @Json(name = "hudong_num")val hudong_num: Int?,
    @Json(name = "editor")val editor: String?,
    @Json(name = "editor_id")val editor_id: Int?,
    @Json(name = "create_time")val create_time: String?,
    @Json(name = "org_id")val org_id: Int?,
    @Json(name = "app_id")val app_id: Int?,
    @Json(name = "is_delete")val is_delete: Int?,
    @Json(name = "dept_id")val dept_id: Int?,
    @Json(name = "dept_name")val dept_name: String?,
    @Json(name = "url")val url: String?,
    @Json(name = "show_category")val show_category: List<ShowCategory>?
)
