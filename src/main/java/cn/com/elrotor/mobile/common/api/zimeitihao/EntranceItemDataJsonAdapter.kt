/*
 * Converts EntranceItemData to and from JSON by matching its eight keys directly. Reading stores
 * each value in a local and clears one bit of an int mask per key seen. If every key was present
 * it calls the normal constructor; otherwise it calls Kotlin's default-argument constructor with
 * the mask, so absent fields keep their defaults. That constructor is looked up by reflection and
 * cached in constructorRef, and writing emits all eight keys in a fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntranceItemDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EntranceItemData>() {
    /**
     * Index order here must match the when branches in fromJson, from url at 0 to picture_url at
     * 7; reordering either side assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "type", "title",
            "img_url", "news_type", "service_id", "scheme", "picture_url")
    /**
     * One adapter serves all eight fields because each is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "url")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing here
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EntranceItemData>? = null

    override fun fromJson(reader: JsonReader): EntranceItemData {
        var url: String? = null
        var type: String? = null
        var title: String? = null
        var imgUrl: String? = null
        var newsType: String? = null
        var serviceId: String? = null
        var scheme: String? = null
        var pictureUrl: String? = null
        reader.beginObject()
        // Starts with every bit set, and bit i is cleared when the key at options index i is read,
        // so a bit still set means use the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    newsType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    serviceId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    scheme = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    pictureUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // selectName returns -1 for a name not in options and leaves it unread, so
                    // both the name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing all eight keys leaves only bits 8 to 31 set, which is 0xffffff00. A duplicate key
        // clears the same bit again and keeps its last value.
        return if (mask0 == 0xffffff00.toInt()) {
            EntranceItemData(
                url = url,
                type = type,
                title = title,
                img_url = imgUrl,
                news_type = newsType,
                service_id = serviceId,
                scheme = scheme,
                picture_url = pictureUrl
            )
        } else {
            // Example: input with only url and title clears bits 0 and 2, giving 0xfffffffa, so
            // this path runs and the other six fields get their empty-string defaults.
            val localConstructor: Constructor<EntranceItemData> =
                this.constructorRef ?:
                EntranceItemData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow the constructor's order: the eight values, then the mask, then null
            // for the marker parameter.
            localConstructor.newInstance(
                url,
                type,
                title,
                imgUrl,
                newsType,
                serviceId,
                scheme,
                pictureUrl,
                mask0,
                null
            )
        }
    }

    /**
     * A null object is rejected rather than written, so callers that may hold null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EntranceItemData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("img_url")
        stringAdapter.toJson(writer, value_.img_url)

        writer.name("news_type")
        stringAdapter.toJson(writer, value_.news_type)

        writer.name("service_id")
        stringAdapter.toJson(writer, value_.service_id)

        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)

        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.picture_url)

        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the fixed label.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(EntranceItemData)") }
}
