/*
 * Reads and writes `BaseBeanData` JSON by hand with Moshi's streaming API. Both `leader` and
 * `news` are lists of `XhnRmtNewsItem` and share one list adapter. `fromJson` collects the two
 * keys into locals and builds the data class at the end of the object. `toJson` writes both keys
 * back in the same order.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BaseBeanDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaseBeanData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("leader", "news")

    /**
     * The list type is built with `Types.newParameterizedType` because a plain class token cannot
     * express `List<XhnRmtNewsItem>`.
     */
    private val nullableListOfXhnRmtNewsItemAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
            emptySet(), "leader")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BaseBeanData").append(')')
    }

    override fun fromJson(reader: JsonReader): BaseBeanData {
        var leaderValue: List<XhnRmtNewsItem>? = null
        var newsValue: List<XhnRmtNewsItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    leaderValue = nullableListOfXhnRmtNewsItemAdapter.fromJson(reader)
                }
                1 -> {
                    newsValue = nullableListOfXhnRmtNewsItemAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit JSON null both leave the list null, so callers must handle
        // null as well as empty lists.
        return BaseBeanData(
            leader = leaderValue,
            news = newsValue,
        )
    }

    /**
     * Null values are rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BaseBeanData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("leader")
        nullableListOfXhnRmtNewsItemAdapter.toJson(writer, value_.leader)
        writer.name("news")
        nullableListOfXhnRmtNewsItemAdapter.toJson(writer, value_.news)
        writer.endObject()
    }
}
