/*
 * Converts between Module.GovDeptPublishModule and a JSON object with the keys id, module_type,
 * title and data, using Moshi. fromJson makes one pass over the keys in whatever order they arrive
 * and hands each value to a nested adapter; it builds the result only after the object closes.
 * toJson writes the four keys back in a fixed order. The options table and the nested adapters are
 * fixed at construction, and the calls change none of them.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class Module_GovDeptPublishModuleJsonAdapter(moshi: Moshi) : JsonAdapter<Module.GovDeptPublishModule>() {
    /**
     * The position of each name in this table is the index that selectName returns, so the when
     * branches below depend on this order. Names must match exactly, including case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "module_type", "title", "data")

    /**
     * One String adapter is shared by id, module_type and title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val dataAdapter: JsonAdapter<Module.GovDeptPublishData?> = moshi.adapter(
            Module.GovDeptPublishData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): Module.GovDeptPublishModule {
        reader.beginObject()
        var id: String? = null
        var moduleType: String? = null
        var title: String? = null
        var data: Module.GovDeptPublishData? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. An absent key
            // leaves its variable null, so any property of the result may be null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> moduleType = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Module.GovDeptPublishModule(
                id = id,
                module_type = moduleType,
                title = title,
                data = data,
        )
    }

    /**
     * A null argument throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, module: Module.GovDeptPublishModule?) {
        if (module == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written even when its value is null. The writer's serializeNulls setting
        // then decides whether that null appears in the output.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, module.id)
        writer.name("module_type")
        stringAdapter.toJson(writer, module.module_type)
        writer.name("title")
        stringAdapter.toJson(writer, module.title)
        writer.name("data")
        dataAdapter.toJson(writer, module.data)
        writer.endObject()
    }

    /**
     * The capacity 49 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 27 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("Module.GovDeptPublishModule").append(')')
    }
}
