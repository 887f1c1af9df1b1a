/*
 * Converts XhnRmtLeader to and from JSON by streaming tokens through a Moshi reader or writer. The
 * three field adapters are fetched from Moshi once, at construction, and reused on every call;
 * several fields share the Int and String adapters. Reading matches each key against one fixed
 * options table and keeps each value in a local variable. The data class is built only after the
 * object closes. Writing emits all eight keys in the same order as that table.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class XhnRmtLeaderJsonAdapter(moshi: Moshi) : JsonAdapter<XhnRmtLeader>() {
    /**
     * These indexes must match the when branches in fromJson, so adding or reordering a key means
     * changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("related", "leader_id", "leader_name", "position", "picture_url", "show_resume", "show_news", "keywords")

    private val listOfXhnRmtNewsItemAdapter: JsonAdapter<List<XhnRmtNewsItem>?> = moshi.adapter<List<XhnRmtNewsItem>?>(
        Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), emptySet(), "related")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "leaderId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "leaderName")

    /**
     * A capacity of 34 is the exact length of the result: 21 for the prefix, 12 for the class name
     * and 1 for the bracket.
     */
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("XhnRmtLeader").append(')').toString()

    override fun fromJson(reader: JsonReader): XhnRmtLeader  {
        reader.beginObject()
        var related: List<XhnRmtNewsItem>? = null
        var leaderId: Int? = null
        var leaderName: String? = null
        var position: String? = null
        var pictureUrl: String? = null
        var showResume: Int? = null
        var showNews: Int? = null
        var keywords: String? = null
        // A key that never appears leaves its local at null, and a key seen twice keeps its last
        // value.
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a key not listed; for
            // example, leader_name yields 2.
            when (reader.selectName(options)) {
                0 -> related = listOfXhnRmtNewsItemAdapter.fromJson(reader)
                1 -> leaderId = nullableIntAdapter.fromJson(reader)
                2 -> leaderName = nullableStringAdapter.fromJson(reader)
                3 -> position = nullableStringAdapter.fromJson(reader)
                4 -> pictureUrl = nullableStringAdapter.fromJson(reader)
                5 -> showResume = nullableIntAdapter.fromJson(reader)
                6 -> showNews = nullableIntAdapter.fromJson(reader)
                7 -> keywords = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, or the next hasNext and selectName calls
                    // would start in the middle of it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return XhnRmtLeader(
            related = related,
            leaderId = leaderId,
            leaderName = leaderName,
            position = position,
            pictureUrl = pictureUrl,
            showResume = showResume,
            showNews = showNews,
            keywords = keywords
        )
    }

     override fun toJson(writer: JsonWriter, value_: XhnRmtLeader?) {
        // Only a null top-level value is rejected here; null fields inside it are passed on to the
        // nullable adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("related")
        listOfXhnRmtNewsItemAdapter.toJson(writer, value_.related)
        writer.name("leader_id")
        nullableIntAdapter.toJson(writer, value_.leaderId)
        writer.name("leader_name")
        nullableStringAdapter.toJson(writer, value_.leaderName)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value_.position)
        writer.name("picture_url")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("show_resume")
        nullableIntAdapter.toJson(writer, value_.showResume)
        writer.name("show_news")
        nullableIntAdapter.toJson(writer, value_.showNews)
        writer.name("keywords")
        nullableStringAdapter.toJson(writer, value_.keywords)
        writer.endObject()
    }
}
