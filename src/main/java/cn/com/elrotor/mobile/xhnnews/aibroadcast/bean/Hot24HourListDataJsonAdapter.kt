/*
 * Reads and writes Hot24HourListData as a JSON object with nine keys, two of them in snake_case
 * (picture_url, publish_time). fromJson matches each key by its position in options, reads the
 * value with the String, Long or Int adapter and clears that key's bit in a mask, skipping keys it
 * doesn't know. If all nine keys were seen it calls the plain constructor; otherwise it calls a
 * constructor that also takes the mask, found once by reflection and cached, so Kotlin fills the
 * missing fields with their defaults. toJson writes all nine keys back in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Hot24HourListDataJsonAdapter(moshi: Moshi) : JsonAdapter<Hot24HourListData>() {
    /**
     * selectName returns the index of the name in this list, and that index must match both the
     * when branch and the mask bit (index n clears bit n); reordering the names without the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "pic", "picture_url",
            "publish_time", "tid", "title", "audioUrl", "type", "url")

    /**
     * A single String adapter serves all seven string keys; the boxed Long and Int adapters below
     * let publish_time and type hold null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "content")

    private val publishTimeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "publishTime")

    private val typeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "type")

    /**
     * Looked up lazily in fromJson; concurrent first calls may each do the reflective lookup, and
     * each stores the same declared constructor.
     */
    @Volatile
    private var constructorCache: Constructor<Hot24HourListData>? = null

    override fun fromJson(reader: JsonReader): Hot24HourListData {
        var localVarContent: String? = null
        var localVarPic: String? = null
        var localVarPictureUrl: String? = null
        var localVarPublishTime: Long? = null
        var localVarTid: String? = null
        var localVarTitle: String? = null
        var localVarAudioUrl: String? = null
        var localVarType: Int? = null
        var localVarUrl: String? = null
        // All 32 bits start set; each key read clears its bit, even when its value is JSON null,
        // so an explicit null and a missing key lead to different constructors.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values; a repeated known key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localVarContent = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    localVarPic = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    localVarPictureUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    localVarPublishTime = publishTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    localVarTid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    localVarTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    localVarAudioUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    localVarType = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    localVarUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 means bits 0 to 8 are all cleared, i.e. every key was present; for
        // {"title":"x","type":2} the mask is 0xffffff5f, so the else branch runs and the seven
        // unset parameters take their defaults.
        return if (mask0 == 0xfffffe00.toInt()) {
            Hot24HourListData(
                content = localVarContent,
                pic = localVarPic,
                pictureUrl = localVarPictureUrl,
                publishTime = localVarPublishTime,
                tid = localVarTid,
                title = localVarTitle,
                audioUrl = localVarAudioUrl,
                type = localVarType,
                url = localVarUrl
            )
        } else {
            val localVarThis = this.constructorCache
            // The signature is the nine field types, then the primitive Int mask and the marker;
            // Kotlin substitutes the default for each parameter whose mask bit is still set.
            val localVarConstructor = localVarThis ?: Hot24HourListData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            localVarConstructor.newInstance(
                localVarContent,
                localVarPic,
                localVarPictureUrl,
                localVarPublishTime,
                localVarTid,
                localVarTitle,
                localVarAudioUrl,
                localVarType,
                localVarUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Hot24HourListData?) {
        // Null isn't accepted here; callers who need null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("pic")
        stringAdapter.toJson(writer, value_.pic)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("publish_time")
        publishTimeAdapter.toJson(writer, value_.publishTime)
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("audioUrl")
        stringAdapter.toJson(writer, value_.audioUrl)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * The capacity 39 is exactly the label's length: 21 characters for the prefix, 17 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Hot24HourListData").append(')')
    }
}
