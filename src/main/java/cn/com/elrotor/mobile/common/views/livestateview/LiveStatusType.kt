/*
 * Each constant carries the livestatus string the API sends, from "1" to "4".
 */
package cn.com.elrotor.mobile.common.views.livestateview

/**
 * 直播状态（接口的 livestatus）：1 预告，2 直播中，3 回看，4 慢直播。
 */
enum class LiveStatusType(val value: String) {
    LiveSateNotice("1"),
    LiveSateLiving("2"),
    LiveSateReview("3"),
    LiveSateSlow("4")
}
