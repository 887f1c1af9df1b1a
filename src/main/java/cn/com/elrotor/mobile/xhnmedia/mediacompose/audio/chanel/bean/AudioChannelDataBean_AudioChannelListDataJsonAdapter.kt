/*
 * Converts JSON objects to and from AudioChannelDataBean.AudioChannelListData with Moshi, mapping
 * 33 JSON names, mostly snake_case, onto the class's properties. fromJson matches each name by its
 * index in a fixed options table, reads the value through one of three shared delegate adapters,
 * and records in two bit masks which properties appeared. When all of them appeared it calls the
 * primary constructor. Otherwise it looks up the Kotlin default-argument constructor once by
 * reflection, caches it, and passes the masks so that missing properties take their declared
 * defaults. toJson writes all 33 names back in the same order.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved from the given Moshi once, at construction, and reused by every
 * fromJson and toJson call.
 */
class AudioChannelDataBean_AudioChannelListDataJsonAdapter(moshi: Moshi) : JsonAdapter<AudioChannelDataBean.AudioChannelListData>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches in fromJson and with the bit each branch clears; adding or reordering a
     * name means renumbering both. Names are matched exactly, so "audioDuration" and "audioUrl"
     * are camelCase while the rest are snake_case.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "ad_tag",
        "audioDuration",
        "audioUrl",
        "can_comment",
        "can_support",
        "class_icon",
        "class_id",
        "class_name",
        "comment_number",
        "content",
        "description",
        "icon_like",
        "icon_liked",
        "initial_id",
        "is_goushou",
        "is_media",
        "news_type",
        "not_jump_news",
        "org_id",
        "pic",
        "picture_url",
        "publish_time",
        "read_number",
        "real_tid",
        "support_number",
        "thumb_pictures",
        "tid",
        "title",
        "type",
        "ui_type",
        "url",
        "vote_id",
        "vote_url"
    )

    /**
     * Shared by all 16 String properties; the third argument only labels the lookup in Moshi's
     * error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "adTag"
    )

    /**
     * Uses the boxed Integer type rather than primitive int, so the 16 Int? properties it serves
     * can hold null.
     */
    val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "audioDuration"
    )

    /**
     * Reads thumb_pictures as a List of Any, so the element types are whatever Moshi's generic
     * object adapter produces, for example Double for numbers and maps for objects.
     */
    val objectListAdapter: JsonAdapter<List<Any>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            Any::class.java),
        emptySet(),
        "thumbPictures"
    )

    @Volatile
    var cachedConstructor: Constructor<AudioChannelDataBean.AudioChannelListData>? = null

    /**
     * Capacity 63 is the exact length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(AudioChannelDataBean.AudioChannelListData)")
    }

    /**
     * The reader must be positioned at a JSON object, or beginObject throws. Every local starts as
     * null, so an absent key can be told apart from an explicit one only through the masks, not
     * through the value.
     */
    override fun fromJson(reader: JsonReader): AudioChannelDataBean.AudioChannelListData {
        var adTag: String? = null
        var audioDuration: Int? = null
        var audioUrl: String? = null
        var canComment: Int? = null
        var canSupport: Int? = null
        var classIcon: String? = null
        var classId: String? = null
        var className: String? = null
        var commentNumber: Int? = null
        var content: String? = null
        var description: String? = null
        var iconLike: String? = null
        var iconLiked: String? = null
        var initialId: String? = null
        var isGoushou: Int? = null
        var isMedia: Int? = null
        var newsType: Int? = null
        var notJumpNews: Int? = null
        var orgId: Int? = null
        var pic: String? = null
        var pictureUrl: String? = null
        var publishTime: Int? = null
        var readNumber: Int? = null
        var realTid: Int? = null
        var supportNumber: Int? = null
        var thumbPictures: List<Any>? = null
        var tid: String? = null
        var title: String? = null
        var type: Int? = null
        var uiType: Int? = null
        var url: String? = null
        var voteId: Int? = null
        var voteUrl: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        // mask1 needs only bit 0, for voteUrl at index 32, because one Int holds bits for just 32
        // properties; its other bits stay set.
        var mask1 = -1
        reader.beginObject()
        // The loop runs until the closing brace, and keys may arrive in any order.
        while (reader.hasNext()) {
            // -1 means the name is not in options; the name and its whole value, nested or not,
            // are skipped, so unknown keys don't break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adTag = stringAdapter.fromJson(reader)
                    // Index n clears bit n, here bit 0 (0xfffffffe). A repeated key is read again
                    // and overwrites the earlier value; its bit is already clear, so nothing else
                    // changes.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    audioDuration = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    audioUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    canComment = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    canSupport = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    classIcon = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    classId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    className = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    commentNumber = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    content = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    iconLike = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    iconLiked = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    initialId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    isGoushou = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    isMedia = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    newsType = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    notJumpNews = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    orgId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    pic = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    pictureUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    publishTime = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    readNumber = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    realTid = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    supportNumber = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    thumbPictures = objectListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    tid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    type = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    uiType = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    voteId = integerAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, and 0x7fffffff already fits in an Int, so no toInt
                    // is needed; after this branch every bit of mask0 is used.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    voteUrl = stringAdapter.fromJson(reader)
                    // Index 32 wraps into the second mask at bit 0.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
            }
        }
        // endObject consumes the closing brace, leaving the caller's reader just past this object.
        reader.endObject()
        // When every property is present, all 32 bits of mask0 are cleared (0) and mask1 has only
        // bit 0 cleared (0xfffffffe); only then is the plain constructor used, because no default
        // is needed. Example: a payload with only title (index 27) leaves mask0 = 0xf7ffffff and
        // mask1 = -1, so the else branch runs.
        return if (mask0 == 0 && mask1 == 0xfffffffe.toInt()) {
            AudioChannelDataBean.AudioChannelListData(
                adTag = adTag,
                audioDuration = audioDuration,
                audioUrl = audioUrl,
                canComment = canComment,
                canSupport = canSupport,
                classIcon = classIcon,
                classId = classId,
                className = className,
                commentNumber = commentNumber,
                content = content,
                description = description,
                iconLike = iconLike,
                iconLiked = iconLiked,
                initialId = initialId,
                isGoushou = isGoushou,
                isMedia = isMedia,
                newsType = newsType,
                notJumpNews = notJumpNews,
                orgId = orgId,
                pic = pic,
                pictureUrl = pictureUrl,
                publishTime = publishTime,
                readNumber = readNumber,
                realTid = realTid,
                supportNumber = supportNumber,
                thumbPictures = thumbPictures,
                tid = tid,
                title = title,
                type = type,
                uiType = uiType,
                url = url,
                voteId = voteId,
                voteUrl = voteUrl
            )
        } else {
            // The parameter list is the 33 property types in declaration order, with boxed Integer
            // for each Int? and the erased List for thumbPictures, followed by two primitive ints
            // for the masks and the DefaultConstructorMarker. Any change to the data class's
            // properties or their order must be mirrored here and in newInstance, or the lookup
            // throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.cachedConstructor ?:
            AudioChannelDataBean.AudioChannelListData::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // Set bits in mask0 and mask1 tell the constructor which arguments to replace with
            // their declared defaults, so the nulls passed for absent properties are ignored.
            // Properties whose bits were cleared keep the parsed value, even if it is null. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                adTag,
                audioDuration,
                audioUrl,
                canComment,
                canSupport,
                classIcon,
                classId,
                className,
                commentNumber,
                content,
                description,
                iconLike,
                iconLiked,
                initialId,
                isGoushou,
                isMedia,
                newsType,
                notJumpNews,
                orgId,
                pic,
                pictureUrl,
                publishTime,
                readNumber,
                realTid,
                supportNumber,
                thumbPictures,
                tid,
                title,
                type,
                uiType,
                url,
                voteId,
                voteUrl,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; callers who need null output wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AudioChannelDataBean.AudioChannelListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 33 names are written in options order, with the same spellings fromJson matches, so
        // the output reads back through this adapter. Whether null-valued properties appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ad_tag")
        stringAdapter.toJson(writer, value_.adTag)
        writer.name("audioDuration")
        integerAdapter.toJson(writer, value_.audioDuration)
        writer.name("audioUrl")
        stringAdapter.toJson(writer, value_.audioUrl)
        writer.name("can_comment")
        integerAdapter.toJson(writer, value_.canComment)
        writer.name("can_support")
        integerAdapter.toJson(writer, value_.canSupport)
        writer.name("class_icon")
        stringAdapter.toJson(writer, value_.classIcon)
        writer.name("class_id")
        stringAdapter.toJson(writer, value_.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("comment_number")
        integerAdapter.toJson(writer, value_.commentNumber)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon_like")
        stringAdapter.toJson(writer, value_.iconLike)
        writer.name("icon_liked")
        stringAdapter.toJson(writer, value_.iconLiked)
        writer.name("initial_id")
        stringAdapter.toJson(writer, value_.initialId)
        writer.name("is_goushou")
        integerAdapter.toJson(writer, value_.isGoushou)
        writer.name("is_media")
        integerAdapter.toJson(writer, value_.isMedia)
        writer.name("news_type")
        integerAdapter.toJson(writer, value_.newsType)
        writer.name("not_jump_news")
        integerAdapter.toJson(writer, value_.notJumpNews)
        writer.name("org_id")
        integerAdapter.toJson(writer, value_.orgId)
        writer.name("pic")
        stringAdapter.toJson(writer, value_.pic)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("publish_time")
        integerAdapter.toJson(writer, value_.publishTime)
        writer.name("read_number")
        integerAdapter.toJson(writer, value_.readNumber)
        writer.name("real_tid")
        integerAdapter.toJson(writer, value_.realTid)
        writer.name("support_number")
        integerAdapter.toJson(writer, value_.supportNumber)
        writer.name("thumb_pictures")
        objectListAdapter.toJson(writer, value_.thumbPictures)
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        integerAdapter.toJson(writer, value_.type)
        writer.name("ui_type")
        integerAdapter.toJson(writer, value_.uiType)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("vote_id")
        integerAdapter.toJson(writer, value_.voteId)
        writer.name("vote_url")
        stringAdapter.toJson(writer, value_.voteUrl)
        writer.endObject()
    }
}
