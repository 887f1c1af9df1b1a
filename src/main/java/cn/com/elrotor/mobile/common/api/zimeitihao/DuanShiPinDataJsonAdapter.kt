/*
 * Converts DuanShiPinData to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table, passes the value to the shared String,
 * Int or Long adapter, and collects the results in locals. A bit mask records whether duration was
 * seen, and that decides between calling the constructor directly and calling, through a cached
 * reflective lookup, the constructor form that applies duration's default. toJson writes the same
 * 23 keys in the same order. The adapters and the cached constructor are the only state kept
 * between calls.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DuanShiPinDataJsonAdapter(moshi: Moshi) : JsonAdapter<DuanShiPinData>() {
    /**
     * The index that selectName returns is a position in this list, so the branch numbers in
     * fromJson depend on this order; a key added or moved here needs its branch renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userid", "username",
        "addtime", "content", "picture", "video", "classid", "classname", "title", "avator",
        "upvote", "comment", "location", "url", "is_top", "is_jing", "is_vip", "status", "class_id",
        "order", "duration", "publish_time")

    /**
     * One adapter serves all 21 String keys; this one and the boxed Int and Long adapters below
     * accept a JSON null and return null for it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "publish_time")

    @Volatile
    private var constructorRef: Constructor<DuanShiPinData>? = null

    /**
     * A missing key leaves its local as null, and a repeated key overwrites the earlier value with
     * the later one.
     */
    public override fun fromJson(reader: JsonReader): DuanShiPinData {
        var id: String? = null
        var userId: String? = null
        var userName: String? = null
        var addTime: String? = null
        var content: String? = null
        var picture: String? = null
        var video: String? = null
        var classId: String? = null
        var className: String? = null
        var title: String? = null
        var avator: String? = null
        var upvote: String? = null
        var comment: String? = null
        var location: String? = null
        var url: String? = null
        var isTop: String? = null
        var isJing: String? = null
        var isVip: String? = null
        var status: String? = null
        var classIds: String? = null
        var order: String? = null
        var duration: Int? = null
        var publishTime: Long? = null
        // Starts with all bits set. Bit 21, which matches duration's parameter position, is
        // cleared when that key is read. -2097153 is -1 with only that bit off, that is ~(1 shl
        // 21), so the mask ends as either -1 (duration absent) or -2097153 (duration present).
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options: skipName drops the key and
            // skipValue drops the whole value, nested objects or arrays included, so unknown
            // fields are ignored.
            when (reader.selectName(options)) {
                 -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> userId = stringAdapter.fromJson(reader)
                2 -> userName = stringAdapter.fromJson(reader)
                3 -> addTime = stringAdapter.fromJson(reader)
                4 -> content = stringAdapter.fromJson(reader)
                5 -> picture = stringAdapter.fromJson(reader)
                6 -> video = stringAdapter.fromJson(reader)
                7 -> classId = stringAdapter.fromJson(reader)
                8 -> className = stringAdapter.fromJson(reader)
                9 -> title = stringAdapter.fromJson(reader)
                10 -> avator = stringAdapter.fromJson(reader)
                11 -> upvote = stringAdapter.fromJson(reader)
                12 -> comment = stringAdapter.fromJson(reader)
                13 -> location = stringAdapter.fromJson(reader)
                14 -> url = stringAdapter.fromJson(reader)
                15 -> isTop = stringAdapter.fromJson(reader)
                16 -> isJing = stringAdapter.fromJson(reader)
                17 -> isVip = stringAdapter.fromJson(reader)
                18 -> status = stringAdapter.fromJson(reader)
                19 -> classIds = stringAdapter.fromJson(reader)
                20 -> order = stringAdapter.fromJson(reader)
                21 -> {
                    // A JSON null here still counts as read: duration becomes null rather than 0,
                    // and the direct constructor keeps that null.
                    duration = integerAdapter.fromJson(reader)
                    // clear the default bit for duration once it has been read
                    mask0 = mask0 and -2097153
                }
                // publish_time has no default, so its absence needs no mask bit and the value
                // simply stays null.
                22 -> publishTime = longAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"id":"1","duration":30} leaves mask0 at -2097153 and takes this branch
        // with duration 30, while {"id":"1"} leaves mask0 at -1 and goes to the reflective branch,
        // where duration becomes 0.
        if (mask0 == -2097153) {
            return DuanShiPinData(id, userId, userName, addTime, content, picture, video, classId,
                    className, title, avator, upvote, comment, location, url, isTop, isJing, isVip,
                    status, classIds, order, duration, publishTime)
        } else {
            // duration missing: use the synthetic constructor so its default value applies
            val constructor: Constructor<DuanShiPinData> = this.constructorRef ?:
                    DuanShiPinData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Long::class.javaObjectType, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the parameter types above: the 23 values, then mask0 as the
            // primitive int whose set bits mark parameters to default, then null for the marker
            // slot. Bits for parameters without a default are also set, but they have no effect,
            // since only duration declares one.
            return constructor.newInstance(id, userId, userName, addTime, content, picture, video,
                    classId, className, title, avator, upvote, comment, location, url, isTop, isJing,
                    isVip, status, classIds, order, duration, publishTime, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: DuanShiPinData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether a null entry is emitted or
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("userid")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("username")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("addtime")
        stringAdapter.toJson(writer, value_.addTime)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("picture")
        stringAdapter.toJson(writer, value_.picture)
        writer.name("video")
        stringAdapter.toJson(writer, value_.video)
        writer.name("classid")
        stringAdapter.toJson(writer, value_.classId)
        writer.name("classname")
        stringAdapter.toJson(writer, value_.className)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("avator")
        stringAdapter.toJson(writer, value_.avator)
        writer.name("upvote")
        stringAdapter.toJson(writer, value_.upvote)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("is_top")
        stringAdapter.toJson(writer, value_.isTop)
        writer.name("is_jing")
        stringAdapter.toJson(writer, value_.isJing)
        writer.name("is_vip")
        stringAdapter.toJson(writer, value_.isVip)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("class_id")
        stringAdapter.toJson(writer, value_.classIds)
        writer.name("order")
        stringAdapter.toJson(writer, value_.order)
        writer.name("duration")
        integerAdapter.toJson(writer, value_.duration)
        writer.name("publish_time")
        longAdapter.toJson(writer, value_.publishTime)
        writer.endObject()
    }

    /**
     * The capacity 36 equals the length of the appended text: 21 characters for
     * "GeneratedJsonAdapter(", 14 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(DuanShiPinData)") }
}
