package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 专题卡片中的记者数据
 */
@JsonClass(generateAdapter = true)
data class SmartCardReporterData (
        @Json(name = "id") val uid:String, // 记者id
        @Json(name = "username") val username :String = "", //记者名称
        @Json(name = "avatar") val avatar :String, //头像
        @Json(name = "description") val description:String, //记者描述
        @Json(name = "is_show_news") val is_show_news:String, //是否显示新闻列表
        @Json(name = "reporter_type") val reporter_type:String, //记者类型
        @Json(name = "is_focus") val is_focus:String,						//关注状态
)
