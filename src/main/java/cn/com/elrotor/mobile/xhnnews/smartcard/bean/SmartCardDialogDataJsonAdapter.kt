/*
 * Converts SmartCardDialogData to and from a JSON object with the keys "role" and "tag", passing
 * each value to the Moshi adapter for its type. While reading, it records in a bit mask which keys
 * appeared. If both appeared, it calls the plain constructor; otherwise it uses a reflectively
 * found, cached constructor that takes the mask. Writing always emits both keys.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
@StabilityInferred(parameters = 0)
class SmartCardDialogDataJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardDialogData>() {

    /**
     * The index order matches the when branches in fromJson: 0 is role, 1 is tag, and -1 is any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("role", "tag")

    private val roleAdapter: JsonAdapter<SmartCardRoleData> = moshi.adapter(SmartCardRoleData::class.java, setOf(), "role")

    private val tagAdapter: JsonAdapter<SmartCardTagData> = moshi.adapter(SmartCardTagData::class.java, setOf(), "tag")

    override fun fromJson(reader: JsonReader): SmartCardDialogData {
        var role: SmartCardRoleData? = null
        var tag: SmartCardTagData? = null
        // Starts with all bits set; bit 0 is cleared when role is read and bit 1 when tag is read,
        // even if the JSON value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    role = roleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    tag = tagAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
            }
        }
        reader.endObject()
        // When both keys were seen, -1 with bits 0 and 1 cleared equals 0xfffffffc, so every
        // argument is known; a missing key keeps its bit set and goes through the mask constructor
        // instead.
        return if (mask0 == 0xfffffffc.toInt()) {
            SmartCardDialogData(role, tag)
        } else {
            val localConstructor = this.constructorCache ?: SmartCardDialogData::class.java.getDeclaredConstructor(
                    SmartCardRoleData::class.java, SmartCardTagData::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{this.constructorCache = it}
            localConstructor.newInstance(role, tag, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SmartCardDialogData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        roleAdapter.toJson(writer, value.role)
        writer.name("tag")
        tagAdapter.toJson(writer, value.tag)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("SmartCardDialogData").append(')')
        }
    @Volatile
    private var constructorCache: Constructor<SmartCardDialogData>? = null
}
