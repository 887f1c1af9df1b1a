/*
 * Moshi-mapped page of theme results: a nullable theme list with the current page and list version
 * as strings, plus the status fields it inherits from VocBaseResponse.
 */
package cn.com.elrotor.loginutil.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentThemeBaseData(
        /**
         * 主题列表
         */
        @Json(name="data")
        val data: List<ContentThemeData>?,

        /**
         * 当前页
         */
        @Json(name = "current_page")
        val current_page: String?,

        /**
         * 版本
         */
        @Json(name = "list_version")
        val list_version: String?,

        ): VocBaseResponse()
