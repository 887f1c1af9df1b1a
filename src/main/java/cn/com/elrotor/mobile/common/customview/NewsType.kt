/*
 * Maps news type strings to kinds, either strictly or with a default.
 */
package cn.com.elrotor.mobile.common.customview

/**
 * 新闻类型：接口字段 news_type 的取值（字符串）。
 * Routing (IntentUtil) and the list converters switch on it; a value the app does not know gives null
 * from [fromValue], so the caller falls back to the router's url / routeType.
 */
enum class NewsType(val value: String) {
    NORMAL_NEWS("0"),
    TUJI("1"),
    ZHUANTI("2"),
    LINK("3"),
    LIVE_BROADCAST("4"),
    DETAIL_VIDEO("5"),
    LIST_VIDEO("6"),
    SHORT_VIDEO("7"),
    VOTE("8"),
    ZHUANTI_TIMELINE("9"),
    ZHUANTI_LEADER("10"),
    ZHUANTI_QUICK("11"),
    VIDEO_COLLECTION("12"),
    /**
     * A new value needs only a new entry here, since both lookups scan every entry.
     */
    THEME_CONTENT("13");

    /**
     * Matching trims the input but compares exactly, so " 7" gives SHORT_VIDEO while "07" gives
     * nothing.
     */
    companion object {
        /** news_type → NewsType; null when the value is unknown */
        @JvmStatic
        fun fromValue(value: String?): NewsType? = values().firstOrNull { it.value == value?.trim() }

        /** like [fromValue], but an unknown or missing value counts as a normal news item */
        @JvmStatic
        fun fromString(value: String?): NewsType = fromValue(value) ?: NORMAL_NEWS

        /**
         * Same result as fromString: "5" gives DETAIL_VIDEO, and null or "abc" gives NORMAL_NEWS.
         */
        @JvmStatic
        fun getNewsTypeByStr(value: String?): NewsType = fromString(value)
    }
}
