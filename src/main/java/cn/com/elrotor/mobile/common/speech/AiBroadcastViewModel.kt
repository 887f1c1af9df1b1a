/*
 * Holds one AI broadcast item, its media links and its playback progress. Equality and hashing use
 * only type, id, pic, title, content, audioUrl and url, so items that differ just in duration,
 * position or paperId count as equal.
 */
package cn.com.elrotor.mobile.common.speech

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class AiBroadcastViewModel() : BaseViewModel() {
    /**
     * Defaults to 1 through the no-arg constructor but to -1 through the secondary one.
     */
    var type: Int = 1
    var id: String = ""
    var pic: String = ""
    var title: String = ""
    var content: String = ""
    var audioUrl: String = ""
    var url: String = ""
    var paperId: String = ""

    /**
     * 播放的音频时长
     */
    var duration = 0L

    /**
     * 播放位置
     */
    var position = 0

    constructor(
        type: Int = -1,
        id: String = "",
        pic: String? = "",
        title: String = "",
        content: String = "",
        audioUrl: String = "",
        url: String = ""
    ) : this() {
        this.id = id
        this.type = type
        // A null pic becomes an empty string, which keeps the field non-null for equals and
        // hashCode.
        this.pic = pic ?: ""
        this.title = title
        this.content = content
        this.audioUrl = audioUrl
        this.url = url
    }

    /**
     * type 转枚举
     */
    val broadcastType get() = AiBroadcastType.fromValue(type.toString())

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        // Comparing javaClass rejects subclass instances, so equality stays symmetric.
        if (javaClass != other?.javaClass) return false

        other as AiBroadcastViewModel

        if (type != other.type) return false
        if (id != other.id) return false
        if (pic != other.pic) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (audioUrl != other.audioUrl) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {

        // Starts from type and folds in the fields that equals checks, each scaled by 31, so equal
        // items share a hash.
        var result = type
        result = 31 * result + id.hashCode()
        result = 31 * result + pic.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + audioUrl.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
