/*
 * Holds the result of a short video edit and turns it into JSON with toJsonString. The primary
 * constructor takes the four required values. The secondary constructor also fills duration, size
 * and filePath, which otherwise stay at their defaults.
 */
package cn.com.elrotor.mobile.common.rxbusevent

import android.text.TextUtils
import org.json.JSONObject

class ShortVideoCallbackEvent(
    var status: Int,//视频剪辑状态
    var videoId: String,//返回视频文件 id
    var videoUrl: String,//返回视频文件存储的 Url
    var coverUrl: String//返回视频封面图片的 Url
) {
    var duration: String = ""
    var size: String = ""
    var filePath: String = ""

    /**
     * Maps the snake_case arguments onto the fields and passes the first four to the primary
     * constructor.
     */
    constructor(
        status: Int,
        video_id: String,
        video_url: String,
        cover_url: String,
        video_duration: String,
        video_size: String,
        file_path: String
    ) : this(status, video_id, video_url, cover_url) {
        duration = video_duration
        size = video_size
        filePath = file_path
    }

    /**
     * Always writes status, video_id, video_url and cover_url, and writes duration and size only
     * when they are non-empty. filePath is never written. If a put throws, the error is printed
     * and the keys written so far are returned.
     */
    fun toJsonString(): String {
        val json = JSONObject()
        try {
            json.apply {
                //视频剪辑状态
                put("status", status)
                //返回视频文件 id
                put("video_id", videoId)
                //返回视频文件存储的 Url
                put("video_url", videoUrl)
                //返回视频封面图片的 Url
                put("cover_url", coverUrl)
                if (!TextUtils.isEmpty(duration)){
                    put("duration", duration)
                }
                if (!TextUtils.isEmpty(size)){
                    put("size", size)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json.toString()
    }
}
