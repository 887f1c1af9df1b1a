/*
 * Converts SectionData to and from a JSON object with two optional members. The "items" array goes
 * to a list adapter that Moshi resolves for SectionItemData elements. fromJson fills locals for
 * the two known keys, skips every other member and constructs SectionData after endObject, while
 * toJson writes both keys, title first.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SectionDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("section_title", "items")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "section_title")

    private val listOfSectionItemDataAdapter: JsonAdapter<List<SectionItemData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SectionItemData::class.java), emptySet(), "items")

    /**
     * 33 is the exact result length: 21 characters of prefix, 11 for SectionData and 1 closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(").append("SectionData").append(')').toString()

    override fun fromJson(reader: JsonReader): SectionData {
        var section_title: String? = null
        var items: List<SectionItemData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> section_title = stringAdapter.fromJson(reader)
                // An "items" value of JSON null leaves items null, which is distinct from an empty
                // array yielding an empty list.
                1 -> items = listOfSectionItemDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionData(
                section_title = section_title,
                items = items
        )
    }

    override fun toJson(writer: JsonWriter, value: SectionData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section_title")
        stringAdapter.toJson(writer, value.section_title)
        writer.name("items")
        listOfSectionItemDataAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
