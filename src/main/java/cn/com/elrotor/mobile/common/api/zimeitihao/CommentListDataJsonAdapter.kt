/*
 * Converts CommentListData to and from a JSON object with Moshi. fromJson walks the object's keys
 * once and matches each against a fixed options table by index. It hands each value to a typed
 * child adapter, stores the result in a local variable, and builds the data class from those
 * locals after endObject. toJson writes all eighteen keys in one fixed order through the same
 * child adapters, which are built once in the constructor and shared by every call. Whether null
 * properties appear in the output depends on the writer's serializeNulls setting.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentListDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListData>() {
    /**
     * selectName returns a key's position in this list, so index 0 is AddTime and 17 is UserName;
     * reordering the list without changing the when branches would put values into the wrong
     * properties. Matching is case-sensitive, so a key such as "addtime" counts as unknown.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "AddTime",
            "address",
            "avatar",
            "Content",
            "digest",
            "ID",
            "imgs",
            "is_media",
            "location",
            "NewsID",
            "reply",
            "reply_num",
            "score",
            "thumb_imgs",
            "update_time",
            "upvote",
            "UserID",
            "UserName",
        )

    /**
     * One adapter serves all seven Int? properties; javaObjectType requests java.lang.Integer so
     * that JSON null is accepted, and the last argument is only the property name used in error
     * messages.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "addTime")

    /**
     * Shared by all eight String? properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * Also used for reply, which has the same List<Any>? type; elements decode through Moshi's
     * untyped handling into maps, lists, strings, doubles or booleans.
     */
    private val imgsAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Any::class.java,
            ),
            emptySet(),
            "imgs",
        )

    /**
     * Same element type as imgsAdapter, but typed non-null because thumbImgs may not be null.
     */
    private val thumbImgsAdapter: JsonAdapter<List<Any>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Any::class.java,
            ),
            emptySet(),
            "thumbImgs",
        )

    override fun fromJson(reader: JsonReader): CommentListData {
        // Every local starts as null, so any key missing from the input stays null; for thumbImgs,
        // null at the end means the key never appeared.
        var addTime: Int? = null
        var address: String? = null
        var avatar: String? = null
        var content: String? = null
        var digest: Int? = null
        var iD: String? = null
        var imgs: List<Any>? = null
        var isMedia: Int? = null
        var location: String? = null
        var newsID: String? = null
        var reply: List<Any>? = null
        var replyNum: Int? = null
        var score: Int? = null
        var thumbImgs: List<Any>? = null
        var updateTime: Int? = null
        var upvote: Int? = null
        var userID: String? = null
        var userName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key that is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // The value must be skipped as well as the name; otherwise the next
                    // hasNext/selectName would land on the unread value instead of a key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> addTime = integerAdapter.fromJson(reader)
                1 -> address = stringAdapter.fromJson(reader)
                2 -> avatar = stringAdapter.fromJson(reader)
                3 -> content = stringAdapter.fromJson(reader)
                4 -> digest = integerAdapter.fromJson(reader)
                5 -> iD = stringAdapter.fromJson(reader)
                6 -> imgs = imgsAdapter.fromJson(reader)
                7 -> isMedia = integerAdapter.fromJson(reader)
                8 -> location = stringAdapter.fromJson(reader)
                9 -> newsID = stringAdapter.fromJson(reader)
                10 -> reply = imgsAdapter.fromJson(reader)
                11 -> replyNum = integerAdapter.fromJson(reader)
                12 -> score = integerAdapter.fromJson(reader)
                // A key that is present with a JSON null fails here with unexpectedNull. For
                // example {"thumb_imgs": null} fails here, while {} reaches missingProperty below.
                13 -> thumbImgs =
                    thumbImgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "thumbImgs",
                        "thumb_imgs",
                        reader,
                    )
                14 -> updateTime = integerAdapter.fromJson(reader)
                15 -> upvote = integerAdapter.fromJson(reader)
                16 -> userID = stringAdapter.fromJson(reader)
                17 -> userName = stringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        // If a key repeats, the later value has already overwritten the earlier one.
        reader.endObject()
        return CommentListData(
            addTime = addTime,
            address = address,
            avatar = avatar,
            content = content,
            digest = digest,
            iD = iD,
            imgs = imgs,
            isMedia = isMedia,
            location = location,
            newsID = newsID,
            reply = reply,
            replyNum = replyNum,
            score = score,
            thumbImgs = thumbImgs ?: throw Util.missingProperty("thumbImgs", "thumb_imgs", reader),
            updateTime = updateTime,
            upvote = upvote,
            userID = userID,
            userName = userName,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CommentListData?,
    ) {
        // A bare null cannot be written as an object; callers that need null output wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they had when read.
        writer.beginObject()
        writer.name("AddTime")
        integerAdapter.toJson(writer, value_.addTime)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("Content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("digest")
        integerAdapter.toJson(writer, value_.digest)
        writer.name("ID")
        stringAdapter.toJson(writer, value_.iD)
        writer.name("imgs")
        imgsAdapter.toJson(writer, value_.imgs)
        writer.name("is_media")
        integerAdapter.toJson(writer, value_.isMedia)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("NewsID")
        stringAdapter.toJson(writer, value_.newsID)
        writer.name("reply")
        imgsAdapter.toJson(writer, value_.reply)
        writer.name("reply_num")
        integerAdapter.toJson(writer, value_.replyNum)
        writer.name("score")
        integerAdapter.toJson(writer, value_.score)
        writer.name("thumb_imgs")
        thumbImgsAdapter.toJson(writer, value_.thumbImgs)
        writer.name("update_time")
        integerAdapter.toJson(writer, value_.updateTime)
        writer.name("upvote")
        integerAdapter.toJson(writer, value_.upvote)
        writer.name("UserID")
        stringAdapter.toJson(writer, value_.userID)
        writer.name("UserName")
        stringAdapter.toJson(writer, value_.userName)
        writer.endObject()
    }

    /**
     * The capacity 37 matches the result's exact length: "GeneratedJsonAdapter(" is 21 characters,
     * "CommentListData" is 15 and ")" is 1.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("CommentListData")
            append(')')
        }
}
