/*
 * Reads and writes FirstData as a JSON object with the keys news and leader, handing each value to
 * an adapter fetched once from Moshi at construction. fromJson starts both fields as null, so a
 * missing key leaves its field null, and unknown keys are skipped. No presence mask is needed
 * because FirstData declares no defaults. toJson always writes both keys in that order.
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
class FirstDataJsonAdapter(moshi: Moshi) : JsonAdapter<FirstData>() {

    private val options = JsonReader.Options.of("news", "leader")

    private val nullableNewsDataAdapter: JsonAdapter<NewsData?> =
        moshi.adapter(NewsData::class.java, emptySet(), "news")

    /**
     * Builds the List<XhnRmtNewsItem> type, so each list element is decoded by whatever adapter
     * Moshi holds for XhnRmtNewsItem.
     */
    private val nullableListOfXhnRmtNewsItemAdapter:
            JsonAdapter<List<XhnRmtNewsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
        emptySet(), "leader")

    override fun fromJson(reader: JsonReader): FirstData {
        var news: NewsData? = null
        var leader: List<XhnRmtNewsItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> news = nullableNewsDataAdapter.fromJson(reader)
                1 -> leader = nullableListOfXhnRmtNewsItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FirstData(
            news = news,
            leader = leader
        )
    }

    override fun toJson(writer: JsonWriter, value: FirstData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("news")
        nullableNewsDataAdapter.toJson(writer, value.news)
        writer.name("leader")
        nullableListOfXhnRmtNewsItemAdapter.toJson(writer, value.leader)
        writer.endObject()
    }

    override fun toString(): String = buildString(31){
        append("GeneratedJsonAdapter(")
        append("FirstData")
        append(')')
    }
}
