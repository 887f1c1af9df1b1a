/*
 * Reads and writes DefaultModuleData as a JSON object holding a single module_name string. All
 * other keys are skipped on read.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.DefaultModuleData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Module_DefaultModuleDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultModuleData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("module_name")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "module_name"
    )

    override fun fromJson(reader: JsonReader): DefaultModuleData {
        var moduleName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only module_name matches (index 0); every other name and its value is skipped, and a
            // repeated module_name keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> moduleName = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent or null module_name reaches the constructor as null.
        return DefaultModuleData(moduleName)
    }

    override fun toJson(writer: JsonWriter, value_: DefaultModuleData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("module_name")
        stringAdapter.toJson(writer, value_.module_name)
        writer.endObject()
    }

    /**
     * The capacity of 46 is 20 for "GeneratedJsonAdapter", plus 2 brackets, plus 24 for
     * "Module.DefaultModuleData".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Module.DefaultModuleData")
        append(')')
    }

}
