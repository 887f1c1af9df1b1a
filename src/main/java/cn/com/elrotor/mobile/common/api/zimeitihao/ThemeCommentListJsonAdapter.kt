/*
 * Converts ThemeCommentList to and from a JSON object with five keys: four integer paging fields
 * that share one Int adapter, and a list of CommentListData handled by the list adapter Moshi
 * supplies. fromJson fills locals from whichever keys appear, skips the rest, and calls the
 * constructor with all five. toJson writes the five keys in the same order as options.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThemeCommentListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThemeCommentList>() {

    /**
     * Positions 0 to 4 here are the branch numbers in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_page",
        "data",
        "last_page",
        "per_page",
        "total",
    )

    /**
     * javaObjectType asks for a boxed Integer so a JSON null can be read; this one adapter is
     * reused for current_page, last_page, per_page and total.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "currentPage",
    )

    private val nullableList_CommentListDataAdapter: JsonAdapter<List<CommentListData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CommentListData::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): ThemeCommentList {
        reader.beginObject()
        var currentPage: Int? = null
        var data: List<CommentListData>? = null
        var lastPage: Int? = null
        var perPage: Int? = null
        var total: Int? = null

        // For example, {"current_page":2,"total":null,"extra":1} gives currentPage 2 and total
        // null, skips "extra", and leaves the other three fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> currentPage = nullableIntAdapter.fromJson(reader)
                1 -> data = nullableList_CommentListDataAdapter.fromJson(reader)
                2 -> lastPage = nullableIntAdapter.fromJson(reader)
                3 -> perPage = nullableIntAdapter.fromJson(reader)
                4 -> total = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ThemeCommentList(
            currentPage = currentPage,
            data = data,
            lastPage = lastPage,
            perPage = perPage,
            total = total,
        )
    }

    /**
     * A null input throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ThemeCommentList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("current_page")
        nullableIntAdapter.toJson(writer, value.currentPage)
        writer.name("data")
        nullableList_CommentListDataAdapter.toJson(writer, value.data)
        writer.name("last_page")
        nullableIntAdapter.toJson(writer, value.lastPage)
        writer.name("per_page")
        nullableIntAdapter.toJson(writer, value.perPage)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ThemeCommentList").append(')')
    }
}
