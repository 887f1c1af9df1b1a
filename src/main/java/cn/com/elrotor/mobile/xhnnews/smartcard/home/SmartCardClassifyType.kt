/*
 * Turns the classify API's type string into one of two tab kinds.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.home

/**
 * 智能卡片类目的类型（v5/smartcard 类目接口的 type）：RECOMMEND 推荐流，其余类目为 NORMAL。
 * type 可能为空，空或未知的值按 NORMAL 处理。
 */
enum class SmartCardClassifyType(val type: String) {
    RECOMMEND("recommend"),
    NORMAL("");

    companion object {
        /**
         * NORMAL is left out of the match so that its empty string never matches; e.g. "Recommend"
         * gives RECOMMEND, while null, "" or "video" fall through to NORMAL.
         */
        fun fromType(type: String?): SmartCardClassifyType =
            entries.firstOrNull { it != NORMAL && it.type.equals(type, ignoreCase = true) } ?: NORMAL
    }
}
