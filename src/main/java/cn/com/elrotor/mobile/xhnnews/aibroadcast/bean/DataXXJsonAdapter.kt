/*
 * Converts DataXX to and from JSON with Moshi. One Int adapter handles classidname and type, and
 * one String adapter handles the five text fields. fromJson walks the object once, matches each
 * key by its index in options, stores the value and clears that key's bit in a mask, skipping any
 * unknown key. If all seven keys appeared, it calls the primary constructor; otherwise it calls
 * the synthetic defaults constructor, which is found by reflection and cached. toJson writes all
 * seven keys in options order.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataXXJsonAdapter(moshi: Moshi) : JsonAdapter<DataXX>() {

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("DataXX").append(')') }

    /**
     * Uses the boxed Int type, so a JSON null reads as null instead of failing on a primitive.
     * This adapter is shared by classidname and type.
     */
    private val classIdNameAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "classidname")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "classname")
    @Volatile
    private var constructorCache: Constructor<DataXX>? = null

    /**
     * The positions here are the indexes that selectName returns, so reordering the names means
     * reordering the when branches to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "classidname",
        "classname",
        "content",
        "publishdate",
        "title",
        "type",
        "url"
    )

    override fun fromJson(reader: JsonReader): DataXX {
        // Bit i stands for option i. For example, reading only title (bit 4) and url (bit 6)
        // leaves 0xFFFFFFAF.
        var mask = -1
        var classIdName: Int? = null
        var className: String? = null
        var content: String? = null
        var publishDate: String? = null
        var title: String? = null
        var type: Int? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    classIdName = classIdNameAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    className = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    content = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    publishDate = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    type = classIdNameAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    url = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                -1 -> {
                    // skipName followed by skipValue drops the unmatched key and its whole value,
                    // nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF80 has the low seven bits clear, meaning every key was read.
        return if (mask == 0xFFFFFF80.toInt()) {
            DataXX(classIdName, className, content, publishDate, title, type, url)
        } else {
            // The parameter list mirrors the synthetic constructor: the seven field types, then
            // the Int mask, then the marker. It must change whenever DataXX's fields change.
            val localConstructor: Constructor<DataXX> = constructorCache ?: DataXX::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // A set mask bit makes the constructor use that field's default, which here is always
            // null.
            localConstructor.newInstance(
                classIdName,
                className,
                content,
                publishDate,
                title,
                type,
                url,
                mask,
                null
            )
        }
    }

    /**
     * Rejects null. Each field, including null ones, is handed to its adapter under its own key.
     */
    override fun toJson(writer: JsonWriter, value_: DataXX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classidname")
        classIdNameAdapter.toJson(writer, value_.classidname)
        writer.name("classname")
        stringAdapter.toJson(writer, value_.classname)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("publishdate")
        stringAdapter.toJson(writer, value_.publishdate)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        classIdNameAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
