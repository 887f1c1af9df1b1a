/*
 * Converts Module.JinRiLaPingItemData between JSON and Kotlin: one nested news object and
 * seventeen scalar fields. fromJson collects every key into locals and uses mask0 to track which
 * of isreply and issupport were present. When both were seen, it calls the primary constructor.
 * Otherwise it finds the defaults constructor by reflection, caches it in constructorRef, and
 * passes the mask so that the missing properties take their defaults. toJson writes all eighteen
 * keys back in the order of options, with no mask involved.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class Module_JinRiLaPingItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<Module.JinRiLaPingItemData>() {
    /**
     * The when branches follow this order. isreply and issupport sit at 16 and 17, the same
     * positions they hold among the constructor parameters, and those positions are the bits that
     * mask0 uses. Keys such as "ID" and "IP" match only with this exact case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("news", "ID", "NewsID", "UserName", "Content",
            "UserID", "CommentID", "images", "reply_num", "upvote", "update_time", "isguest", "IP", "score", "desc",
            "avatar", "isreply", "issupport")

    /**
     * The JSON key news fills the property named data. toJson writes it back under news, so the
     * rename holds in both directions.
     */
    private val newsAdapter: JsonAdapter<XhnRmtNewsItem?> = moshi.adapter(XhnRmtNewsItem::class.java, emptySet(),
            "data")

    /**
     * Fourteen keys share this adapter. A JSON number at one of them, for example reply_num, is
     * accepted and kept as its text form.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ID")

    /**
     * One boxed Int adapter handles score, isreply and issupport.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<Module.JinRiLaPingItemData>? = null

    override fun fromJson(reader: JsonReader): Module.JinRiLaPingItemData {
        reader.beginObject()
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
        // mask0 starts with all 32 bits set, and a set bit means "use the default" for the
        // parameter at that position. Only bits 16 and 17 are ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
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
                    // The bit is cleared even when the JSON value is null. An explicit null is
                    // therefore passed through as null, not replaced by the default.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    isSupport = integerAdapter.fromJson(reader)
                    // Example: if only isreply appears, mask0 ends as 0xfffeffff. Bit 17 stays
                    // set, so issupport gets its default.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        // -1 with bits 16 and 17 cleared is 0xfffcffff. The test below matches only when both keys
        // appeared at least once.
        reader.endObject()
        // Both defaulted properties were read: the primary constructor can be used directly.
        return if (mask0 == 0xfffcffff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Module.JinRiLaPingItemData(
                    data = news,
                    ID = id,
                    NewsID = newsId,
                    UserName = userName,
                    Content = content,
                    UserID = userId,
                    CommentID = commentId,
                    images = images,
                    reply_num = replyNum,
                    upvote = upvote,
                    update_time = updateTime,
                    isguest = isguest,
                    IP = ip,
                    score = score,
                    desc = desc,
                    avatar = avatar,
                    isreply = isReply,
                    issupport = isSupport,
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing properties from the mask.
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
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The constructor is cached only after a successful lookup. If
                        // getDeclaredConstructor throws, nothing is stored and the next call tries
                        // again.
                        this.constructorRef = it
                    }
            // Arguments go in the same order as the lookup. mask0 tells the constructor which of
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
                    mask0,
                    null
            )
        }
    }

    /**
     * isreply and issupport are written exactly as the object holds them, whether they came from
     * JSON or from defaults.
     */
    override fun toJson(writer: JsonWriter, data: Module.JinRiLaPingItemData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed by this sequence, whatever the order of the input.
        writer.beginObject()
        writer.name("news")
        newsAdapter.toJson(writer, data.data)
        writer.name("ID")
        stringAdapter.toJson(writer, data.ID)
        writer.name("NewsID")
        stringAdapter.toJson(writer, data.NewsID)
        writer.name("UserName")
        stringAdapter.toJson(writer, data.UserName)
        writer.name("Content")
        stringAdapter.toJson(writer, data.Content)
        writer.name("UserID")
        stringAdapter.toJson(writer, data.UserID)
        writer.name("CommentID")
        stringAdapter.toJson(writer, data.CommentID)
        writer.name("images")
        stringAdapter.toJson(writer, data.images)
        writer.name("reply_num")
        stringAdapter.toJson(writer, data.reply_num)
        writer.name("upvote")
        stringAdapter.toJson(writer, data.upvote)
        writer.name("update_time")
        stringAdapter.toJson(writer, data.update_time)
        writer.name("isguest")
        stringAdapter.toJson(writer, data.isguest)
        writer.name("IP")
        stringAdapter.toJson(writer, data.IP)
        writer.name("score")
        integerAdapter.toJson(writer, data.score)
        writer.name("desc")
        stringAdapter.toJson(writer, data.desc)
        writer.name("avatar")
        stringAdapter.toJson(writer, data.avatar)
        writer.name("isreply")
        integerAdapter.toJson(writer, data.isreply)
        writer.name("issupport")
        integerAdapter.toJson(writer, data.issupport)
        writer.endObject()
    }

    /**
     * 48 = 21 + 26 for "Module.JinRiLaPingItemData" + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Module.JinRiLaPingItemData").append(')')
    }
}
