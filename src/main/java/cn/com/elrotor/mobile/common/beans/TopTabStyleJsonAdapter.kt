/*
 * Converts TopTabStyle to and from a JSON object with Moshi. fromJson reads keys in any order into
 * locals, matching each name through jsonOptions, and builds the style once the object closes.
 * toJson writes all five keys back in a fixed order. The string and string-list delegate adapters
 * are taken from the Moshi instance once, at construction, and both directions reuse them.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class TopTabStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopTabStyle>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must follow this order. Reordering one without the other puts values into the wrong
     * fields.
     */
    private val jsonOptions: JsonReader.Options =
        JsonReader.Options.of(
            "background",
            "background_color",
            "text_color",
            "text_selected_color",
            "indicator",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "background",
        )
    /**
     * Built from a parameterized List<String> type, so the indicator array is read element by
     * element as strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "indicator",
        )

    /**
     * Keys missing from the input leave their fields null, and a key seen twice keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): TopTabStyle {
        var background: String? = null
        var background_color: String? = null
        var text_color: String? = null
        var text_selected_color: String? = null
        var indicator: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                0 -> background = stringAdapter.fromJson(reader)
                1 -> background_color = stringAdapter.fromJson(reader)
                2 -> text_color = stringAdapter.fromJson(reader)
                3 -> text_selected_color = stringAdapter.fromJson(reader)
                4 -> indicator = stringListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names (index -1) are skipped together with their whole value, nested
                    // objects included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TopTabStyle(
            background =
            background,
            background_color =
            background_color,
            text_color =
            text_color,
            text_selected_color =
            text_selected_color,
            indicator =
            indicator,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TopTabStyle?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        stringAdapter.toJson(writer, value.background)
        writer.name("background_color")
        stringAdapter.toJson(writer, value.background_color)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.text_color)
        writer.name("text_selected_color")
        stringAdapter.toJson(writer, value.text_selected_color)
        writer.name("indicator")
        stringListAdapter.toJson(writer, value.indicator)
        writer.endObject()
    }

    /**
     * The buffer capacity of 33 equals the length of the appended text.
     */
    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(TopTabStyle)") }
}
