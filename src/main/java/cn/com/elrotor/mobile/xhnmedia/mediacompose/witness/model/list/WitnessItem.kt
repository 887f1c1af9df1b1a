/*
 * Describes one witness list item as read from JSON, with Moshi generating the adapter that maps
 * each snake_case key onto its property. Every property is a mutable var with a non-null default,
 * so a newly built or partly filled item holds empty strings and zeros rather than nulls.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With Moshi codegen, a key missing from the JSON keeps that property's default, while an explicit
 * JSON null for any of these non-null properties makes parsing fail. The fields comment, duration,
 * publish_time, size and userid are declared as Int, whereas is_top, is_jing, is_vip and upvote
 * are declared as String. A JSON value Moshi cannot convert to the declared type makes the parse
 * fail.
 */
@JsonClass(generateAdapter = true)
data class WitnessItem(@Json(name = "addtime")
                          var addtime: String            = "",
                       @Json(name = "avator")
                          var avator: String             = "",
                       @Json(name = "classid")
                          var classid: String            = "",
                       @Json(name = "classname")
                          var classname: String          = "",
                       @Json(name = "comment")
                          var comment: Int               = 0,
                       @Json(name = "content")
                          var content: String            = "",
                       @Json(name = "duration")
                          var duration: Int              = 0,
                       @Json(name = "id")
                          var id: String                 = "",
                       @Json(name = "is_jing")
                          var isJing: String             = "",
                       @Json(name = "is_top")
                          var isTop: String              = "",
                       @Json(name = "is_vip")
                          var isVip: String              = "",
                       @Json(name = "location")
                          var location: String           = "",
                       @Json(name = "picture")
                          var picture: String            = "",
                       @Json(name = "publish_time")
                          var publishTime: Int           = 0,
                       @Json(name = "size")
                          var size: Int                  = 0,
                       @Json(name = "title")
                          var title: String              = "",
                       @Json(name = "upvote")
                          var upvote: String             = "",
                       @Json(name = "url")
                          var url: String                = "",
                       @Json(name = "userid")
                          var userid: Int                = 0,
                       @Json(name = "username")
                          var username: String           = "",
                       @Json(name = "video")
                          var video: String              = ""
                       )
