package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Adapter for Module.JinRiLaPingItemData. Its last two properties, isreply and issupport, have
 * constructor defaults. When they are absent from the JSON, the defaults apply instead of null.
 */
@StabilityInferred(parameters = 0)
class Module_JinRiLaPingItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<Module.JinRiLaPingItemData>() {
    /**
     * There are 18 names at indices 0 to 17. Indices 16 and 17 line up with bits 16 and 17 of the
     * defaults mask, so the order must not change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("news", "ID", "NewsID", "UserName", "Content",
            "UserID", "CommentID", "images", "reply_num", "upvote", "update_time", "isguest", "IP", "score", "desc",
            "avatar", "isreply", "issupport")

    /**
     * The news adapter is keyed under the name "data". That name is only used in error messages,
     * while the JSON key read is "news".
     */
    private val newsAdapter: JsonAdapter<XhnRmtNewsItem?> = moshi.adapter(XhnRmtNewsItem::class.java, emptySet(),
            "data")

    /**
     * Most fields, counts such as reply_num and upvote included, are read as nullable Strings.
     * Only score, isreply and issupport are Ints.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ID")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<Module.JinRiLaPingItemData>? = null

    override fun fromJson(reader: JsonReader): Module.JinRiLaPingItemData {
        reader.g()
        var news: XhnRmtNewsItem? = null
        var id: String? = null
        var newsId: String? = null
        var userName: String? = null
        var content: String? = null
        var userId: String? = null
        var commentId: String? = null
        var images: String? = null
        var replyNum: String? = null
        var upvote: String? = null
        var updateTime: String? = null
        var isguest: String? = null
        var ip: String? = null
        var score: Int? = null
        var desc: String? = null
        var avatar: String? = null
        var isReply: Int? = null
        var isSupport: Int? = null
        // All bits start set, meaning "use the default". Reading a defaulted property clears its
        // bit.
        var mask0 = -1
        while (reader.l()) {
            when (reader.F(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.K()
                    reader.M()
                    continue
                }
                0 -> news = newsAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> newsId = stringAdapter.fromJson(reader)
                3 -> userName = stringAdapter.fromJson(reader)
                4 -> content = stringAdapter.fromJson(reader)
                5 -> userId = stringAdapter.fromJson(reader)
                6 -> commentId = stringAdapter.fromJson(reader)
                7 -> images = stringAdapter.fromJson(reader)
                8 -> replyNum = stringAdapter.fromJson(reader)
                9 -> upvote = stringAdapter.fromJson(reader)
                10 -> updateTime = stringAdapter.fromJson(reader)
                11 -> isguest = stringAdapter.fromJson(reader)
                12 -> ip = stringAdapter.fromJson(reader)
                13 -> score = integerAdapter.fromJson(reader)
                14 -> desc = stringAdapter.fromJson(reader)
                15 -> avatar = stringAdapter.fromJson(reader)
                16 -> {
                    isReply = integerAdapter.fromJson(reader)
                    // Clears bit 16 (0x10000), so isReply is taken as read, even if its value was
                    // JSON null.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    isSupport = integerAdapter.fromJson(reader)
                    // Clears bit 17 (0x20000) for isSupport.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        reader.i()
        // Both defaulted properties were read: the primary constructor can be used directly.
        return if (mask0 == 0xfffcffff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Module.JinRiLaPingItemData(
                    news = news,
                    id = id,
                    newsId = newsId,
                    userName = userName,
                    content = content,
                    userId = userId,
                    commentId = commentId,
                    images = images,
                    replyNum = replyNum,
                    upvote = upvote,
                    updateTime = updateTime,
                    isguest = isguest,
                    ip = ip,
                    score = score,
                    desc = desc,
                    avatar = avatar,
                    isReply = isReply,
                    isSupport = isSupport,
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing properties from the mask.
            @Suppress("UNCHECKED_CAST", "RedundantCast")
            val mask1 = mask0
            // The parameter list must match the synthetic defaults constructor exactly: 18
            // property types, then a primitive int mask, then a final marker type. Any change to
            // the properties of JinRiLaPingItemData must be mirrored here, or the lookup fails at
            // runtime.
            val localConstructor: Constructor<Module.JinRiLaPingItemData> = this.constructorRef ?:
            Module.JinRiLaPingItemData::class.java.getDeclaredConstructor(XhnRmtNewsItem::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.c).also {
                        this.constructorRef = it
                    }
            // Arguments go in the same order as the lookup. mask1 tells the constructor which of
            // isReply and isSupport to replace with defaults. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                    news,
                    id,
                    newsId,
                    userName,
                    content,
                    userId,
                    commentId,
                    images,
                    replyNum,
                    upvote,
                    updateTime,
                    isguest,
                    ip,
                    score,
                    desc,
                    avatar,
                    isReply,
                    isSupport,
                    mask1,
                    null
            )
        }
    }

    /**
     * Throws on a null value, so wrap with nullSafe() for nullable use. All 18 keys are always
     * written, nulls included, using the JSON names from options.
     */
    override fun toJson(writer: JsonWriter, data: Module.JinRiLaPingItemData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.s("news")
        newsAdapter.toJson(writer, data.news)
        writer.s("ID")
        stringAdapter.toJson(writer, data.id)
        writer.s("NewsID")
        stringAdapter.toJson(writer, data.newsId)
        writer.s("UserName")
        stringAdapter.toJson(writer, data.userName)
        writer.s("Content")
        stringAdapter.toJson(writer, data.content)
        writer.s("UserID")
        stringAdapter.toJson(writer, data.userId)
        writer.s("CommentID")
        stringAdapter.toJson(writer, data.commentId)
        writer.s("images")
        stringAdapter.toJson(writer, data.images)
        writer.s("reply_num")
        stringAdapter.toJson(writer, data.replyNum)
        writer.s("upvote")
        stringAdapter.toJson(writer, data.upvote)
        writer.s("update_time")
        stringAdapter.toJson(writer, data.updateTime)
        writer.s("isguest")
        stringAdapter.toJson(writer, data.isguest)
        writer.s("IP")
        stringAdapter.toJson(writer, data.ip)
        writer.s("score")
        integerAdapter.toJson(writer, data.score)
        writer.s("desc")
        stringAdapter.toJson(writer, data.desc)
        writer.s("avatar")
        stringAdapter.toJson(writer, data.avatar)
        writer.s("isreply")
        integerAdapter.toJson(writer, data.isReply)
        writer.s("issupport")
        integerAdapter.toJson(writer, data.isSupport)
        writer.m()
    }

    /**
     * 21 + 26 + 1 = 48 chars, the exact result length.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Module.JinRiLaPingItemData").append(')')
    }
}
