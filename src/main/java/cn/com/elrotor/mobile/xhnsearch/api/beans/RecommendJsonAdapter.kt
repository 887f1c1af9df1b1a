/*
 * Converts Recommend objects to and from JSON objects for Moshi. fromJson matches each key against
 * options, reads known values with one shared String adapter, and records in a bit mask which of
 * the six properties were found. When all six were found it calls the plain constructor. Otherwise
 * it calls Recommend's defaults constructor by reflection and passes the mask, so each absent
 * property gets its declared default. toJson names the six keys in the same order as options.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Recommend>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * and the bit that each branch clears in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pic", "title", "publish_time",
        "class_name", "scheme", "from")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(),
        "pic")

    /**
     * The reflective constructor lookup is cached after first use; two racing threads may each
     * look it up and store an equal constructor.
     */
    @Volatile
    private var constructorCache: Constructor<Recommend>? = null

    override fun fromJson(reader: JsonReader): Recommend {
        // Each bit still set marks a property absent from the JSON, left to its default value
        var mask = -1
        reader.beginObject()
        var pic: String? = null
        var title: String? = null
        var publishTime: String? = null
        var className: String? = null
        var scheme: String? = null
        var from: String? = null
        while (reader.hasNext()) {
            // An explicit JSON null still counts as present, because the branch stores null and
            // clears the bit; for a repeated key the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pic = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    publishTime = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    className = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    scheme = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    from = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // This value is -1 with its low six bits cleared, so every key was seen; e.g. JSON with
        // only pic and title leaves 0xfffffffc, sending publishTime through from to their
        // defaults.
        if (mask == 0xffffffc0.toInt()) {
            return Recommend(pic, title, publishTime, className, scheme, from)
        } else {
            val localConstructor: Constructor<Recommend>? = this.constructorCache
            val constructor: Constructor<Recommend> = localConstructor ?: Recommend::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache =
                    it
            }
            return constructor.newInstance(pic, title, publishTime, className, scheme, from, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Recommend?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pic")
        stringAdapter.toJson(writer, value_.pic)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("publish_time")
        stringAdapter.toJson(writer, value_.publishTime)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.endObject()
    }

    /**
     * 31 is the exact length of the returned text, so the builder never grows.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(Recommend)") }
}
