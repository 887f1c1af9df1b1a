package com.evnedor.wxhn.newslist.home.views.jingxuanvertical

/** 竖版精选卡片的图片比例（接口 scale_mode）：无比例或 9:16 */
enum class JingXuanScaleType(val value: String) {
    /**
     * Also the fallback, so null, "2" or " 1" (with a space) all end up here.
     */
    SCALE_NULL("0"),
    SCALE_9_16("1");

    companion object {
        /** Unknown or missing values give SCALE_NULL. */
        fun from(value: String?): JingXuanScaleType = values().firstOrNull { it.value == value } ?: SCALE_NULL
    }
}
