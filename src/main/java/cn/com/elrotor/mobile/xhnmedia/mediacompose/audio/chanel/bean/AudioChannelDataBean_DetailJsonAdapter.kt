/*
 * Converts JSON objects to and from AudioChannelDataBean.Detail with Moshi, reading five names
 * through two shared delegate adapters, one for boxed Int and one for String. fromJson records
 * each name it sees by clearing a bit in a single mask. It then builds the object through the
 * primary constructor when all five names appeared, or else through a cached reflective
 * default-argument constructor that fills in defaults for the missing ones. toJson writes the five
 * names back in the same order.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioChannelDataBean_DetailJsonAdapter(moshi: Moshi) : JsonAdapter<AudioChannelDataBean.Detail>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "id",
        "intro",
        "name",
        "picture_url"
    )

    /**
     * Serves both count and id; the boxed type lets either one be null.
     */
    val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count"
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "intro"
    )

    @Volatile
    var cachedConstructor: Constructor<AudioChannelDataBean.Detail>? = null

    /**
     * 49 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(AudioChannelDataBean.Detail)")
    }

    override fun fromJson(reader: JsonReader): AudioChannelDataBean.Detail {
        var count: Int? = null
        var id: Int? = null
        var intro: String? = null
        var name: String? = null
        var pictureUrl: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    intro = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    pictureUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The five fields use bits 0 to 4, so when all are present the mask is 0xffffffe0, and the
        // upper 27 bits are never touched. Example: a payload missing intro leaves bit 2 set,
        // giving 0xffffffe4, so the default path runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            AudioChannelDataBean.Detail(
                count = count,
                id = id,
                intro = intro,
                name = name,
                pictureUrl = pictureUrl
            )
        } else {
            // Takes the five property types, then one primitive int for the mask and the
            // DefaultConstructorMarker; this list must match the class's constructor exactly.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.cachedConstructor ?:
            AudioChannelDataBean.Detail::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // Set bits in mask0 make the constructor use defaults for those parameters; the final
            // null fills the marker slot.
            localConstructor.newInstance(
                count,
                id,
                intro,
                name,
                pictureUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AudioChannelDataBean.Detail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        integerAdapter.toJson(writer, value_.count)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.endObject()
    }
}
