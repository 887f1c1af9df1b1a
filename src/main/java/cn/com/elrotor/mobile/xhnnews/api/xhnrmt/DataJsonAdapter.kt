/*
 * Reads and writes Data by hand against Moshi's streaming reader and writer. fromJson walks the
 * object key by key, matching names through a prebuilt options table, collecting values in locals
 * and building Data once the object closes. toJson emits the same nine keys in a fixed order. Both
 * directions share one String adapter and one Int adapter, each obtained from the Moshi instance
 * at construction.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * Key order here defines the indexes selectName returns, so it must stay aligned with the when
     * branches in fromJson and with the names written in toJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("absContent", "Content", "ID", "pic", "title", "show_resume", "class_status", "topic_id", "url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "absContent")
    /**
     * Uses boxed Integer rather than primitive int, so a JSON null for ID decodes to null instead
     * of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "iD")
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Data)") }

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var absContent: String? = null
        var content: String? = null
        var iD: Int? = null
        var pic: String? = null
        var title: String? = null
        var showResume: String? = null
        var classStatus: String? = null
        var topicId: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values. A repeated key overwrites the
            // earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> absContent = stringAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> iD = integerAdapter.fromJson(reader)
                3 -> pic = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> showResume = stringAdapter.fromJson(reader)
                6 -> classStatus = stringAdapter.fromJson(reader)
                7 -> topicId = stringAdapter.fromJson(reader)
                8 -> url = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys never seen stay null; for example {"ID":7,"x":1} yields iD 7, ignores x and leaves
        // every other property null.
        return Data(
            absContent = absContent,
            content = content,
            iD = iD,
            pic = pic,
            title = title,
            showResume = showResume,
            classStatus = classStatus,
            topicId = topicId,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all nine keys even when a property is null, handing each null to the writer as a
        // null value.
        writer.beginObject()
        writer.name("absContent")
        stringAdapter.toJson(writer, value.absContent)
        writer.name("Content")
        stringAdapter.toJson(writer, value.content)
        writer.name("ID")
        integerAdapter.toJson(writer, value.iD)
        writer.name("pic")
        stringAdapter.toJson(writer, value.pic)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("show_resume")
        stringAdapter.toJson(writer, value.showResume)
        writer.name("class_status")
        stringAdapter.toJson(writer, value.classStatus)
        writer.name("topic_id")
        stringAdapter.toJson(writer, value.topicId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
