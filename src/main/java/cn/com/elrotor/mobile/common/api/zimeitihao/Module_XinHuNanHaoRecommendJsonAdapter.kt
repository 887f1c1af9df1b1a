/*
 * Converts Module.XinHuNanHaoRecommend to and from a JSON object with the keys id, title and data.
 * id and title share one String adapter, and data is handed to the adapter Moshi has for
 * XinHuNanHaoRecommendData. Unknown keys are skipped, missing ones stay null, and toJson emits all
 * three keys in order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Module_XinHuNanHaoRecommendJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.XinHuNanHaoRecommend>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is id, 1 is title, 2 is
     * data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val dataAdapter: JsonAdapter<XinHuNanHaoRecommendData?> =
            moshi.adapter(XinHuNanHaoRecommendData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(Module.XinHuNanHaoRecommend)") }

    override fun fromJson(reader: JsonReader): Module.XinHuNanHaoRecommend {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var `data`: XinHuNanHaoRecommendData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> `data` = dataAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace before construction, so the object is only built once the
        // whole JSON object has been read.
        reader.endObject()
        return Module.XinHuNanHaoRecommend(id, title, data)
    }

    /**
     * Rejects a null value with a NullPointerException; nullable use needs nullSafe() on this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, recommend: Module.XinHuNanHaoRecommend?) {
        if (recommend == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, recommend.id)
        writer.name("title")
        stringAdapter.toJson(writer, recommend.title)
        writer.name("data")
        dataAdapter.toJson(writer, recommend.data)
        writer.endObject()
    }
}
