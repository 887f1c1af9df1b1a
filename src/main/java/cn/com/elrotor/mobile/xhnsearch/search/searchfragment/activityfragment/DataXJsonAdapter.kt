/*
 * Converts DataX to and from a JSON object for Moshi. Reading matches keys against a fixed option
 * list and keeps each value in a nullable local. It builds DataX only after the object closes.
 * Writing emits all seven keys in one fixed order. Both directions share two delegate adapters
 * taken from the Moshi instance at construction, one for strings and one for primitive ints.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataX>() {

    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * end_time and 6 for url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("end_time", "id", "name", "pic",
        "start_time", "state", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "endTime")

    /**
     * One adapter serves both int fields, id and state.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DataX {
        reader.beginObject()
        var getEndTime: String? = null
        var getId: Int? = null
        var getName: String? = null
        var getPic: String? = null
        var getStartTime: String? = null
        var getState: Int? = null
        var getUrl: String? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, while an absent key fails only
                    // after the loop.
                    getEndTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                }
                1 -> {
                    getId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    getName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    getPic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic", "pic", reader)
                }
                4 -> {
                    getStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                }
                5 -> {
                    getState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                }
                6 -> {
                    getUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null, so construction throws and names both
        // the property and the JSON key. For example, a payload without url fails on the last
        // argument.
        return DataX(
            getEndTime ?: throw Util.missingProperty("endTime", "end_time", reader),
            getId ?: throw Util.missingProperty("id", "id", reader),
            getName ?: throw Util.missingProperty("name", "name", reader),
            getPic ?: throw Util.missingProperty("pic", "pic", reader),
            getStartTime ?: throw Util.missingProperty("startTime", "start_time", reader),
            getState ?: throw Util.missingProperty("state", "state", reader),
            getUrl ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DataX?) {
        if (value == null) {
            // This adapter writes only non-null values; a nullable DataX needs the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the options order, whatever order the input had.
        writer.name("end_time")
        this.stringAdapter.toJson(writer, value.endTime)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("pic")
        this.stringAdapter.toJson(writer, value.pic)
        writer.name("start_time")
        this.stringAdapter.toJson(writer, value.startTime)
        writer.name("state")
        this.intAdapter.toJson(writer, value.state)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(DataX)") }
}
