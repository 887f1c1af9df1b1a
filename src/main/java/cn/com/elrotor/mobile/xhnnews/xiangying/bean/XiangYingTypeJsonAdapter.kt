/*
 * Reads and writes XiangYingType as a JSON object, with the options table choosing a branch for
 * each key. Values are collected in locals, and the data class is built only after the object ends
 * and id and name have been checked. id and name fail if they are null or absent, while the three
 * Int fields accept null or a missing key. toJson writes all five keys, nulls included.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class XiangYingTypeJsonAdapter(moshi: Moshi) : JsonAdapter<XiangYingType>() {
    private val options = JsonReader.Options.of("child", "id", "name", "parent_id", "status")

    /**
     * The boxed Integer type lets child, parent_id and status decode JSON null to Kotlin null.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(
                    Int::class.javaObjectType, emptySet(), "child"
            )

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                    String::class.java, emptySet(), "id"
            )

    override fun fromJson(reader: JsonReader): XiangYingType {
        var child: Int? = null
        var id: String? = null
        var name: String? = null
        var parentId: Int? = null
        var status: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears twice it is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> child = intAdapter.fromJson(reader)
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> parentId = intAdapter.fromJson(reader)
                4 -> status = intAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Null values were rejected in the loop, so these checks only catch a key that never
        // appeared. For example, {"name":"a"} fails here on id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }

        return XiangYingType(
                child = child,
                id = id,
                name = name,
                parentId = parentId,
                status = status,
        )
    }

    /**
     * A null XiangYingType needs nullSafe(), but its nullable Int properties are written as JSON
     * null by the boxed adapter.
     */
    override fun toJson(writer: JsonWriter, value_: XiangYingType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("child")
        intAdapter.toJson(writer, value_.child)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("parent_id")
        intAdapter.toJson(writer, value_.parentId)

        writer.name("status")
        intAdapter.toJson(writer, value_.status)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(XiangYingType)") }
}
