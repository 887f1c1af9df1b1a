/*
 * Gson model of the emoji config. data holds the has_emoji switch and a list of animated groups,
 * each with a tab icon and entries made of a thumbnail and insert text.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.SerializedName

/**
 * 评论表情配置：是否启用内置 emoji，以及各组动图表情
 */
@NotProguard
class EmojiConfigBean {
    @SerializedName("statecode")
    var statecode: Int? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Null when the response has no data, so callers must check before reading the switch or
     * groups.
     */
    @SerializedName("data")
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        /** 1：显示内置 emoji 页 */
        @SerializedName("has_emoji")
        var has_emoji: Int = 0

        /** 动图表情组，每组一个标签页 */
        @SerializedName("animoji")
        var animoji: List<EmojiListBean> = ArrayList()
    }

    @NotProguard
    class EmojiListBean {
        /** 标签页图标 */
        @SerializedName("icon")
        var icon: String? = null

        /**
         * An empty list when the group has no list key, so a tab can render with no entries.
         */
        @SerializedName("list")
        var list: List<EmojiDataBean> = ArrayList()
    }

    @NotProguard
    class EmojiDataBean {
        /** 缩略图 */
        @SerializedName("small_pic")
        var small_pic: String? = null

        /** 表情文字，插入评论内容 */
        @SerializedName("text")
        var text: String? = null
    }
}
