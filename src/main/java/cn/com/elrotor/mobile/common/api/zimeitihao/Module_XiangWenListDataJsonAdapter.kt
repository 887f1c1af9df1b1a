/*
 * Maps Module.XiangWenListData to and from a JSON object with the keys class_id, title, type, more
 * and img_url. fromJson walks the object once and dispatches each key by its index in options,
 * either to the list adapter or to the shared String adapter. It then calls the constructor with
 * whatever values were found. toJson does the reverse and emits all five keys in the same order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Module_XiangWenListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.XiangWenListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("class_id", "title", "type",
            "more", "img_url")

    /**
     * class_id is read as a JSON array of strings, not as a single string.
     */
    private val classIdAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "class_id")

    /**
     * Shared by title, type, more and img_url; every value is nullable, so a JSON null is
     * accepted.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(Module.XiangWenListData)") }

    override fun fromJson(reader: JsonReader): Module.XiangWenListData {
        reader.beginObject()
        var classId: List<String>? = null
        var title: String? = null
        var type: String? = null
        var more: String? = null
        var imgUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> classId = classIdAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                3 -> more = stringAdapter.fromJson(reader)
                4 -> imgUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Module.XiangWenListData(classId, title, type, more, imgUrl)
    }

    override fun toJson(writer: JsonWriter, `data`: Module.XiangWenListData?) {
        // Throws instead of writing null; a caller that may pass null must wrap this adapter with
        // nullSafe(), as the message says.
        if (`data` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether null fields are written or dropped depends on the writer's serializeNulls
        // setting.
        writer.name("class_id")
        classIdAdapter.toJson(writer, data.class_id)
        writer.name("title")
        stringAdapter.toJson(writer, data.title)
        writer.name("type")
        stringAdapter.toJson(writer, data.type)
        writer.name("more")
        stringAdapter.toJson(writer, data.more)
        writer.name("img_url")
        stringAdapter.toJson(writer, data.img_url)
        writer.endObject()
    }
}
