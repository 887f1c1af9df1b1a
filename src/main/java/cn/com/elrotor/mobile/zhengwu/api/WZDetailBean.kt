/*
 * Maps the wz detail response with Gson. data is null when that field is absent. Inside Data, the
 * declared defaults (empty strings, 0, false) stand for absent fields, since Data has a
 * no-argument constructor.
 */
package cn.com.elrotor.mobile.zhengwu.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.SerializedName

/**
 * 问政详情（wz/getdetail）：详情页地址、标题、点赞数、评论数、当前用户是否已赞
 */
@NotProguard
class WZDetailBean : VocBaseResponse() {
    @SerializedName("data")
    val data: Data? = null

    @NotProguard
    class Data {
        @SerializedName("id")
        val id: String = ""

        @SerializedName("title")
        val title: String = ""

        @SerializedName("url")
        val url: String = ""

        /**
         * Like and comment counts default to 0.
         */
        @SerializedName("zan_num")
        val zanNum: Int = 0

        @SerializedName("comment_num")
        val commentNum: Int = 0

        /**
         * is_zan is read as a JSON boolean, and true means the current user has liked the item.
         */
        @SerializedName("is_zan")
        val isZan: Boolean = false
    }
}
