/*
 * Sums viewing time across start and pause with elapsedRealtime, which is monotonic and unaffected
 * by wall-clock changes. The total is sent with a finish flag as a "news_detail" monitor event. A
 * startedAt of zero means not running, so a repeated pause adds nothing.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.utils

import android.os.SystemClock

import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance

/** 新闻详情页播放时长与完成状态上报 */
internal class NewsDetailTracker {
    private var elapsedMillis: Long = 0L
    private var startedAt: Long = 0L
    private var isFinished: Boolean = false

    /**
     * Calling start twice without pause discards the first interval.
     */
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun markFinished() {
        isFinished = true
    }

    fun pause() {
        if (startedAt > 0) {
            elapsedMillis += SystemClock.elapsedRealtime() - startedAt
            startedAt = 0L
        }
    }

    fun report(title: String, newsId: String, classId: String) {
        // A running interval is folded in, so report without pause still counts it; elapsedMillis
        // is never reset, so a later report sends the cumulative total.
        if (startedAt > 0) {
            elapsedMillis += SystemClock.elapsedRealtime() - startedAt
            startedAt = 0L
        }
        // Integer division truncates, so 2999 ms is sent as "2".
        val totalSeconds = (elapsedMillis / 1000L).toString()
        val finishFlag = if (isFinished) "1" else "0"
        SPIInstance.monitor.trackEvent(
            "news_detail",
            MonitorParams.create()
                .addParam("title", title)
                .addParam("news_id", newsId)
                .addParam("class_id", classId)
                .addParam("is_finish", finishFlag)
                .addParam("play_seconds", totalSeconds)
        )
    }
}
