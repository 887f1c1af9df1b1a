/*
 * Response bean for the AI refresh list; its only own field is the optional `data` payload.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiRefreshBean(@Json(name = "data") val data: BaseBeanData?) :
    VocBaseResponse()
