/*
 * Converts between a JSON object and XhnHaoSubData. fromJson walks the object's names and matches
 * each against the options table by index. It decodes each value with one of two shared adapters,
 * one for Int and one for String. toJson writes all five names back in the same order. Every field
 * is nullable, so a missing key or an explicit JSON null both end up as null.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class XhnHaoSubDataJsonAdapter(moshi: Moshi) : JsonAdapter<XhnHaoSubData>() {
    /**
     * selectName returns the position of a name in this list, and the when branches 0 to 4 depend
     * on that order, so reordering these names would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_id",
        "account_name",
        "avatar",
        "desc",
        "is_focus"
    )

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which accepts JSON null;
     * account_id and is_focus share it.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "accountId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountName")

    override fun fromJson(reader: JsonReader): XhnHaoSubData {
        // Each local stays null unless its key appears; if a key repeats, the last value read
        // wins.
        var accountId: Int? = null
        var accountName: String? = null
        var avatar: String? = null
        var desc: String? = null
        var isFocus: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"account_id": 7, "extra": 1} gives accountId 7 with the other
                // fields null, and "extra" goes through the -1 branch.
                0 -> accountId = integerAdapter.fromJson(reader)
                1 -> accountName = stringAdapter.fromJson(reader)
                2 -> avatar = stringAdapter.fromJson(reader)
                3 -> desc = stringAdapter.fromJson(reader)
                4 -> isFocus = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the next hasNext and
                    // selectName start at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return XhnHaoSubData(
            accountId,
            accountName,
            avatar,
            desc,
            isFocus
        )
    }

    override fun toJson(writer: JsonWriter, value: XhnHaoSubData?) {
        if (value == null) {
            // A null value is rejected outright, so callers that need null output must use the
            // nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        integerAdapter.toJson(writer, value.accountId)
        writer.name("account_name")
        stringAdapter.toJson(writer, value.accountName)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("is_focus")
        integerAdapter.toJson(writer, value.isFocus)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length: 21 for the prefix, 13 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("XhnHaoSubData")
        append(')')
    }
}
