/*
 * Converts one JSON object for a news detail payload to and from NewsDetailBeanForRmtData with
 * Moshi's streaming reader and writer. Reading matches each key against a fixed name table, hands
 * the value to one of the type-specific adapters built in the constructor, and keeps the result in
 * a local that starts as null. Once the object closes, all the locals go to the constructor.
 * Writing walks the same properties in the same order and emits each under its JSON key. Several
 * keys differ from their property names, so the table, the when branches and the writer lines must
 * change together.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Holds only the name table and the nested adapters, all fixed at construction, so the per-object
 * parsing state lives in locals of fromJson and one instance can serve many calls.
 */
@StabilityInferred(parameters = 0)
class NewsDetailBeanForRmtDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsDetailBeanForRmtData>() {
    /**
     * Position in this table is the index selectName returns, and the when in fromJson is keyed on
     * those indices, so a name may only be appended at the end. Inserting one before "description"
     * would move description from 9 to 10 and send every later value into the wrong property.
     * Matching is exact, so "canComment" or "Author" falls to the -1 branch.
     */
    private val options: Options =
        Options.of(
            "author",
            "can_comment",
            "can_support",
            "class_id",
            "class_name",
            "comment_number",
            "content_base64",
            "text_content_base64",
            "content_images",
            "description",
            "editor",
            "file",
            "h5_content",
            "css_type",
            "is_collect",
            "news_type",
            "picture_url",
            "publish_time",
            "pv",
            "share_desc",
            "share_img",
            "source",
            "support_number",
            "tid",
            "title",
            "url",
            "version",
            "wx_content_base64",
            "icon_like",
            "icon_liked",
            "huati",
            "ad",
            "editor_text",
            "tuji",
            "read_number",
            "read_string",
            "is_goushou",
            "channel_id",
            "channel_type",
            "channel_name",
            "content_audio",
            "content_video",
            "video",
            "is_media",
            "media",
            "is_topic",
            "topic",
            "is_theme",
            "theme",
            "tuji_info",
            "vote",
            "ai_summary",
            "ai_summary_notice",
            "related_title",
            "can_ask",
        )

    /**
     * One String adapter serves every text property; the last argument only labels the lookup in
     * Moshi's error messages, so "author" does not limit which fields use it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "author")

    /**
     * The boxed Integer type is requested so that a JSON null yields null instead of an exception;
     * the reader also parses a quoted number, so "12" becomes 12.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "canComment")

    /**
     * Elements are read without a declared type, so objects become maps, arrays become lists and
     * every number becomes a Double: [1, "a"] comes back as [1.0, "a"]. It serves content_images,
     * file, huati, content_audio and content_video.
     */
    private val anyListAdapter: JsonAdapter<List<Any?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "contentImages")

    /**
     * Only publish_time uses this boxed Long adapter, so a value above Int range such as
     * 3000000000 is kept intact.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "publishTime")

    /**
     * Serves the JSON key "ad", whose value fromJson holds in the local ads and passes as adList.
     */
    private val adListAdapter: JsonAdapter<List<Ad?>> = moshi.adapter(Types.newParameterizedType(List::class.java, Ad::class.java), emptySet(), "adList")

    private val tujiListAdapter: JsonAdapter<List<TujiForRmt?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TujiForRmt::class.java), emptySet(), "tuji")

    /**
     * Typed non-null but assigned to a nullable local, so an absent "video" key still produces a
     * null video property.
     */
    private val videoAdapter: JsonAdapter<NewsDetailVideo> = moshi.adapter(NewsDetailVideo::class.java, emptySet(), "video")

    /**
     * media, topic and theme each follow an integer key in the table (is_media, is_topic,
     * is_theme), but nothing here links a flag to its object, so a flag of 1 with no object still
     * yields a null object.
     */
    private val nullableMediaAdapter: JsonAdapter<Media?> = moshi.adapter(Media::class.java, emptySet(), "media")

    private val nullableTopicAdapter: JsonAdapter<NewsDetailTopic?> = moshi.adapter(NewsDetailTopic::class.java, emptySet(), "topic")

    private val nullableThemeAdapter: JsonAdapter<Theme?> = moshi.adapter(Theme::class.java, emptySet(), "theme")

    private val voteAdapter: JsonAdapter<Vote> = moshi.adapter(Vote::class.java, emptySet(), "vote")

    /**
     * No key is required: each local changes only when its key is read, so {} yields an instance
     * with every property null. A repeated key overwrites the earlier value, so
     * {"title":"a","title":"b"} gives title "b". A value of the wrong kind, such as an object
     * under "title", makes the adapter throw and no instance is returned.
     */
    override fun fromJson(reader: JsonReader): NewsDetailBeanForRmtData {
        // Throws if the next token is not an object, including a JSON null, unless this adapter is
        // used through nullSafe.
        reader.beginObject()
        var author: String? = null
        var canComment: Int? = null
        var canSupport: Int? = null
        var classId: String? = null
        var className: String? = null
        var commentNumber: Int? = null
        var contentBase64: String? = null
        var textContentBase64: String? = null
        var contentImages: List<Any?>? = null
        var description: String? = null
        var editor: String? = null
        var file: List<Any?>? = null
        var h5Content: String? = null
        var cssType: Int? = null
        var isCollect: Int? = null
        var newsType: Int? = null
        var pictureUrl: String? = null
        var publishTime: Long? = null
        var pv: String? = null
        var shareDesc: String? = null
        var shareImg: String? = null
        var source: String? = null
        var supportNumber: Int? = null
        var tid: String? = null
        var title: String? = null
        var url: String? = null
        var version: String? = null
        var wxContentBase64: String? = null
        var iconLike: String? = null
        var iconLiked: String? = null
        var huatiList: List<Any?>? = null
        var ads: List<Ad?>? = null
        var editorText: String? = null
        var tujis: List<TujiForRmt?>? = null
        var readNumber: Int? = null
        var readString: String? = null
        var isGoushou: Int? = null
        var channelId: String? = null
        var channelType: String? = null
        var channelName: String? = null
        var contentAudio: List<Any?>? = null
        var contentVideo: List<Any?>? = null
        var video: NewsDetailVideo? = null
        var isMedia: Int? = null
        var media: Media? = null
        var isTopic: Int? = null
        var topic: NewsDetailTopic? = null
        var isTheme: Int? = null
        var theme: Theme? = null
        var tujiInfo: String? = null
        var vote: Vote? = null
        var aiSummary: Int? = null
        var aiSummaryNotice: String? = null
        var relatedTitle: String? = null
        var canAsk: String? = null
        while (reader.hasNext()) {
            // Returns the index of the next key in the prepared table, or -1 when the key is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key such as "extra" needs both its name and its value consumed,
                    // otherwise the next selectName would land on the stray value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null stores null just like a missing key, so the
                // constructor cannot tell the two apart.
                0 -> author = stringAdapter.fromJson(reader)
                1 -> canComment = nullableIntAdapter.fromJson(reader)
                2 -> canSupport = nullableIntAdapter.fromJson(reader)
                3 -> classId = stringAdapter.fromJson(reader)
                4 -> className = stringAdapter.fromJson(reader)
                5 -> commentNumber = nullableIntAdapter.fromJson(reader)
                6 -> contentBase64 = stringAdapter.fromJson(reader)
                7 -> textContentBase64 = stringAdapter.fromJson(reader)
                8 -> contentImages = anyListAdapter.fromJson(reader)
                9 -> description = stringAdapter.fromJson(reader)
                10 -> editor = stringAdapter.fromJson(reader)
                11 -> file = anyListAdapter.fromJson(reader)
                12 -> h5Content = stringAdapter.fromJson(reader)
                13 -> cssType = nullableIntAdapter.fromJson(reader)
                14 -> isCollect = nullableIntAdapter.fromJson(reader)
                15 -> newsType = nullableIntAdapter.fromJson(reader)
                16 -> pictureUrl = stringAdapter.fromJson(reader)
                17 -> publishTime = nullableLongAdapter.fromJson(reader)
                18 -> pv = stringAdapter.fromJson(reader)
                19 -> shareDesc = stringAdapter.fromJson(reader)
                20 -> shareImg = stringAdapter.fromJson(reader)
                21 -> source = stringAdapter.fromJson(reader)
                22 -> supportNumber = nullableIntAdapter.fromJson(reader)
                23 -> tid = stringAdapter.fromJson(reader)
                24 -> title = stringAdapter.fromJson(reader)
                25 -> url = stringAdapter.fromJson(reader)
                26 -> version = stringAdapter.fromJson(reader)
                27 -> wxContentBase64 = stringAdapter.fromJson(reader)
                28 -> iconLike = stringAdapter.fromJson(reader)
                29 -> iconLiked = stringAdapter.fromJson(reader)
                30 -> huatiList = anyListAdapter.fromJson(reader)
                31 -> ads = adListAdapter.fromJson(reader)
                32 -> editorText = stringAdapter.fromJson(reader)
                33 -> tujis = tujiListAdapter.fromJson(reader)
                34 -> readNumber = nullableIntAdapter.fromJson(reader)
                35 -> readString = stringAdapter.fromJson(reader)
                36 -> isGoushou = nullableIntAdapter.fromJson(reader)
                37 -> channelId = stringAdapter.fromJson(reader)
                38 -> channelType = stringAdapter.fromJson(reader)
                39 -> channelName = stringAdapter.fromJson(reader)
                40 -> contentAudio = anyListAdapter.fromJson(reader)
                41 -> contentVideo = anyListAdapter.fromJson(reader)
                42 -> video = videoAdapter.fromJson(reader)
                43 -> isMedia = nullableIntAdapter.fromJson(reader)
                44 -> media = nullableMediaAdapter.fromJson(reader)
                45 -> isTopic = nullableIntAdapter.fromJson(reader)
                46 -> topic = nullableTopicAdapter.fromJson(reader)
                47 -> isTheme = nullableIntAdapter.fromJson(reader)
                48 -> theme = nullableThemeAdapter.fromJson(reader)
                49 -> tujiInfo = stringAdapter.fromJson(reader)
                50 -> vote = voteAdapter.fromJson(reader)
                51 -> aiSummary = nullableIntAdapter.fromJson(reader)
                52 -> aiSummaryNotice = stringAdapter.fromJson(reader)
                53 -> relatedTitle = stringAdapter.fromJson(reader)
                54 -> canAsk = stringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, which the loop has just reached, so the caller's reader
        // resumes after this object.
        reader.endObject()
        // Every argument is named, so the call does not depend on parameter order; several locals
        // map to differently named parameters, e.g. huatiList to huati, editorText to editText,
        // tujis to tuji, and camelCase locals such as isMedia to is_media.
        return NewsDetailBeanForRmtData(
            author = author,
            canComment = canComment,
            canSupport = canSupport,
            classId = classId,
            className = className,
            commentNumber = commentNumber,
            contentBase64 = contentBase64,
            textContentBase64 = textContentBase64,
            contentImages = contentImages,
            description = description,
            editor = editor,
            file = file,
            h5Content = h5Content,
            cssType = cssType,
            isCollect = isCollect,
            newsType = newsType,
            pictureUrl = pictureUrl,
            publishTime = publishTime,
            pv = pv,
            shareDesc = shareDesc,
            shareImg = shareImg,
            source = source,
            supportNumber = supportNumber,
            tid = tid,
            title = title,
            url = url,
            version = version,
            wxContentBase64 = wxContentBase64,
            iconLike = iconLike,
            iconLiked = iconLiked,
            huati = huatiList,
            adList = ads,
            editText = editorText,
            tuji = tujis,
            readNumber = readNumber,
            readString = readString,
            isGoushou = isGoushou,
            channelId = channelId,
            channelType = channelType,
            channelName = channelName,
            contentAudio = contentAudio,
            contentVideo = contentVideo,
            video = video,
            is_media = isMedia,
            media = media,
            is_topic = isTopic,
            topic = topic,
            is_theme = isTheme,
            theme = theme,
            tuji_info = tujiInfo,
            vote = vote,
            ai_summary = aiSummary,
            ai_summary_notice = aiSummaryNotice,
            related_title = relatedTitle,
            can_ask = canAsk,
        )
    }

    /**
     * Writes every property under its JSON key in table order. A null property is written as null
     * or dropped together with its name, depending on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: NewsDetailBeanForRmtData?,
    ) {
        // Missing fields are tolerated, but the object itself may not be null; writing a null goes
        // through the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        stringAdapter.toJson(writer, value_.author)
        writer.name("can_comment")
        nullableIntAdapter.toJson(writer, value_.canComment)
        writer.name("can_support")
        nullableIntAdapter.toJson(writer, value_.canSupport)
        writer.name("class_id")
        stringAdapter.toJson(writer, value_.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("comment_number")
        nullableIntAdapter.toJson(writer, value_.commentNumber)
        writer.name("content_base64")
        stringAdapter.toJson(writer, value_.contentBase64)
        writer.name("text_content_base64")
        stringAdapter.toJson(writer, value_.textContentBase64)
        writer.name("content_images")
        anyListAdapter.toJson(writer, value_.contentImages)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("editor")
        stringAdapter.toJson(writer, value_.editor)
        writer.name("file")
        anyListAdapter.toJson(writer, value_.file)
        writer.name("h5_content")
        stringAdapter.toJson(writer, value_.h5Content)
        writer.name("css_type")
        nullableIntAdapter.toJson(writer, value_.cssType)
        writer.name("is_collect")
        nullableIntAdapter.toJson(writer, value_.isCollect)
        writer.name("news_type")
        nullableIntAdapter.toJson(writer, value_.newsType)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("publish_time")
        nullableLongAdapter.toJson(writer, value_.publishTime)
        writer.name("pv")
        stringAdapter.toJson(writer, value_.pv)
        writer.name("share_desc")
        stringAdapter.toJson(writer, value_.shareDesc)
        writer.name("share_img")
        stringAdapter.toJson(writer, value_.shareImg)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("support_number")
        nullableIntAdapter.toJson(writer, value_.supportNumber)
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("wx_content_base64")
        stringAdapter.toJson(writer, value_.wxContentBase64)
        writer.name("icon_like")
        stringAdapter.toJson(writer, value_.iconLike)
        writer.name("icon_liked")
        stringAdapter.toJson(writer, value_.iconLiked)
        writer.name("huati")
        anyListAdapter.toJson(writer, value_.huati)
        // Written and read under the same "ad" key; renaming it on one side only would make the
        // reader skip it as unknown and silently lose adList.
        writer.name("ad")
        adListAdapter.toJson(writer, value_.adList)
        writer.name("editor_text")
        stringAdapter.toJson(writer, value_.editText)
        writer.name("tuji")
        tujiListAdapter.toJson(writer, value_.tuji)
        writer.name("read_number")
        nullableIntAdapter.toJson(writer, value_.readNumber)
        writer.name("read_string")
        stringAdapter.toJson(writer, value_.readString)
        writer.name("is_goushou")
        nullableIntAdapter.toJson(writer, value_.isGoushou)
        writer.name("channel_id")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("channel_type")
        stringAdapter.toJson(writer, value_.channelType)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("content_audio")
        anyListAdapter.toJson(writer, value_.contentAudio)
        writer.name("content_video")
        anyListAdapter.toJson(writer, value_.contentVideo)
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("is_media")
        nullableIntAdapter.toJson(writer, value_.is_media)
        writer.name("media")
        nullableMediaAdapter.toJson(writer, value_.media)
        writer.name("is_topic")
        nullableIntAdapter.toJson(writer, value_.is_topic)
        writer.name("topic")
        nullableTopicAdapter.toJson(writer, value_.topic)
        writer.name("is_theme")
        nullableIntAdapter.toJson(writer, value_.is_theme)
        writer.name("theme")
        nullableThemeAdapter.toJson(writer, value_.theme)
        writer.name("tuji_info")
        stringAdapter.toJson(writer, value_.tuji_info)
        writer.name("vote")
        voteAdapter.toJson(writer, value_.vote)
        writer.name("ai_summary")
        nullableIntAdapter.toJson(writer, value_.ai_summary)
        writer.name("ai_summary_notice")
        stringAdapter.toJson(writer, value_.ai_summary_notice)
        writer.name("related_title")
        stringAdapter.toJson(writer, value_.related_title)
        writer.name("can_ask")
        stringAdapter.toJson(writer, value_.can_ask)
        writer.endObject()
    }

    /**
     * The builder is sized to 46, the exact label length: 21 characters up to the opening
     * parenthesis, 24 for the class name and 1 for the closing one.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(NewsDetailBeanForRmtData)") }
}
