/*
 * Converts AudioChannelDataBean to and from a JSON object with six keys. fromJson matches each key
 * against options by index and stores the value in a local. It then builds the bean with its
 * no-argument constructor and overwrites only the properties the JSON supplied, so absent keys
 * keep the bean's defaults. toJson writes all six keys in a fixed order. The nested-object, Int
 * and String adapters are fetched once from the Moshi instance when the adapter is built, then
 * reused.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated code, do not touch
 */
@StabilityInferred(parameters = 0)
public class AudioChannelDataBeanJsonAdapter(moshi: Moshi) :
        JsonAdapter<AudioChannelDataBean>() {

    /**
     * selectName returns the position in this list, so the numbered when branches in fromJson must
     * keep this order. Both statecode and state_code are recognized and go to different
     * properties.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")

    private val dataAdapter: JsonAdapter<AudioChannelDataBean.AudioChannelData> =
            moshi.adapter(AudioChannelDataBean.AudioChannelData::class.java, emptySet(), "data")

    /**
     * One Int adapter serves all three integer keys: error_id, statecode and state_code.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): AudioChannelDataBean {
        var channelData_: AudioChannelDataBean.AudioChannelData? = null
        var requestTimeString: String? = null
        var oldStateCode_: Int? = null
        var stateCode_: Int? = null
        var errorID_: Int? = null
        var message_: String? = null
        // These flags record whether a nullable key appeared at all, which separates an explicit
        // null from an absent key: {"message": null} sets message to null, while a missing message
        // leaves the default.
        var delidata = false
        var delmessage = false
        var delirequest_time = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channelData_ = dataAdapter.fromJson(reader)
                    delidata = true
                }
                // A JSON null on an integer key throws unexpectedNull naming both the property and
                // the key; an absent key just leaves the local null.
                1 -> errorID_ = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message_ = stringAdapter.fromJson(reader)
                    delmessage = true
                }
                3 -> oldStateCode_ = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTimeString = stringAdapter.fromJson(reader)
                    delirequest_time = true
                }
                5 -> stateCode_ = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                -1 -> {
                    // An unknown key is discarded by skipping both its name and its value, so the
                    // loop moves on to the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudioChannelDataBean().apply {
            if (delidata) this.data = channelData_
            // For Int properties, a null local means the key was absent, so the value set by the
            // constructor is kept.
            this.errorID = errorID_ ?: this.errorID
            if (delmessage) this.message = message_
            this.oldStateCode = oldStateCode_ ?: this.oldStateCode
            if (delirequest_time) this.requestTime = requestTimeString
            this.stateCode = stateCode_ ?: this.stateCode
        }
    }

    override fun toJson(writer: JsonWriter, value: AudioChannelDataBean?) {
        // Null input is rejected here; callers that need nullable values must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("statecode")
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }

    /**
     * The initial capacity of 42 only sizes the builder; the result names the bean type.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("AudioChannelDataBean")
        append(')')
    }
}
