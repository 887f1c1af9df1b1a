/*
 * Converts JSON objects with nineteen snake_case keys into MediaAudioChanelData and back, using
 * Moshi. fromJson reads the keys in any order through the options table and records which keys
 * appeared in the bitmask mask0. It then either calls the primary constructor, when every key was
 * present, or a defaults constructor found by reflection and kept in constructorCache. toJson
 * writes all nineteen keys in a fixed order, sending each Int field through IntFieldWriter.write
 * and each String through the string adapters. The three value adapters are built once from the
 * Moshi instance given to the constructor, and both directions share them.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean.MediaAudioChanelData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.IntFieldWriter

/**
 *  MediaAudioDataBean_MediaAudioChanelDataJsonAdapter
 *  info 音频频道数据 JsonAdapter
 */
class MediaAudioDataBean_MediaAudioChanelDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MediaAudioChanelData>() {

    /**
     * The order of these names fixes the index that selectName returns, and each index picks one
     * when branch and one mask bit (index n clears bit 1 shl n). Inserting or reordering a name
     * shifts every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "class_id",
        "class_name",
        "create_time",
        "id",
        "intro",
        "last_time",
        "modify_time",
        "modify_uid",
        "modify_username",
        "name",
        "orders",
        "picture_url",
        "status",
        "total",
        "type",
        "uid",
        "username",
        "voice_text",
        "voice_type"
    )
    /**
     * This is the adapter for the primitive int type. fromJson turns a null result from it into an
     * error, so every Int field must be non-null when its key is present. The last argument is
     * only the field name that Moshi uses in its error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "classId"
    )
    /**
     * All String fields except modifyTime share this adapter. The name className is only a label:
     * the same instance also reads intro, name, username and the rest.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "className"
    )
    /**
     * Only modifyTime uses this adapter, so it is the one field where an explicit JSON null is
     * kept instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "modifyTime"
    )
    @Volatile
    private var constructorCache: Constructor<MediaAudioChanelData>? = null

    /**
     * The capacity 61 equals the length of the text that is appended.
     */
    override fun toString(): String =
        buildString(61) { append("GeneratedJsonAdapter(MediaAudioDataBean.MediaAudioChanelData)") }

    /**
     * Consumes exactly one JSON object from reader. A missing key falls back to the class default,
     * while an explicit null for any field other than modify_time throws through
     * Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): MediaAudioChanelData {
        reader.beginObject()
        // each bit still set in mask0 marks a field absent from the JSON
        var mask0 = -1
        // Zero is only a placeholder for absent Int fields. When the key is missing, its bit stays
        // set and the defaults constructor uses the declared default instead of this value.
        var classId_: Int? = 0
        var className_: String? = null
        var createTime_: String? = null
        var id_: Int? = 0
        var intro_: String? = null
        var lastTime_: Int? = 0
        var modifyTime_: String? = null
        var modifyUid_: Int? = 0
        var modifyUsername_: String? = null
        var name_: String? = null
        var orders_: Int? = 0
        var pictureUrl_: String? = null
        var status_: Int? = 0
        var total_: Int? = 0
        var type_: Int? = 0
        var uid_: Int? = 0
        var username_: String? = null
        var voiceText_: String? = null
        var voiceType_: String? = null
        while (reader.hasNext()) {
            // selectName matches the next key against options without allocating a String. For a
            // repeated key, the later value overwrites the earlier one and its bit is simply
            // cleared again.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the unknown name
                    // and its value (nested objects or arrays included) must be skipped to keep
                    // the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Example: "class_id": 7 stores 7 and clears bit 0, turning mask0 from -1
                    // (0xFFFFFFFF) into -2 (0xFFFFFFFE). "class_id": null throws instead.
                    classId_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "class_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    className_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    createTime_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    id_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    intro_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "intro", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    lastTime_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastTime", "last_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // There is no null check here. "modify_time": null stores null and still
                    // clears bit 6, so the null is kept. An absent key leaves bit 6 set, so the
                    // constructor default applies.
                    modifyTime_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    modifyUid_ =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifyUid", "modify_uid", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    modifyUsername_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("modifyUsername", "modify_username", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    orders_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orders", "orders", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    pictureUrl_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pictureUrl", "picture_url", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    status_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    total_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    type_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    uid_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    username_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("username", "username", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    voiceText_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("voiceText", "voice_text", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    voiceType_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("voiceType", "voice_type", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
            }
        }
        // Requires the closing brace; by this point the loop has consumed every name/value pair.
        reader.endObject()
        // all fields present: no defaults needed
        if (mask0 == -0x80000) {
            // -0x80000 is 0xFFF80000, which is -1 with its low nineteen bits cleared, one bit per
            // key. The !! calls hold because each of those branches stored a non-null value; only
            // modifyTime may still be null.
            return MediaAudioChanelData(
                classId = classId_!!,
                className = className_!!,
                createTime = createTime_!!,
                id = id_!!,
                intro = intro_!!,
                lastTime = lastTime_!!,
                modifyTime = modifyTime_,
                modifyUid = modifyUid_!!,
                modifyUsername = modifyUsername_!!,
                name = name_!!,
                orders = orders_!!,
                pictureUrl = pictureUrl_!!,
                status = status_!!,
                total = total_!!,
                type = type_!!,
                uid = uid_!!,
                username = username_!!,
                voiceText = voiceText_!!,
                voiceType = voiceType_!!
            )
        }
        // some fields missing: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<MediaAudioChanelData>? = this.constructorCache
        // The cache is read once into a local, so the null check and the use see the same value.
        // If the signature does not match, getDeclaredConstructor throws NoSuchMethodException.
        val constructor: Constructor<MediaAudioChanelData>? =
            if (localConstructor == null) {
                // The parameter list is the nineteen field types in declaration order, then the
                // Int mask and the Util.DEFAULT_CONSTRUCTOR_MARKER marker; it must match MediaAudioChanelData exactly or
                // lookup fails.
                val it = MediaAudioChanelData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Storing the handle means only the first partial object pays for the reflective
                // lookup; later calls reuse it.
                this.constructorCache = it
                it
            } else {
                localConstructor
            }
        // The arguments are the nineteen values in constructor order, then mask0 to tell the
        // constructor which values to replace with defaults, then null for the marker parameter.
        // Example: if only voice_type is absent, mask0 ends as -0x80000 or 0x40000, and only bit
        // 18 being set makes the constructor default voiceType.
        return constructor!!.newInstance(classId_, className_, createTime_, id_, intro_, lastTime_, modifyTime_, modifyUid_, modifyUsername_, name_, orders_, pictureUrl_, status_, total_, type_, uid_, username_, voiceText_, voiceType_, mask0, null)
    }

    /**
     * Writing never omits a key. The keys appear in the same order as in options, all inside one
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, value: MediaAudioChanelData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class_id")
        // The key class_name reaches the writer only as the last argument of this call; no
        // separate writer.name call comes before className.
        IntFieldWriter.write(value.classId, intAdapter, writer, "class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("create_time")
        stringAdapter.toJson(writer, value.createTime)
        writer.name("id")
        IntFieldWriter.write(value.id, intAdapter, writer, "intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("last_time")
        IntFieldWriter.write(value.lastTime, intAdapter, writer, "modify_time")
        nullableStringAdapter.toJson(writer, value.modifyTime)
        writer.name("modify_uid")
        IntFieldWriter.write(value.modifyUid, intAdapter, writer, "modify_username")
        stringAdapter.toJson(writer, value.modifyUsername)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("orders")
        IntFieldWriter.write(value.orders, intAdapter, writer, "picture_url")
        stringAdapter.toJson(writer, value.pictureUrl)
        writer.name("status")
        // Four Int fields run back to back here. Each call receives the key of the field that
        // follows it, and the call for uid carries "username" for the String written next.
        IntFieldWriter.write(value.status, intAdapter, writer, "total")
        IntFieldWriter.write(value.total, intAdapter, writer, "type")
        IntFieldWriter.write(value.type, intAdapter, writer, "uid")
        IntFieldWriter.write(value.uid, intAdapter, writer, "username")
        stringAdapter.toJson(writer, value.username)
        writer.name("voice_text")
        stringAdapter.toJson(writer, value.voiceText)
        writer.name("voice_type")
        stringAdapter.toJson(writer, value.voiceType)
        writer.endObject()
    }
}
