/*
 * Reads and writes LocalCityNewsService through Moshi's streaming API, using one string adapter
 * for all four fields. fromJson matches each name against the options table and stores the value
 * in a local. It skips unknown names together with their values and builds the object after
 * endObject. toJson emits name, intro, icon and url in that fixed order; whether null values still
 * produce keys depends on the writer's serializeNulls setting.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class LocalCityNewsServiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalCityNewsService>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "intro",
        "icon",
        "url"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(${LocalCityNewsService::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): LocalCityNewsService {
        var name: String? = null
        var intro: String? = null
        var icon: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                // Index 1 is the JSON key intro, which lands in the constructor's introduction
                // parameter; renaming either side means changing the options table, this branch
                // and toJson together.
                1 -> intro = stringAdapter.fromJson(reader)
                2 -> icon = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader is positioned at the next name;
                    // without it the next selectName would meet a value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocalCityNewsService(
            name = name,
            introduction = intro,
            icon = icon,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalCityNewsService?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.introduction)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
