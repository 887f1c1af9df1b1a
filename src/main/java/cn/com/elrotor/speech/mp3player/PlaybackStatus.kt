/*
 * Lists the states a player can report, from IDLE to ERROR.
 */
package cn.com.elrotor.speech.mp3player

/** Mp3Player's one status, derived from ExoPlayer's state (deriveStatus). */
enum class PlaybackStatus {
    IDLE, BUFFERING, PLAYING, PAUSED, ENDED, STOPPED, ERROR
}
