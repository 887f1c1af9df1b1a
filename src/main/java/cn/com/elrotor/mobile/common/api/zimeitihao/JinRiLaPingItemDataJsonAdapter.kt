/*
 * Converts JinRiLaPingItemData to and from a JSON object with Moshi. fromJson walks the object key
 * by key and matches each name against options. It reads each value with one of three shared
 * sub-adapters and records in a bit mask which defaulted keys appeared. If both isreply and
 * issupport appeared, the object is built directly; otherwise the default-argument constructor is
 * looked up by reflection, cached, and given the mask. toJson writes all eighteen keys in a fixed
 * order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class JinRiLaPingItemDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JinRiLaPingItemData>() {
    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson. A new key needs a slot here, a branch, an entry in both argument lists and a write
     * in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "news", "ID", "NewsID", "UserName", "Content", "UserID",
        "CommentID", "images", "reply_num", "upvote", "update_time",
        "isguest", "IP", "score", "desc", "avatar", "isreply",
        "issupport"
    )

    private val newsItemAdapter: JsonAdapter<XhnRmtNewsItem?> =
        moshi.adapter(XhnRmtNewsItem::class.java, emptySet(), "data")

    /**
     * This one String adapter serves all fourteen string fields despite the "ID" label, and
     * intAdapter serves score, isreply and issupport.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ID")
    /**
     * javaObjectType requests boxed Integer, so a JSON null comes back as null instead of failing.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "score")


    /**
     * Volatile makes a stored constructor visible to other threads. Two threads may both look it
     * up the first time, but they get the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<JinRiLaPingItemData>? = null
    override fun fromJson(reader: JsonReader): JinRiLaPingItemData {
        var newsItem: XhnRmtNewsItem? = null
        var itemId: String? = null
        var newsId: String? = null
        var userName: String? = null
        var content: String? = null
        var userId: String? = null
        var commentId: String? = null
        var images: String? = null
        var replyNum: String? = null
        var upvote: String? = null
        var updateTime: String? = null
        var isGuest: String? = null
        var ip: String? = null
        var score: Int? = null
        var desc: String? = null
        var avatar: String? = null
        var isReply: Int? = null
        var isSupport: Int? = null
        // All bits start set, and a set bit tells the default-argument constructor to use that
        // parameter's default. Only bits 16 and 17, the zero-based positions of isreply and
        // issupport, are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value read wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> newsItem = newsItemAdapter.fromJson(reader)
                1 -> itemId = stringAdapter.fromJson(reader)     //ID
                2 -> newsId = stringAdapter.fromJson(reader)
                3 -> userName = stringAdapter.fromJson(reader)
                4 -> content = stringAdapter.fromJson(reader)
                5 -> userId = stringAdapter.fromJson(reader)
                6 -> commentId = stringAdapter.fromJson(reader)
                7 -> images = stringAdapter.fromJson(reader)
                8 -> replyNum = stringAdapter.fromJson(reader)
                9 -> upvote = stringAdapter.fromJson(reader)
                10 -> updateTime = stringAdapter.fromJson(reader)
                11 -> isGuest = stringAdapter.fromJson(reader)
                12 -> ip = stringAdapter.fromJson(reader)
                13 -> {
                    // score has no default, so reading it leaves the mask untouched.
                    score = intAdapter.fromJson(reader)
                }
                14 -> {
                    desc = stringAdapter.fromJson(reader)
                }
                15 -> {
                    avatar = stringAdapter.fromJson(reader)
                }
                16 -> {
                    // An explicit JSON null still clears the bit, so isreply ends up null rather
                    // than 1.
                    isReply = intAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 16)) //清除默认值掩码位
                }
                17 -> {
                    isSupport = intAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 17)) //清除默认值掩码位
                }

            }
        }
        reader.endObject()
        // Both defaulted fields were present: use the primary constructor.
        return if (mask0 == (0xffffffff.toInt() xor (1 shl 16) xor (1 shl 17))) {
            JinRiLaPingItemData(
                newsItem,             //news
                itemId,       //id
                newsId,
                userName,
                content,
                userId,
                commentId,
                images,
                replyNum,
                upvote,
                updateTime,
                isGuest,
                ip,
                score,
                desc,
                avatar,
                isReply,
                isSupport,

                )
        } else {
            // These types must match the compiler-generated constructor exactly: the eighteen
            // property types in order, then a primitive int mask, then the marker class. Any
            // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor = constructorCache ?: JinRiLaPingItemData::class.java.getDeclaredConstructor(
                XhnRmtNewsItem::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,

                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorCache = it

            }
            // Continuing the example, bit 17 is still set, so issupport gets 1 while isreply keeps
            // the parsed value. The trailing null fills the marker slot.
            localConstructor.newInstance(
                newsItem,             //news
                itemId,       //id
                newsId,
                userName,
                content,
                userId,
                commentId,
                images,
                replyNum,
                upvote,
                updateTime,
                isGuest,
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
     * Only non-null items can be written; there is no null output path here.
     */
    override fun toJson(writer: JsonWriter, value_: JinRiLaPingItemData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()

        // Each key is written every time in options order, and null values are handed to the
        // sub-adapters as they are.
        writer.name("news")
        newsItemAdapter.toJson(writer, value_.data)

        writer.name("ID")
        stringAdapter.toJson(writer, value_.ID)

        writer.name("NewsID")
        stringAdapter.toJson(writer, value_.NewsID)

        writer.name("UserName")
        stringAdapter.toJson(writer, value_.UserName)

        writer.name("Content")
        stringAdapter.toJson(writer, value_.Content)

        writer.name("UserID")
        stringAdapter.toJson(writer, value_.UserID)

        writer.name("CommentID")
        stringAdapter.toJson(writer, value_.CommentID)

        writer.name("images")
        stringAdapter.toJson(writer, value_.images)

        writer.name("reply_num")
        stringAdapter.toJson(writer, value_.reply_num)

        writer.name("upvote")
        stringAdapter.toJson(writer, value_.upvote)

        writer.name("update_time")
        stringAdapter.toJson(writer, value_.update_time)

        writer.name("isguest")
        stringAdapter.toJson(writer, value_.isguest)

        writer.name("IP")
        stringAdapter.toJson(writer, value_.IP)

        writer.name("score")
        intAdapter.toJson(writer, value_.score)

        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)

        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)

        writer.name("isreply")
        intAdapter.toJson(writer, value_.isreply)

        writer.name("issupport")
        intAdapter.toJson(writer, value_.issupport)

        writer.endObject()
    }

    /**
     * 41 is the exact length of "GeneratedJsonAdapter(JinRiLaPingItemData)".
     */
    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(").append("JinRiLaPingItemData").append(')') }
}
