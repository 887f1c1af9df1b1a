package cn.com.elrotor.mobile.videoplayer

/**
 * One viewing of a video for the play history: which news and video, and the video's length in
 * seconds (compared with the seconds played to tell a finished viewing).
 */
data class VideoHistoryData(
    val newsId: String,
    val videoId: String,
    val classId: String,
    val duration: Int,
)
