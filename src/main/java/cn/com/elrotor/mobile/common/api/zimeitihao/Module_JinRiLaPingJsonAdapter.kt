/*
 * Converts Module.JinRiLaPing, an object with id, lock, title, content and a nested data block, to
 * and from JSON. The data block goes through Moshi's adapter for Module.JinRiLaPingData, which
 * holds a list of item records, so one fromJson call here can descend several levels. The
 * constructor takes exactly the five values that were read, with no default mask. toJson writes
 * the five keys in the order of options.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 今日辣评
 */
@StabilityInferred(parameters = 0)
class Module_JinRiLaPingJsonAdapter(moshi: Moshi) : JsonAdapter<Module.JinRiLaPing>() {
    /**
     * The key order sets the when indices, from 0 for data to 4 for content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "id", "lock", "title", "content")

    private val dataAdapter: JsonAdapter<Module.JinRiLaPingData?> = moshi.adapter(Module.JinRiLaPingData::class.java,
            emptySet(), "data")

    /**
     * Shared by id, title and content.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * With the boxed Boolean, an absent or null lock stays null. Code that reads the result has to
     * handle null as a separate case from false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "lock")

    override fun fromJson(reader: JsonReader): Module.JinRiLaPing {
        reader.beginObject()
        var data: Module.JinRiLaPingData? = null
        var id: String? = null
        var lock: Boolean? = null
        var title: String? = null
        var content: String? = null
        // When a key repeats, the last value wins. When a key is absent, its variable stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> lock = booleanAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> content = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Module.JinRiLaPing(
                data = data,
                id = id,
                lock = lock,
                title = title,
                content = content,
        )
    }

    /**
     * A null argument throws. Every one of the five names is written, and the writer's
     * serializeNulls setting decides whether null values appear in the output.
     */
    override fun toJson(writer: JsonWriter, ping: Module.JinRiLaPing?) {
        if (ping == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, ping.data)
        writer.name("id")
        stringAdapter.toJson(writer, ping.id)
        writer.name("lock")
        booleanAdapter.toJson(writer, ping.lock)
        writer.name("title")
        stringAdapter.toJson(writer, ping.title)
        writer.name("content")
        stringAdapter.toJson(writer, ping.content)
        writer.endObject()
    }

    /**
     * 40 = 21 + 18 for "Module.JinRiLaPing" + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Module.JinRiLaPing").append(')')
    }
}
