/*
 * Holds one record that is read from or written to JSON: 21 of its 23 properties are nullable
 * Strings, duration is an Int that defaults to 0, and publishTime is a Long. Each @Json name maps
 * a lowercase or snake_case key to a camelCase property, and the adapter in this package reads and
 * writes the record through those keys. Most properties are var, so a parsed record can be edited
 * in place; id, classIds, order, duration and publishTime are fixed once the record is built.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses the class DuanShiPinDataJsonAdapter instead of
 * reflecting over this one, so a renamed property or key must also be changed in that adapter.
 */
@JsonClass(generateAdapter = true)
data class DuanShiPinData(@Json(name = "id") val id: String?,
                          @Json(name = "userid") var userId: String?,
                          @Json(name = "username") var userName: String?,
                          @Json(name = "addtime") var addTime: String?,
                          @Json(name = "content") var content: String?,
                          @Json(name = "picture") var picture: String?,
                          @Json(name = "video") var video: String?,
                          @Json(name = "classid") var classId: String?,
                          @Json(name = "classname") var className: String?,
                          @Json(name = "title") var title: String?,
                          @Json(name = "avator") var avator: String?,
                          @Json(name = "upvote") var upvote: String?,
                          @Json(name = "comment") var comment: String?,
                          @Json(name = "location") var location: String?,
                          @Json(name = "url") var url: String?,
                          @Json(name = "is_top") var isTop: String?,
                          @Json(name = "is_jing") var isJing: String?,
                          @Json(name = "is_vip") var isVip: String?,
                          @Json(name = "status") var status: String?,
                          @Json(name = "class_id") val classIds: String?,
                          @Json(name = "order") val order: String?,
                          @Json(name = "duration") val duration: Int? = 0,
                          @Json(name = "publish_time") val publishTime: Long?
)
{
     // Lists all 23 properties. Most labels follow the JSON keys, but classIds and duration use
     // the property names. A property added to the constructor is left out of this text until it
     // is added here too, although the data class equals and hashCode still cover it.
     override fun toString(): String {
          return "DuanShiPinData(id=$id, userid=$userId, username=$userName, addtime=$addTime, content=$content, picture=$picture, video=$video, classid=$classId, classname=$className, title=$title, avator=$avator, upvote=$upvote, comment=$comment, location=$location, url=$url, is_top=$isTop, is_jing=$isJing, is_vip=$isVip, status=$status, classIds=$classIds, order=$order, duration=$duration, publish_time=$publishTime)"
     }
}
