/*
 * Wraps an optional PersonalData from "data" together with the fields VocBaseResponse supplies.
 */
package cn.com.elrotor.loginutil.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalPageBeanForRmt(
    @Json(name = "data") val data: PersonalData?
) : VocBaseResponse()
