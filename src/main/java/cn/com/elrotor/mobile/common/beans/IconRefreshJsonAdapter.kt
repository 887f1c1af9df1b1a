/*
 * Converts IconRefresh to and from a two-key JSON object of nullable strings. fromJson reads each
 * known key through the single shared string adapter and skips every other name and value, while
 * toJson writes both keys in the same order as the options table.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IconRefreshJsonAdapter(moshi: Moshi) : JsonAdapter<IconRefresh>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon_refresh_indicator", "icon_tab_refresh")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconRefreshIndicator")

    /**
     * GeneratedJsonAdapter( is 21 characters, IconRefresh 11 and the closing parenthesis 1, so a
     * capacity of 33 fits the result exactly without regrowing.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("IconRefresh")
        append(')')
    }

    override fun fromJson(reader: JsonReader): IconRefresh {
        reader.beginObject()
        var iconRefreshIndicator: String? = null
        var iconTabRefresh: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> iconRefreshIndicator = stringAdapter.fromJson(reader)
                1 -> iconTabRefresh = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IconRefresh(
            iconRefreshIndicator = iconRefreshIndicator,
            iconTabRefresh = iconTabRefresh
        )
    }

    override fun toJson(writer: JsonWriter, value: IconRefresh?) {
        // A null IconRefresh is rejected here instead of becoming JSON null, so callers who need
        // that must use the nullSafe wrapper the message names.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("icon_refresh_indicator")
        stringAdapter.toJson(writer, value.iconRefreshIndicator)
        writer.name("icon_tab_refresh")
        stringAdapter.toJson(writer, value.iconTabRefresh)
        writer.endObject()
    }
}
