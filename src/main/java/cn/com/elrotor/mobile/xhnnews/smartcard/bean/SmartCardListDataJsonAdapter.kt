/*
 * Maps SmartCardListData to a JSON object with one key, "data". Its value is read and written as a
 * list of XhnRmtNewsItem by an adapter built from a parameterized List type. The read loop skips
 * unknown names. A one-bit mask then chooses between the direct constructor and a cached
 * reflective one that applies the default.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
@StabilityInferred(parameters = 0)
class SmartCardListDataJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardListData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listAdapter: JsonAdapter<List<XhnRmtNewsItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), setOf(), "data")

    override fun fromJson(reader: JsonReader): SmartCardListData {
        var data: List<XhnRmtNewsItem>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = listAdapter.fromJson(reader)
                    // A present data key, even with a null value, sets the mask to 0xfffffffe. If
                    // the key never appears, the mask stays -1 and the reflective constructor
                    // below gives data its default of null.
                    mask0 = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            SmartCardListData(data)
        } else {
            val localConstructor = this.constructorCache ?: SmartCardListData::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{this.constructorCache = it}
            localConstructor.newInstance(data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SmartCardListData?) {
        // Nullable values must be wrapped with nullSafe(); a null here throws instead of writing
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("SmartCardListData").append(')')
        }
    @Volatile
    private var constructorCache: Constructor<SmartCardListData>? = null
}
