/*
 * Converts an AppConfigBean to and from a JSON object with the keys data, message, statecode and
 * time. data goes through Moshi's AppConfigData adapter, and the scalars go through String and
 * boxed Int adapters. fromJson collects each known key into a local, skips unknown ones, and only
 * then builds the bean, filling in defaults for missing numbers; toJson writes all four keys back
 * in the same order.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppConfigBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigBean>() {
    /**
     * The order of these keys sets the indexes that selectName returns, so the when branches 0 to
     * 3 must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "statecode", "time")
    private val dataAdapter: JsonAdapter<AppConfigData> = moshi.adapter(AppConfigData::class.java, emptySet(), "data")
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val statecodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statecode")

    override fun fromJson(reader: JsonReader): AppConfigBean {
        reader.beginObject()
        var data: AppConfigData? = null
        var message: String? = null
        var statecode: Int? = null
        var time: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                2 -> statecode = statecodeAdapter.fromJson(reader)
                // time shares the Int adapter, so it is read as an Int and widened to Long below;
                // an absent statecode or time becomes 0.
                3 -> time = statecodeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppConfigBean().also {
            it.data = data
            it.message = message
            it.statecode = statecode ?: 0
            it.time = time?.toLong() ?: 0L
        }
    }

    override fun toJson(writer: JsonWriter, value: AppConfigBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("statecode")
        statecodeAdapter.toJson(writer, value.statecode)
        writer.name("time")
        statecodeAdapter.toJson(writer, value.time.toInt())
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 is exactly the length of the appended text.
        return buildString(35) { append("GeneratedJsonAdapter(AppConfigBean)") }
    }
}
