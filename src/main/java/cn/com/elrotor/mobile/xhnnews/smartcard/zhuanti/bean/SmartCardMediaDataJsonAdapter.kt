/*
 * Turns a JSON object with seven string keys into a SmartCardMediaData and back, reading through a
 * JsonReader and writing through a JsonWriter. fromJson matches each key by its position in
 * options, decodes the value with the one shared String adapter, and clears one bit of a mask for
 * each key it sees. toJson writes the same seven keys in the same order. At the end of reading,
 * the mask chooses between the primary constructor and a reflective constructor that also takes
 * the mask. That reflective constructor is looked up once and kept in constructorRef.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class SmartCardMediaDataJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardMediaData>() {

    /**
     * Order matters here: selectName returns the index of the matching name, so group_id is 0 and
     * is_focus is 6. The when branches in fromJson and the mask bits 0x1 to 0x40 follow this same
     * order.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "group_id",
        "group_name",
        "account_id",
        "account_name",
        "avatar",
        "describe",
        "is_focus",
    )

    /**
     * A single non-null String adapter reads and writes all seven fields.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "group_id")


    override fun fromJson(reader: JsonReader): SmartCardMediaData {
        reader.beginObject()
        var group_id: String? = null
        var group_name: String? = null
        var account_id: String? = null
        var account_name: String? = null
        var avatar: String? = null
        var describe: String? = null
        var is_focus: String? = null
        // The mask starts with every bit set, and each key that is read clears its own bit. A bit
        // still set at the end marks a field the JSON lacked.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws instead of being stored, so every field that was
                    // read is non-null. A repeated key overwrites the earlier value and clears the
                    // same bit again.
                    group_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "group_id",
                        "group_id",
                        reader
                    )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    group_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "group_name",
                        "group_name",
                        reader
                    )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    account_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "account_id",
                        "account_id",
                        reader
                    )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    account_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "account_name",
                        "account_name",
                        reader
                    )
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    describe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "describe",
                        "describe",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    is_focus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "is_focus",
                        "is_focus",
                        reader
                    )
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with its low seven bits cleared, meaning all seven keys were seen.
        // Example: if only avatar was missing, bit 0x10 stays set, the mask is 0xffffff90, and the
        // else branch runs.
        if (mask == 0xffffff80.toInt()) {
            // All parameters present, can construct directly.
            return SmartCardMediaData(
                group_id = group_id!!,
                group_name = group_name!!,
                account_id = account_id!!,
                account_name = account_name!!,
                avatar = avatar!!,
                describe = describe!!,
                is_focus = is_focus!!,
            )
        } else {
            // Defaults are filled in by the synthetic constructor, resolved once and cached.
            val localConstructor: Constructor<SmartCardMediaData> = this.constructorRef
                ?: SmartCardMediaData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask goes in as the Integer.TYPE argument so the constructor can tell which
            // fields were absent, and the trailing null fills the marker parameter. Absent fields
            // are passed as null.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                group_id, group_name, account_id, account_name, avatar,
                describe, is_focus, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, data: SmartCardMediaData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in the order of options, whichever ones the source JSON had.
        writer.beginObject()
        writer.name("group_id")
        stringAdapter.toJson(writer, data.group_id)
        writer.name("group_name")
        stringAdapter.toJson(writer, data.group_name)
        writer.name("account_id")
        stringAdapter.toJson(writer, data.account_id)
        writer.name("account_name")
        stringAdapter.toJson(writer, data.account_name)
        writer.name("avatar")
        stringAdapter.toJson(writer, data.avatar)
        writer.name("describe")
        stringAdapter.toJson(writer, data.describe)
        writer.name("is_focus")
        stringAdapter.toJson(writer, data.is_focus)
        writer.endObject()
    }


    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(SmartCardMediaData)") }
    }


    /**
     * Volatile, so a constructor resolved on one thread is seen by the others. Threads that race
     * may each look it up, and whichever result is stored gets used.
     */
    @Volatile
    private var constructorRef: Constructor<SmartCardMediaData>? = null

}
