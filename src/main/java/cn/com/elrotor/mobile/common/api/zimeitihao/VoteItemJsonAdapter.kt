/*
 * Maps VoteItem to and from JSON objects whose keys mix snake_case, as in vote_id, with camelCase,
 * as in rateFloat. fromJson reads each recognised key through a shared string, int or float
 * adapter into a local, skips unknown keys, and builds VoteItem after the closing brace. toJson
 * writes all six keys back in a fixed order. rate stays a string and rateFloat a float, each read
 * on its own, so nothing checks that they agree.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VoteItemJsonAdapter(moshi: Moshi) : JsonAdapter<VoteItem>() {
    /**
     * This order fixes the numbers in the when below; matching is exact, so a key spelled
     * rate_float would be skipped as unknown.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "vote_id", "title", "votes", "rate", "rateFloat")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * votes must be a whole JSON number: 12.0 reads as 12, while 12.5 fails the read.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "votes")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "rateFloat")

    override fun fromJson(reader: JsonReader): VoteItem {
        var id: String? = null
        var voteId: String? = null
        var title: String? = null
        var votes: Int? = null
        var rate: String? = null
        var rateFloat: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> id = stringAdapter.fromJson(reader)
            1 -> voteId = stringAdapter.fromJson(reader)
            2 -> title = stringAdapter.fromJson(reader)
            3 -> votes = intAdapter.fromJson(reader)
            4 -> rate = stringAdapter.fromJson(reader)
            5 -> rateFloat = floatAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // The local voteId feeds the vote_id property, which keeps the JSON key's underscore
        // spelling.
        return VoteItem(
            id = id,
            vote_id = voteId,
            title = title,
            votes = votes,
            rate = rate,
            rateFloat = rateFloat
        )
    }

    override fun toJson(writer: JsonWriter, value: VoteItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("vote_id")
        stringAdapter.toJson(writer, value.vote_id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("votes")
        intAdapter.toJson(writer, value.votes)
        writer.name("rate")
        stringAdapter.toJson(writer, value.rate)
        writer.name("rateFloat")
        floatAdapter.toJson(writer, value.rateFloat)
        writer.endObject()
    }

    /**
     * 30 matches the text length: 20 plus 10 for (VoteItem).
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(VoteItem)") }
}
