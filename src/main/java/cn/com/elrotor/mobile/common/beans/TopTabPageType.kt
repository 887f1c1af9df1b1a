/*
 * Maps a top tab's type string to a page kind.
 */
package cn.com.elrotor.mobile.common.beans

/**
 * 首页顶部标签页类型（app 配置 top_tabs 的 type）：xhn 新闻、smart_card 智能首页、h5 网页
 */
enum class TopTabPageType(val type: String) {
    XHN("xhn"),
    SMART_CARD("smart_card"),
    H5("h5"),
    UNKNOWN("");

    companion object {
        /**
         * The match ignores case, so "H5" gives H5; null, empty or any unmatched text gives
         * UNKNOWN.
         */
        @JvmStatic
        fun fromType(type: String?): TopTabPageType =
            values().firstOrNull { it != UNKNOWN && it.type.equals(type, ignoreCase = true) } ?: UNKNOWN
    }
}
