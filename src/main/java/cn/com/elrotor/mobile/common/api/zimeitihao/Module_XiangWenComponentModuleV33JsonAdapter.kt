/*
 * Converts a XiangWenComponentModuleV33 to and from a JSON object with nine keys. It adds id, lock
 * and module_name to the V32 set of keys. fromJson collects each known key into a nullable local,
 * skips unknown names, and passes all nine locals by position to the constructor, so a missing key
 * becomes null. toJson mirrors this and writes the keys in options order. Four adapters from Moshi
 * are shared across the fields: one each for the data object, text, Int and Boolean.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.XiangWenComponentModuleV33
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.XiangWenComponentV33Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class Module_XiangWenComponentModuleV33JsonAdapter(moshi: Moshi) :
    JsonAdapter<XiangWenComponentModuleV33>() {
    /**
     * The when branches rely on these positions (data 0 through module_name 8). Adding a key needs
     * a new position, a new branch, a new constructor argument and a new write in toJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "id", "lock", "title", "content", "index", "show_title", "module_type", "module_name")

    private val xiangWenComponentModuleDataAdapter: JsonAdapter<XiangWenComponentV33Data> = moshi.adapter(
        XiangWenComponentV33Data::class.java,
        emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id")

    /**
     * Used only for index, which is numeric here, unlike the text index in ServiceModule.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "index")

    /**
     * Shared by lock and show_title, even though it is requested under the name lock.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "lock")

    override fun fromJson(reader: JsonReader): XiangWenComponentModuleV33 {
        var dataValue: XiangWenComponentV33Data? = null
        var idValue: String? = null
        var lockValue: Boolean? = null
        var titleValue: String? = null
        var contentValue: String? = null

        var indexValue: Int? = null
        var showTitleValue: Boolean? = null
        var moduleTypeValue: String? = null
        // Unlike its neighbours this local has no Value suffix, but it works the same way: it
        // stays null unless module_name is read.
        var moduleName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised name returns -1, and then both the name and its value are skipped so
            // the next hasNext sees the following pair.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dataValue = xiangWenComponentModuleDataAdapter.fromJson(reader)
                1 -> idValue = stringAdapter.fromJson(reader)
                2 -> lockValue = booleanAdapter.fromJson(reader)
                3 -> titleValue = stringAdapter.fromJson(reader)
                4 -> contentValue = stringAdapter.fromJson(reader)
                5 -> indexValue = intAdapter.fromJson(reader)
                6 -> showTitleValue = booleanAdapter.fromJson(reader)
                7 -> moduleTypeValue = stringAdapter.fromJson(reader)
                8 -> moduleName = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The nine arguments follow the options order exactly. Reordering them would silently swap
        // fields that share a type, such as title and content.
        return XiangWenComponentModuleV33(dataValue, idValue, lockValue, titleValue, contentValue, indexValue, showTitleValue, moduleTypeValue, moduleName)
    }

    /**
     * Throws on null rather than writing JSON null. module_type and module_name come from the
     * model's snake_case properties.
     */
    override fun toJson(writer: JsonWriter, value: XiangWenComponentModuleV33?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        xiangWenComponentModuleDataAdapter.toJson(writer, value.data)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lock")
        booleanAdapter.toJson(writer, value.lock)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("show_title")
        booleanAdapter.toJson(writer, value.showTitle)
        writer.name("module_type")
        stringAdapter.toJson(writer, value.module_type)
        writer.name("module_name")
        stringAdapter.toJson(writer, value.module_name)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 55 matches the label length.
        return buildString(55) { append("GeneratedJsonAdapter(Module.XiangWenComponentModuleV33)") }
    }

    companion object {
        const val stable = 8
    }
}
