/*
 * Wraps a news list reply: inherited VocBaseResponse fields plus a nullable BaseBeanData block
 * under "data".
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnRmtPageNewsListBean(@Json(name = "data") val data: BaseBeanData?) : VocBaseResponse()
