/*
 * Converts a XiangWenComponentModuleV32 to and from a JSON object with six keys: data, title,
 * content, index, show_title and module_type. fromJson matches each name against options and reads
 * the value with one of four adapters from Moshi. Unknown keys are skipped, and each missing key
 * becomes null in the positional constructor call. The nested data object goes through Moshi's
 * adapter for XiangWenComponentV32Data. toJson writes the same six keys in the same order, using
 * the same adapter for each field as fromJson.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.XiangWenComponentModuleV32
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.XiangWenComponentV32Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class Module_XiangWenComponentModuleV32JsonAdapter(moshi: Moshi) :
    JsonAdapter<XiangWenComponentModuleV32>() {
    /**
     * The branch numbers depend on this order. Here title is 1 and show_title is 4, unlike in the
     * V33 module list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "title", "content", "index", "show_title", "module_type")
    private val xiangWenComponentModuleDataAdapter: JsonAdapter<XiangWenComponentV32Data> =
        moshi.adapter(
            XiangWenComponentV32Data::class.java,
            emptySet(), "data"
        )
    /**
     * This is shared by the three text fields title, content and module_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )
    /**
     * Here index is a boxed Int, so a missing or JSON null index can stay null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "index"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "showTitle"
    )

    override fun fromJson(reader: JsonReader): XiangWenComponentModuleV32 {
        var dataValue: XiangWenComponentV32Data? = null
        var titleValue: String? = null
        var contentValue: String? = null
        var indexValue: Int? = null
        var showTitleValue: Boolean? = null
        var moduleTypeValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch only assigns its value, so with duplicate keys the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> dataValue = xiangWenComponentModuleDataAdapter.fromJson(reader)

                1 -> titleValue = stringAdapter.fromJson(reader)

                2 -> contentValue = stringAdapter.fromJson(reader)

                3 -> indexValue = intAdapter.fromJson(reader)

                4 -> showTitleValue = booleanAdapter.fromJson(reader)

                5 -> moduleTypeValue = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments go in options order. With no mask or default constructor, every property
        // takes exactly the value that was read, or null.
        return XiangWenComponentModuleV32(
            dataValue,
            titleValue,
            contentValue,
            indexValue,
            showTitleValue,
            moduleTypeValue
        )
    }

    /**
     * A null value throws. Otherwise the six names are written in the order fromJson expects.
     */
    override fun toJson(writer: JsonWriter, value: XiangWenComponentModuleV32?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("data")
        xiangWenComponentModuleDataAdapter.toJson(writer, value.data)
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

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 55 equals the length of the label.
        return buildString(55) { append("GeneratedJsonAdapter(Module.XiangWenComponentModuleV32)") }
    }

    companion object {
        const val stable = 8
    }
}
