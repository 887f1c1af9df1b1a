/*
 * Position and duration in milliseconds, both zero by default.
 */
package cn.com.elrotor.speech.mp3player

data class PlaybackProgress(
    val currentPositionMs: Long = 0,
    val durationMs: Long = 0
)
