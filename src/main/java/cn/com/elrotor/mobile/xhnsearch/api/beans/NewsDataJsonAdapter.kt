/*
 * Reads and writes NewsData as a JSON object with five keys, mapping list_version to listVersion
 * and keeping the other names as they are. Each value goes through one of three adapters built
 * once from Moshi: a list adapter for the items, a Long adapter, and one Int adapter shared by the
 * three integer fields. fromJson leaves any absent key as null and skips unknown ones. toJson
 * writes all five keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class NewsDataJsonAdapter(moshi: Moshi) : JsonAdapter<NewsData>() {

    /**
     * The index in this list is the branch number in fromJson, so reordering the keys means
     * renumbering those branches.
     */
    private val options =
        JsonReader.Options.of("data", "list_version", "rtime", "total", "totalpages")

    private val nullableListOfXhnRmtNewsItemAdapter:
            JsonAdapter<List<XhnRmtNewsItem>?> = moshi.adapter(
                Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
        emptySet(), "data")

    /**
     * list_version is read as a Long, so values beyond the Int range still decode.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "listVersion")

    /**
     * Reused for rtime, total and totalpages; the name argument only labels the lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "rtime")

    override fun fromJson(reader: JsonReader): NewsData {
        var data: List<XhnRmtNewsItem>? = null
        var listVersion: Long? = null
        var rtime: Int? = null
        var total: Int? = null
        // The local is named totalPages, while the property and the JSON key matched at index 4
        // are totalpages.
        var totalPages: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableListOfXhnRmtNewsItemAdapter.fromJson(reader)
                1 -> listVersion = nullableLongAdapter.fromJson(reader)
                2 -> rtime = nullableIntAdapter.fromJson(reader)
                3 -> total = nullableIntAdapter.fromJson(reader)
                4 -> totalPages = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // By this point a repeated key has already been resolved to its last value, and any key
        // never seen is still null.
        return NewsData(
            data = data,
            listVersion = listVersion,
            rtime = rtime,
            total = total,
            totalpages = totalPages
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfXhnRmtNewsItemAdapter.toJson(writer, value.data)
        writer.name("list_version")
        nullableLongAdapter.toJson(writer, value.listVersion)
        writer.name("rtime")
        nullableIntAdapter.toJson(writer, value.rtime)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("totalpages")
        nullableIntAdapter.toJson(writer, value.totalpages)
        writer.endObject()
    }

    override fun toString(): String = buildString(30){
        append("GeneratedJsonAdapter(")
        append("NewsData")
        append(')')
    }
}
