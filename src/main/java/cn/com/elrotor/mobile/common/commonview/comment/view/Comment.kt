/*
 * Holds one comment record: author details, text, time, location, images and a list of nested
 * replies of the same type, plus fields linking it to a news item. It is Java-serializable with a
 * fixed serialVersionUID. The equals overload compares a chosen subset of the display fields.
 * getRouter copies the news-link fields into a BaseRouter.
 */
package cn.com.elrotor.mobile.common.commonview.comment.view

import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard
import java.io.Serializable

@NotProguard
class Comment : BaseViewModel(), Serializable {
    @JvmField
    var ID: String = ""
    @JvmField
    var UserID: String = ""
    @JvmField
    var Content: String = ""
    @JvmField
    var UserName: String = ""
    @JvmField
    var user_badge: String = ""
    @JvmField
    var user_mark: String = ""
    @JvmField
    var AddTime: Long = 0
    @JvmField
    var avatar: String = ""
    var replyStr: String = ""
    @JvmField
    var address: String = ""
    @JvmField
    var location: String = ""
    var imgStr: String = ""
    @JvmField
    var reply: MutableList<Comment> = mutableListOf()
    @JvmField
    var reply_num: Int = 0
    @JvmField
    var upvote: Int = 0
    @JvmField
    var imgs: MutableList<String> = mutableListOf()
    @JvmField
    var NewsID: String = ""
    @JvmField
    var Title: String? = null
    var ClassID: String? = null
    var Url: String? = null
    var DID: String? = null
    @JvmField
    var isguest: Int = 0
    var IsAtlas: Int = 0
    @JvmField
    var isXW: Boolean = false
    /**
     * Stored as a string flag that defaults to "0", unlike the Int flags around it.
     */
    @JvmField
    var is_recommend: String = "0"
    @JvmField
    var is_origial: Int = 0
    @JvmField
    var type: Int = 0

    /**
     * This overloads equals rather than overriding Any.equals, so collections and == still use the
     * inherited equality. It leaves out UserID, reply, imgs, Title and the routing fields, so
     * comments differing only there compare equal.
     */
    fun equals(data: Comment): Boolean {
        return ID == data.ID &&
                UserName == data.UserName &&
                user_badge == data.user_badge &&
                user_mark == data.user_mark &&
                isguest == data.isguest &&
                AddTime == data.AddTime &&
                avatar == data.avatar &&
                Content == data.Content &&
                NewsID == data.NewsID &&
                upvote == data.upvote &&
                reply_num == data.reply_num &&
                replyStr == data.replyStr &&
                address == data.address &&
                location == data.location &&
                imgStr == data.imgStr
    }

    /**
     * Builds a fresh router on each call from IsAtlas, Title, NewsID, ClassID and Url; no other
     * field affects navigation.
     */
    override fun getRouter() = BaseRouter().also {
        it.isAtlas = IsAtlas
        it.title = Title
        it.newsId = NewsID
        it.classId = ClassID
        it.url = Url
    }

    companion object {
        /**
         * Pinning the UID keeps serialized instances readable after the class changes, as long as
         * the field layout stays compatible.
         */
        private const val serialVersionUID = -2580903332162922144L
    }
}
