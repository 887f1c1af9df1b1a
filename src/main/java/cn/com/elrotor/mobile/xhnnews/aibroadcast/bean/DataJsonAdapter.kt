/*
 * Converts Data to and from JSON with Moshi. The list goes to a List<DataX> adapter and the date
 * goes to a String adapter. fromJson records in a bit mask which keys appeared. If both keys
 * appeared, it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor, so any missing field gets its declared default. toJson writes both keys in a fixed
 * order.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("Data").append(')') }

    /**
     * Moshi builds this adapter once for List<DataX>, so nested entries are parsed by the DataX
     * adapter registered with Moshi.
     */
    private val dataItemsAdapter: JsonAdapter<List<DataX>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DataX::class.java), emptySet(), "data")
    private val dateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * The reflective lookup is cached here; if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorCache: Constructor<Data>? = null

    val options: JsonReader.Options = JsonReader.Options.of("data", "date")

    override fun fromJson(reader: JsonReader): Data {
        // Starts with all 32 bits set, and each key that is read clears its own bit. For example,
        // reading only "date" leaves 0xFFFFFFFD, so bit 0 tells the defaults constructor to use
        // listOf() for data.
        var mask = -1
        var dataItems: List<DataX>? = null
        var date: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataItems = dataItemsAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    date = dateAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xFFFFFFFC means both bits are clear. A key sent as JSON null still clears its bit, so
        // that field stays null instead of taking its default.
        return if (mask == 0xFFFFFFFC.toInt()) {
            Data(dataItems, date)
        } else {
            val localConstructor: Constructor<Data> = constructorCache ?: Data::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            localConstructor.newInstance(
                dataItems,
                date,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataItemsAdapter.toJson(writer, value_.data)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
