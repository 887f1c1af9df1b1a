/*
 * Converts XinHuNanHaoFocusListBeanData to and from a JSON object with a single data key holding a
 * list of XinHuNanHaoRecommendItem. Reading keeps only that key and skips every other name along
 * with its value. Writing always emits the data key.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
internal class XinHuNanHaoFocusListBeanDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<XinHuNanHaoFocusListBeanData>() {
    private val options =
        JsonReader.Options.of(
            "data",
        )

    /**
     * Each element of the list is handed to whatever adapter Moshi holds for
     * XinHuNanHaoRecommendItem.
     */
    private val listOfXinHuNanHaoRecommendItemAdapter =
        moshi.adapter<List<XinHuNanHaoRecommendItem>?>(
            Types.newParameterizedType(List::class.java, XinHuNanHaoRecommendItem::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): XinHuNanHaoFocusListBeanData {
        var data: List<XinHuNanHaoRecommendItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated data key overwrites the earlier list, so the last one wins.
                0 -> data = listOfXinHuNanHaoRecommendItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data key leaves data null, since the property has no default to fall back on.
        return XinHuNanHaoFocusListBeanData(
            data = data,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data: XinHuNanHaoFocusListBeanData?,
    ) {
        // Non-null input is required; callers that may pass null need the nullSafe wrapper.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfXinHuNanHaoRecommendItemAdapter.toJson(writer, data.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("XinHuNanHaoFocusListBeanData")
            append(')')
        }
}
