/*
 * Reads and writes one ReporterAreaItem as a JSON object with id and name keys. fromJson records
 * in a bit mask which keys were present, then uses the primary constructor when both were seen,
 * and otherwise a defaults constructor found once by reflection and cached, so missing properties
 * get their declared defaults.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterAreaBean.ReporterAreaItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ReporterAreaBean_ReporterAreaItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReporterAreaItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; concurrent first calls
     * may each do the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<ReporterAreaItem>? = null

    override fun fromJson(reader: JsonReader): ReporterAreaItem {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        // Starts with every bit set; bit 0 stands for id and bit 1 for name, and a set bit means
        // use the default.
        var mask = -1
        loop@  while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is a JSON null, so a present null is
                    // kept as null instead of becoming "".
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // With both keys present, -1 with bits 0 and 1 cleared is -4.
        if (mask == -4) {
            return ReporterAreaItem(id, name)
        } else {
            // Some fields were absent: use the defaults constructor so they get their default values
            val localConstructor: Constructor<ReporterAreaItem> =
                this.constructorCache ?: ReporterAreaItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            // Example: only id present gives mask -2, so bit 1 stays set and name takes its
            // default "". The trailing null fills the marker parameter.
            val result = localConstructor.newInstance(id, name, mask, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: ReporterAreaItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ReporterAreaBean.ReporterAreaItem")
        append(')')
    }
}
