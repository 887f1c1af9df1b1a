/*
 * Reads and writes ThemeComment as a JSON object with one key, "list", and passes that value to
 * the adapter Moshi supplies for ThemeCommentList.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemeCommentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThemeComment>() {

    /**
     * Index 0 of these options is the only branch in fromJson that stores a value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val themeCommentListAdapter: JsonAdapter<ThemeCommentList?> =
        moshi.adapter(ThemeCommentList::class.java, emptySet(), "list")

    /**
     * An absent "list" key leaves list null, and any other key is skipped; the constructor is
     * called directly because its one parameter is always passed.
     */
    override fun fromJson(reader: JsonReader): ThemeComment {
        reader.beginObject()
        var list: ThemeCommentList? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> list = themeCommentListAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ThemeComment(
            list = list,
        )
    }

    /**
     * Calls name("list") whatever list holds, while a null ThemeComment throws instead.
     */
    override fun toJson(writer: JsonWriter, value: ThemeComment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        themeCommentListAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ThemeComment").append(')')
    }
}
