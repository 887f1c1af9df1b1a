/*
 * Converts between JSON objects and MoshiHuodong values for Moshi, handling eight known keys. The
 * constructor asks the supplied Moshi for one delegate adapter per value type, and both directions
 * pass every key's value through its delegate. fromJson reads keys in whatever order they arrive,
 * keeps each value in a local variable, and builds the object only after the closing brace. toJson
 * writes all eight keys back in one fixed order.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiHuodongJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiHuodong>() {
    /**
     * Each key's position in this table is the index selectName returns, so the order must match
     * the numbered branches in fromJson; moving a key without renumbering its branch would route
     * its value into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("big", "small", "full", "list",
        "big_list", "big_duration", "small_duration", "big_is_alert")

    private val bigAdapter: JsonAdapter<Big?> = moshi.adapter(Big::class.java, emptySet(), "big")

    private val smallAdapter: JsonAdapter<Small?> = moshi.adapter(Small::class.java, emptySet(),
        "small")

    private val fullAdapter: JsonAdapter<Full?> = moshi.adapter(Full::class.java, emptySet(), "full")

    private val listAdapter: JsonAdapter<List<Small?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Small::class.java), emptySet(), "list")

    private val bigListAdapter: JsonAdapter<List<Big?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Big::class.java), emptySet(), "big_list")

    /**
     * The boxed Integer class is used so that values can be null. One adapter serves all three
     * integer keys, even though its label names only big_duration.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "big_duration")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(MoshiHuodong)") } 

    override fun fromJson(reader: JsonReader): MoshiHuodong {
        reader.beginObject()
        var big: Big? = null
        var small: Small? = null
        var full: Full? = null
        var list: List<Small?>? = null
        var big_list: List<Big?>? = null
        var big_duration: Int? = null
        var small_duration: Int? = null
        var big_is_alert: Int? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in the table and leaves that key unconsumed, so
            // the branch must skip the name and then its value to keep the reader aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice overwrites the earlier value, so the last occurrence
                // wins.
                0 -> big = bigAdapter.fromJson(reader)
                1 -> small = smallAdapter.fromJson(reader)
                2 -> full = fullAdapter.fromJson(reader)
                3 -> list = listAdapter.fromJson(reader)
                4 -> big_list = bigListAdapter.fromJson(reader)
                5 -> big_duration = integerAdapter.fromJson(reader)
                6 -> small_duration = integerAdapter.fromJson(reader)
                7 -> big_is_alert = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any key that was absent keeps its initial null, so input such as {} yields an object
        // with all eight fields null.
        return MoshiHuodong(
            big = big,
            small = small,
            full = full,
            list = list,
            big_list = big_list,
            big_duration = big_duration,
            small_duration = small_duration,
            big_is_alert = big_is_alert
        )
    }

    override fun toJson(writer: JsonWriter, huodong: MoshiHuodong?) {
        // Null is rejected here; a caller that must write null wraps this adapter with nullSafe(),
        // as the message says.
        if (huodong == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null reaches the output is
        // left to the delegate adapter and the writer's settings.
        writer.beginObject()
        writer.name("big")
        bigAdapter.toJson(writer, huodong.big)
        writer.name("small")
        smallAdapter.toJson(writer, huodong.small)
        writer.name("full")
        fullAdapter.toJson(writer, huodong.full)
        writer.name("list")
        listAdapter.toJson(writer, huodong.list)
        writer.name("big_list")
        bigListAdapter.toJson(writer, huodong.big_list)
        writer.name("big_duration")
        integerAdapter.toJson(writer, huodong.big_duration)
        writer.name("small_duration")
        integerAdapter.toJson(writer, huodong.small_duration)
        writer.name("big_is_alert")
        integerAdapter.toJson(writer, huodong.big_is_alert)
        writer.endObject()
    }
}
