/*
 * Holds one account entry with nullable fields; each @Json gives the JSON key, and generateAdapter
 * has Moshi use DataXJsonAdapter.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataX(
    @Json(name = "account_id")val accountId: Int?,
    @Json(name = "account_name")val accountName: String?,
    @Json(name = "avatar")val avatar: String?,
    @Json(name = "desc")val desc: String?,
    @Json(name = "is_focus")val isFocus: Int?
)
