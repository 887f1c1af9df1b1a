/*
 * Holds one item of a collection video list as Moshi decodes it from JSON, with one nullable
 * property for each key in the payload. Every property is a var, so code that reads the decoded
 * item can also change any field later.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionVideoData(
    @Json(name = "id")
    var id: String?,
    @Json(name = "title")
    var title: String?,
    @Json(name = "description")
    var description: String?,
    @Json(name = "PicUrl")
    var PicUrl: String?,
    @Json(name = "IP")
    var IP: Int?,
    @Json(name = "PV")
    var PV: Int?,
    @Json(name = "IsChecked")
    var IsChecked: Int?,
    @Json(name = "EditorID")
    var EditorID: Int?, // 编辑的ID
    @Json(name = "Editor")
    var Editor: String?,
    @Json(name = "orders")
    var orders: Int?,
    @Json(name = "pubtime")
    var pubtime: String?,
    @Json(name = "addtime")
    var addtime: String?,
    @Json(name = "show_type")
    var show_type: Int?,
    @Json(name = "org_id")
    var org_id: Int?, // 机构的ID
    @Json(name = "newsid")
    var newsid: String?,
    @Json(name = "module")
    var module: String?,
    @Json(name = "Arttype")
    var Arttype: Int?,
    @Json(name = "is_leader")
    var is_leader: Int?,
    @Json(name = "leader_id")
    var leader_id: Int?, // 首长ID
    @Json(name = "leader_name")
    var leader_name: String?,
    @Json(name = "leader_level")
    var leader_level: Int?, // 领导人所属级别id
    @Json(name = "is_custom")
    var is_custom: Int?,
    @Json(name = "custom_style")
    var custom_style: String?,
    @Json(name = "lanmustyle")
    var lanmustyle: Int?,
    @Json(name = "cate_dispaly")
    var cate_dispaly: Int?,
    @Json(name = "listtype")
    var listtype: Int?,
    @Json(name = "listshoworder")
    var listshoworder: Int?,
    @Json(name = "editor_dept_id")
    var editor_dept_id: Int?, // 编辑的部门id
    @Json(name = "upvote")
    var upvote: Int?,
    @Json(name = "url")
    var url: String?,
    @Json(name = "share_desc")
    var share_desc: String?,
    @Json(name = "share_img")
    var share_img: String?
)
