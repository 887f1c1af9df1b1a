/*
 * Reads and writes MediaAudioDataBean as a JSON object with six keys. fromJson matches each key by
 * its index in options, decodes it with one of three shared adapters and copies the results onto a
 * new bean; toJson writes all six keys back in that same order. The statecode and state_code keys
 * fill separate fields.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaAudioDataBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaAudioDataBean>() {

    /**
     * fromJson's when branches depend on this order: 0 data, 1 error_id, 2 message, 3 statecode, 4
     * request_time, 5 state_code; reordering silently remaps fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "data",
            "error_id",
            "message",
            "statecode",
            "request_time",
            "state_code"
    )

    val dataAdapter: JsonAdapter<MediaAudioDataBean.MediaAudioData?> =
            moshi.adapter<MediaAudioDataBean.MediaAudioData?>(MediaAudioDataBean.MediaAudioData::class.java, emptySet(), "data")

    /**
     * Shared by error_id, statecode and state_code; each read is null-checked and reported through
     * Util.unexpectedNull with both the property and JSON names.
     */
    val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "errorID")

    val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): MediaAudioDataBean {
        reader.beginObject()
        var localAudioData:MediaAudioDataBean.MediaAudioData? = null
        var localErrorID:Int? = null
        var localMessage:String? = null
        var localOldStateCode:Int? = null
        var localRequestTime:String? = null
        var localStateCode:Int? = null

        // These flags record that a key appeared even when its value was JSON null, so an explicit
        // null still overwrites the bean's default while an absent key leaves it untouched.
        var localAudioDataSet = false
        var localMessageSet = false
        var localRequestTimeSet = false

        while (reader.hasNext()){
            // selectName gives the key's index in options, or -1 for any other key.
            when(reader.selectName(options)){
                0 -> {
                    localAudioData = dataAdapter.fromJson(reader).also {
                        localAudioDataSet = true
                    }
                }
                1 -> {
                    localErrorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorID",
                        "error_id",
                        reader
                    )
                }
                2 -> {
                    localMessage = stringAdapter.fromJson(reader).also {
                        localMessageSet = true
                    }
                }
                3 -> {
                    localOldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "oldStateCode",
                        "statecode",
                        reader
                    )
                }
                4 -> {
                    localRequestTime = stringAdapter.fromJson(reader).also {
                        localRequestTimeSet = true
                    }
                }
                5 -> {
                    localStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "stateCode",
                        "state_code",
                        reader
                    )
                }
                -1 -> {
                    // After -1 the name is still pending, so both the name and its value must be
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Starts from a default-constructed bean, so keys missing from the JSON keep its defaults.
        return MediaAudioDataBean().also { itBean ->
            if (localAudioDataSet) {
                itBean.apply {
                    data = localAudioData
                }
            }
            itBean.apply {
                // Int nulls were rejected above, so null here means the key was absent; for
                // example, no error_id key leaves errorID at its default.
                errorID = localErrorID ?: errorID
            }

            if (localMessageSet){
                itBean.apply {
                    message = localMessage
                }
            }
            itBean.apply {
                oldStateCode = localOldStateCode ?: oldStateCode
            }
            if(localRequestTimeSet) {
                itBean.apply {
                    requestTime = localRequestTime
                }
            }
            itBean.apply {
                stateCode = localStateCode ?: stateCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, bean: MediaAudioDataBean?) {
        if(bean==null)throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, bean.data)
        writer.name("error_id")
        // The next key's name is written inside the let, which keeps names and values alternating:
        // the error_id value, then the message name.
        bean.errorID.let {
            intAdapter.toJson(writer, it)
            writer.name("message")
        }
        stringAdapter.toJson(writer, bean.message)

        writer.name("statecode")
        bean.oldStateCode.let {
            intAdapter.toJson(writer, it)
            writer.name("request_time")
        }

        stringAdapter.toJson(writer, bean.requestTime)

        writer.name("state_code")
        bean.stateCode.let {
            intAdapter.toJson(writer, it)
        }
        writer.endObject()
    }

    /**
     * Printable label for the adapter; 40 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(MediaAudioDataBean)")
    }
}
