/*
 * Reads and writes ZhuanTiFocusData under the single key "is_favorite". Reading tracks in a bit
 * mask whether the key appeared. A missing key then yields the class default of 0, while an
 * explicit JSON null yields null.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ZhuanTiFocusDataJsonAdapter(moshi: Moshi) : JsonAdapter<ZhuanTiFocusData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_favorite")

    /**
     * A nullable Integer adapter, so a JSON null is accepted rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "is_favorite")

    @Volatile
    private var constructorRef: Constructor<ZhuanTiFocusData>? = null

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(ZhuanTiFocusData)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ZhuanTiFocusData").append(')')
    }

    override fun fromJson(reader: JsonReader): ZhuanTiFocusData {
        var isFavorite: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isFavorite = nullableIntAdapter.fromJson(reader)
                    // Clears bit 0, the bit of the only parameter: -1 and -2 gives -2, that is
                    // 0xfffffffe.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // The field was read, so the default value is not needed.
        return if (mask0 == 0xfffffffe.toInt()) {
            ZhuanTiFocusData(
                is_favorite = isFavorite
            )
        } else {
            // For {} the mask stays -1, and the synthetic constructor (Integer, int mask,
            // DefaultConstructorMarker) applies the default, so is_favorite becomes 0. For
            // {"is_favorite":null} the direct branch above gives null, and for {"is_favorite":1}
            // it gives 1. The constructor is looked up once and then cached.
            val localConstructor: Constructor<ZhuanTiFocusData> = this.constructorRef ?:
            ZhuanTiFocusData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                isFavorite,
                mask0,
                null)
        }
    }

    /**
     * Writes the single key even when its value is null.
     */
    override fun toJson(writer: JsonWriter, value_: ZhuanTiFocusData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_favorite")
        nullableIntAdapter.toJson(writer, value_.is_favorite)
        writer.endObject()
    }
}
