/*
 * Converts the data object of a question detail response: the question itself, its media, a main
 * comment, a list of further replies and an attached news item. Nested values go through four
 * child adapters, for string lists, CommentData, lists of CommentData and NewsData, all obtained
 * from Moshi when this adapter is built. fromJson reads keys in any order into locals and clears
 * one mask bit per key seen. It then picks either the direct constructor or the cached reflective
 * defaults constructor. toJson writes the thirteen keys back in options order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean.CommentData
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean.NewsData
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean.QuestionDetailData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Auto generated code by moshi.
 * Do not modify it directly.
 */
class QuestionDetailBean_QuestionDetailDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuestionDetailData>() {
    /**
     * Each name's index equals its when branch and the bit cleared in fromJson, from "id" at 0
     * (0x1) to "news" at 12 (0x1000). The "comment" key fills the local mainComment and "reply"
     * fills otherComments.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "id",
                "title",
                "uid",
                "username",
                "avatar",
                "create_time",
                "image",
                "video",
                "tid",
                "url",
                "comment",
                "reply",
                "news",
            )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built from a parameterized List<String> type, so the image array is read element by element
     * as strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "imageUrls",
        )

    /**
     * Reads the single object under "comment" with the same CommentData type that the reply list
     * uses for each of its elements.
     */
    private val commentDataAdapter: JsonAdapter<CommentData?> =
        moshi.adapter(CommentData::class.java, emptySet(), "comment")

    /**
     * Reads the reply array; each element goes through Moshi's CommentData adapter.
     */
    private val listOfCommentDataAdapter: JsonAdapter<List<CommentData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CommentData::class.java),
            emptySet(),
            "reply",
        )

    /**
     * Reads the object under "news", so the capitalised-key rules of the NewsData adapter apply
     * inside it.
     */
    private val newsDataAdapter: JsonAdapter<NewsData?> =
        moshi.adapter(NewsData::class.java, emptySet(), "newsInfo")

    @Volatile
    private var constructorRef: Constructor<QuestionDetailData>? = null

    override fun fromJson(reader: JsonReader): QuestionDetailData {
        var id: String? = null
        var title: String? = null
        var uid: String? = null
        var userName: String? = null
        var avatarUrl: String? = null
        var createTime: String? = null
        var imageUrls: List<String>? = null
        var videoUrl: String? = null
        var topicID: String? = null
        var shareUrl: String? = null
        var mainComment: CommentData? = null
        var otherComments: List<CommentData>? = null
        var newsInfo: NewsData? = null
        // With all bits set, every constructor parameter is marked to take its default. Bit n is
        // cleared when the key at options index n is read, including when its value is null.
        var mask: Int = -0x1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }

                2 -> {
                    uid = stringAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }

                3 -> {
                    userName = stringAdapter.fromJson(reader)
                    mask = mask and (0x8.inv())
                }

                4 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }

                5 -> {
                    createTime = stringAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }

                6 -> {
                    // A JSON null here still clears bit 0x40 and passes null, replacing whatever
                    // default the image list parameter declares.
                    imageUrls = listOfStringAdapter.fromJson(reader)
                    mask = mask and (0x40.inv())
                }

                7 -> {
                    videoUrl = stringAdapter.fromJson(reader)
                    mask = mask and (0x80.inv())
                }

                8 -> {
                    topicID = stringAdapter.fromJson(reader)
                    mask = mask and (0x100.inv())
                }

                9 -> {
                    shareUrl = stringAdapter.fromJson(reader)
                    mask = mask and (0x200.inv())
                }

                10 -> {
                    mainComment = commentDataAdapter.fromJson(reader)
                    mask = mask and (0x400.inv())
                }

                11 -> {
                    // The list is taken as the child adapter returns it; an empty JSON array gives
                    // an empty list, and bit 0x800 is cleared either way.
                    otherComments = listOfCommentDataAdapter.fromJson(reader)
                    mask = mask and (0x800.inv())
                }

                12 -> {
                    newsInfo = newsDataAdapter.fromJson(reader)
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
        // 0xffffe000 has exactly the low 13 bits clear, one per key. An object lacking only "news"
        // ends with mask 0xfffff000, so newsInfo gets its default through the reflective call.
        if (mask == 0xffffe000.toInt()) {
            // All parameters present, can instantiate directly.
            return QuestionDetailData(
                id,
                title,
                uid,
                userName,
                avatarUrl,
                createTime,
                imageUrls,
                videoUrl,
                topicID,
                shareUrl,
                mainComment,
                otherComments,
                newsInfo,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<QuestionDetailData> =
                this.constructorRef ?: QuestionDetailData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CommentData::class.java,
                    List::class.java,
                    NewsData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the parameter list given to getDeclaredConstructor, then the mask,
            // then null for the marker. The two List slots were looked up with the raw List class
            // because generic types are erased at runtime.
            return localConstructor.newInstance(
                id,
                title,
                uid,
                userName,
                avatarUrl,
                createTime,
                imageUrls,
                videoUrl,
                topicID,
                shareUrl,
                mainComment,
                otherComments,
                newsInfo,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: QuestionDetailData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All thirteen keys are written in options order. Nested comment, reply and news values
        // are serialized by their own adapters, and null entries follow the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("uid")
        this.stringAdapter.toJson(writer, value.uid)
        writer.name("username")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("avatar")
        this.stringAdapter.toJson(writer, value.avatar)
        writer.name("create_time")
        this.stringAdapter.toJson(writer, value.createTime)
        writer.name("image")
        this.listOfStringAdapter.toJson(writer, value.imageUrls)
        writer.name("video")
        this.stringAdapter.toJson(writer, value.videoUrl)
        writer.name("tid")
        this.stringAdapter.toJson(writer, value.tid)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("comment")
        this.commentDataAdapter.toJson(writer, value.comment)
        writer.name("reply")
        this.listOfCommentDataAdapter.toJson(writer, value.reply)
        writer.name("news")
        this.newsDataAdapter.toJson(writer, value.newsInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuestionDetailBean.QuestionDetailData)"
}
