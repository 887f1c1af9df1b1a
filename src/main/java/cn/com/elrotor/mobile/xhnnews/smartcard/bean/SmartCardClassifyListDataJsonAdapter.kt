/*
 * Converts between a JSON object and SmartCardClassifyListData for Moshi, using one String adapter
 * for the id, name and type keys. fromJson records in a bit mask which of the three constructor
 * parameters were present. It calls the constructor directly when all three were, and otherwise
 * calls the cached synthetic constructor so the data class defaults fill in the rest. toJson
 * writes the three properties back under the same keys.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
class SmartCardClassifyListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmartCardClassifyListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", 
        "name", 
        "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<SmartCardClassifyListData>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SmartCardClassifyListData").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SmartCardClassifyListData {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        // Bits 0, 1 and 2 stand for id, name and type; each is cleared when its key is read, even
        // if the value is JSON null, so an explicit null is stored instead of the empty-string
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    type = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: from {"id":"7"} the mask is 0xfffffffe, not 0xfffffff8, so the synthetic
        // constructor gives name and type their empty-string defaults while id becomes 7.
        if (mask0 == 0xfffffff8.toInt()) {
            return SmartCardClassifyListData(
                id,
                name,
                type
            )
        } else {
            // The lookup runs once; later calls reuse the volatile cache.
            val localConstructor: Constructor<SmartCardClassifyListData> =
                this.constructorRef ?: SmartCardClassifyListData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id, 
            name, 
            type,
            mask0,
            null 
                )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SmartCardClassifyListData?) {
        // Null cannot be written directly; a nullSafe wrapper is needed to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
