/*
 * Converts Datum to and from a JSON object with seven fixed keys, using one shared Int adapter and
 * one shared String adapter taken from Moshi. fromJson matches each key to an index through
 * options, stores the value and clears that key's bit in a presence mask. When every key was seen,
 * it calls the Datum constructor directly. Otherwise it calls Datum's synthetic defaults
 * constructor by reflection, passing the mask so that absent fields get their declared defaults.
 * toJson writes all seven keys in the same fixed order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class DatumJsonAdapter(moshi: Moshi) : JsonAdapter<Datum>() {
    /**
     * Positions here are the indices that selectName returns, so they must stay in step with the
     * when branches and the mask bits in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "url",
        "pic",
        "start_time",
        "end_time",
        "state"
    )

    /**
     * Serves both id and state; the trailing name only labels the lookup.
     */
    private val intAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Caches the reflective constructor after first use; a race between threads at worst looks it
     * up twice, since each lookup gives an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<Datum>? = null

    override fun fromJson(reader: JsonReader): Datum {
        var id: Int? = null
        var name: String? = null
        var url: String? = null
        var pic: String? = null
        var start_time: String? = null
        var end_time: String? = null
        var state: Int? = null
        // Each bit cleared marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    pic = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    start_time = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    end_time = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    state = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all seven bits cleared, the mask is -1 and 0x7F.inv(), which is -128. If only state
        // is missing, bit 0x40 stays set and the mask is -64, so the else branch runs. An explicit
        // JSON null still clears its bit, so it overrides a default.
        if (mask0 == -128) {
            return Datum(
                id = id,
                name = name,
                url = url,
                pic = pic,
                startTime = start_time,
                endTime = end_time,
                state = state,
            )
        } else {
            // The signature matches Kotlin's synthetic constructor for parameters with defaults:
            // the seven fields, then a primitive int mask, then the marker type.
            val localConstructor: Constructor<Datum> = this.constructorRef ?:
            Datum::class.java.getDeclaredConstructor(Int::class.javaObjectType,String::class.java,
                String::class.java,String::class.java,String::class.java,String::class.java,Int::class.javaObjectType,Integer.TYPE,Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
            // final null fills the marker slot.
            return localConstructor.newInstance(
                id,
                name,
                url,
                pic,
                start_time,
                end_time,
                state,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Datum?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("pic")
        stringAdapter.toJson(writer, value.pic)
        writer.name("start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = buildString(27){
        append("GeneratedJsonAdapter(")
        append("Datum")
        append(')')
    }
}
