/*
 * Moshi adapter for SmartCardCheckRoleData. fromJson reads the role and category lists and skips
 * unknown keys. Its bit mask decides between the primary constructor and the synthetic defaults
 * constructor. toJson always writes both keys.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class SmartCardCheckRoleDataJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardCheckRoleData>() {

    /**
     * Cached after the first reflective lookup. Volatile means a racing thread at worst repeats
     * the lookup.
     */
    @Volatile
    var constructorRef: Constructor<SmartCardCheckRoleData>? = null

    /**
     * Index 0 matches role and index 1 matches category in the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("role", "category")

    /**
     * One list adapter serves both keys.
     */
    val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet<Annotation>(), "role"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SmartCardCheckRoleData {
        var roles: List<String>? = null
        var categories: List<String>? = null

        // All bits start set. Reading role clears bit 0 and reading category clears bit 1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    roles = stringListAdapter.fromJson(reader)
                    mask = mask and 0b1.inv()
                }
                1 -> {
                    categories = stringListAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys were read, the mask is -4 (~0b11) and the primary constructor runs. If only
        // role was read, the mask is -2 with bit 1 still set, so the defaults constructor gives
        // category its default null.
        return if (mask == 0b11.inv()) {
            SmartCardCheckRoleData(
                role = roles,
                category = categories
            )
        } else {
            // Kotlin's synthetic constructor takes both lists, the int mask and a marker.
            val constructor = constructorRef ?: SmartCardCheckRoleData::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter.
            constructor.newInstance(
                roles,
                categories,
                mask,
                null
            )
        }
    }

    /**
     * Passing a null value throws. Both names are written whatever the list values are.
     */
    override fun toJson(writer: JsonWriter, value: SmartCardCheckRoleData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        stringListAdapter.toJson(writer, value.role)
        writer.name("category")
        stringListAdapter.toJson(writer, value.category)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(SmartCardCheckRoleData)") }
}
