/*
 * Reads and writes one comment or reply object with thirteen nullable fields. The last field,
 * sub_reply, is itself a CommentData read through a CommentData adapter, so replies nest as deeply
 * as the JSON does. fromJson collects values in locals and records which keys appeared in an int
 * bit mask. When all thirteen appeared it calls the primary constructor; otherwise it calls the
 * defaults-taking constructor, which is found once by reflection and cached in constructorRef.
 * toJson writes the same thirteen keys back in list order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean.CommentData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Auto generated code by moshi.
 * Do not modify it directly.
 */
class QuestionDetailBean_CommentDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentData>() {
    /**
     * The index of each name here is both its branch number in fromJson and its bit position in
     * the mask: "id" is 0 and bit 0x1, "sub_reply" is 12 and bit 0x1000.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "id",
                "ask_id",
                "content",
                "create_time",
                "reply_id",
                "reporter_id",
                "user_id",
                "username",
                "avatar",
                "reporter",
                "reporter_type",
                "reporter_avatar",
                "sub_reply",
            )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Handles the nested sub_reply object. Because it is obtained from Moshi for the same
     * CommentData type, a reply inside a reply is read and written the same way as the outer one.
     */
    private val commentDataAdapter: JsonAdapter<CommentData?> =
        moshi.adapter(CommentData::class.java, emptySet(), "sub_reply")

    @Volatile
    private var constructorRef: Constructor<CommentData>? = null

    override fun fromJson(reader: JsonReader): CommentData {
        var id: String? = null
        var askID: String? = null
        var content: String? = null
        var createTime: String? = null
        var replyID: String? = null
        var reporterID: String? = null
        var userId: String? = null
        var userName: String? = null
        var avatarUrl: String? = null
        var reporterName: String? = null
        var reporterType: String? = null
        var reporterAvatar: String? = null
        var subComment: CommentData? = null
        // All 32 bits start set, meaning every parameter will take its default. Reading a key
        // clears its bit even when the JSON value is null, so an explicit null is passed on
        // instead of the default.
        var mask: Int = -0x1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }

                1 -> {
                    askID = stringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }

                2 -> {
                    content = stringAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }

                3 -> {
                    createTime = stringAdapter.fromJson(reader)
                    mask = mask and (0x8.inv())
                }

                4 -> {
                    replyID = stringAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }

                5 -> {
                    reporterID = stringAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }

                6 -> {
                    userId = stringAdapter.fromJson(reader)
                    mask = mask and (0x40.inv())
                }

                7 -> {
                    userName = stringAdapter.fromJson(reader)
                    mask = mask and (0x80.inv())
                }

                8 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask = mask and (0x100.inv())
                }

                9 -> {
                    reporterName = stringAdapter.fromJson(reader)
                    mask = mask and (0x200.inv())
                }

                10 -> {
                    reporterType = stringAdapter.fromJson(reader)
                    mask = mask and (0x400.inv())
                }

                11 -> {
                    reporterAvatar = stringAdapter.fromJson(reader)
                    mask = mask and (0x800.inv())
                }

                12 -> {
                    subComment = commentDataAdapter.fromJson(reader)
                    mask = mask and (0x1000.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is the mask with exactly the low 13 bits cleared, meaning every key was read
        // at least once. For input with only id and content, the mask is -1 with 0x1 and 0x4
        // cleared, which is 0xfffffffa, so the reflective path is taken.
        if (mask == 0xffffe000.toInt()) {
            // All parameters present, can instantiate directly.
            return CommentData(
                id,
                askID,
                content,
                createTime,
                replyID,
                reporterID,
                userId,
                userName,
                avatarUrl,
                reporterName,
                reporterType,
                reporterAvatar,
                subComment,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<CommentData> =
                this.constructorRef ?: CommentData::class.java.getDeclaredConstructor(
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
                    CommentData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask fills the Int slot, and each parameter whose bit is still set gets its
            // declared Kotlin default instead of the null passed here. The trailing null fills the
            // marker parameter, which only distinguishes this constructor's signature.
            return localConstructor.newInstance(
                id,
                askID,
                content,
                createTime,
                replyID,
                reporterID,
                userId,
                userName,
                avatarUrl,
                reporterName,
                reporterType,
                reporterAvatar,
                subComment,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CommentData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // No mask is involved when writing: all thirteen keys are written unconditionally, and
        // null values are kept or dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("ask_id")
        this.stringAdapter.toJson(writer, value.askId)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("create_time")
        this.stringAdapter.toJson(writer, value.createTime)
        writer.name("reply_id")
        this.stringAdapter.toJson(writer, value.replyId)
        writer.name("reporter_id")
        this.stringAdapter.toJson(writer, value.reporterId)
        writer.name("user_id")
        this.stringAdapter.toJson(writer, value.userId)
        writer.name("username")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("avatar")
        this.stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("reporter")
        this.stringAdapter.toJson(writer, value.reporterName)
        writer.name("reporter_type")
        this.stringAdapter.toJson(writer, value.reporter_type)
        writer.name("reporter_avatar")
        this.stringAdapter.toJson(writer, value.reporterAvatar)
        writer.name("sub_reply")
        // Recurses into the nested reply, so a chain of sub_reply objects is written in full down
        // to the first null.
        this.commentDataAdapter.toJson(writer, value.sub_reply)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuestionDetailBean.CommentData)"
}
