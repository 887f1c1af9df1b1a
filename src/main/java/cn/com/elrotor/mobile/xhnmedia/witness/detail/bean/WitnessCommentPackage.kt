/*
 * Describes the JSON shape of a paged comment response. data holds list, and list holds the paging
 * counters and that page's comments. Each comment may carry its own replies as nested
 * CommentDataBean items. The constructor passes an existing BaseBean to the base class.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@NotProguard
class WitnessCommentPackage : BaseBean, Serializable {

    var data: DataBean? = null

    constructor(baseBean: BaseBean?) : super(baseBean)

    @NotProguard
    class DataBean {
        var list: ListDataBean? = null
    }

    @NotProguard
    class ListDataBean {
        /**
         * Paging counters as sent by the server. They stay 0 when a key is missing, because each
         * class has a no-argument constructor with these defaults.
         */
        var current_page: Int = 0
        var last_page: Int = 0
        var per_page: Int = 0
        var total: Int = 0
        var data: ArrayList<CommentDataBean> = ArrayList()
    }

    @NotProguard
    class CommentDataBean {
        /**
         * Each field takes its value from the JSON key named in SerializedName, so ID fills id.
         * upvote and reply_num arrive as text, not numbers.
         */
        @Expose
        @SerializedName("ID")
        var id: String = ""
        @Expose
        @SerializedName("NewsID")
        var newsID: String = ""
        @Expose
        @SerializedName("UserID")
        var userID: String = ""
        @Expose
        @SerializedName("upvote")
        var upvote: String = ""
        @Expose
        @SerializedName("UserName")
        var userName: String = ""
        @Expose
        @SerializedName("Content")
        var content: String = ""
        @Expose
        @SerializedName("AddTime")
        var addTime: String = ""

        @Expose
        @SerializedName("reply_num")
        var reply_num: String = ""
        @Expose
        @SerializedName("avatar")
        var avatar: String = ""

        /**
         * Replies reuse this type, so a reply can hold a reply list of its own.
         */
        @Expose
        @SerializedName("reply")
        var reply: ArrayList<CommentDataBean> = ArrayList()
    }
}
