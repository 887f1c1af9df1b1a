/*
 * Reads and writes DataX with Moshi, following the same mask scheme as the Data adapter but with
 * three keys. The list goes through a List<DataXX> adapter, and id and name share a single String
 * adapter. Bits 0 to 2 of the mask record which keys were read. If every key was read, the primary
 * constructor is used; if any key is missing, the cached defaults constructor is used.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataXJsonAdapter(moshi: Moshi) : JsonAdapter<DataX>() {

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("DataX").append(')') }

    private val dataItemsAdapter: JsonAdapter<List<DataXX>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DataXX::class.java), emptySet(), "data")
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    @Volatile
    private var constructorCache: Constructor<DataX>? = null

    val options: JsonReader.Options = JsonReader.Options.of("data", "id", "name")

    override fun fromJson(reader: JsonReader): DataX {
        // For example, the JSON {"id":"7"} clears only bit 1, leaving 0xFFFFFFFD, so data and name
        // take their defaults listOf() and "".
        var mask = -1
        var dataItems: List<DataXX>? = null
        var id: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataItems = dataItemsAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    id = idAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // name is read through the String adapter held as idAdapter, because both
                    // fields are nullable strings.
                    name = idAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    // Drops the unmatched key and its entire value, whether or not that value is
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF8 has bits 0, 1 and 2 all clear, meaning every key was present, even if its
        // value was null.
        return if (mask == 0xFFFFFFF8.toInt()) {
            DataX(dataItems, id, name)
        } else {
            // The parameter types must mirror DataX's fields in order, followed by the Int mask
            // and the marker; this list has to change whenever the fields change.
            val localConstructor: Constructor<DataX> = constructorCache ?: DataX::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // For each bit still set in the mask, the constructor ignores the value passed here
            // and uses that parameter's default instead.
            localConstructor.newInstance(
                dataItems,
                id,
                name,
                mask,
                null
            )
        }
    }

    /**
     * Rejects null. Every field is passed to its adapter under its key in options order, including
     * fields that are null.
     */
    override fun toJson(writer: JsonWriter, value_: DataX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataItemsAdapter.toJson(writer, value_.data)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        idAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
