/*
 * Wraps the nullable list of Complaint entries under xiangwen_data; getComplaintList returns that
 * list unchanged.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import cn.com.elrotor.mobile.common.beans.Complaint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
 data class XiangWenData(
     @Json(name = "xiangwen_data")
     val xiangwenData: List<Complaint>?
){
    fun getComplaintList(): List<Complaint>? {
        return xiangwenData
    }
}
