/*
 * Reads and writes WitnessChannelListBean with Moshi's streaming API. fromJson matches each key
 * against OPTIONS by index and collects values in locals. It then copies them onto a new bean, so
 * keys missing from the JSON leave the bean's own defaults in place. The three integer fields
 * reject an explicit null, while data, message and request_time accept one. toJson writes all six
 * keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans

import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessChannelListBean.ChannelListItem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WitnessChannelListBeanJsonAdapter(moshi: Moshi): JsonAdapter<WitnessChannelListBean>() {
    /**
     * The order of these names fixes the indexes that selectName returns and that the when
     * branches in fromJson match, so reordering here requires renumbering there.
     */
    private val OPTIONS: JsonReader.Options =JsonReader.Options.of(("data"), ("error_id"), ("message"), ("statecode"), ("request_time"), ("state_code"))
    private val listOfChannelListItemAdapter: JsonAdapter<List<ChannelListItem>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        ChannelListItem::class.java), emptySet(), ("data"))
    /**
     * One adapter serves all three integer fields, and the last argument only names the property
     * in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), ("errorID"))
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), ("message"))
    override fun fromJson(reader: JsonReader): WitnessChannelListBean {
        reader.beginObject()
        var data: List<ChannelListItem>? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // These flags record that a key was present even when its value was null, so an explicit
        // null overwrites the bean's default while an absent key leaves it alone.
        var dataSet = false
        var messageSet = false
        var requestTimeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                -1 -> {
                    // selectName returns -1 for a key not in OPTIONS, and both the name and the
                    // value are skipped so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = listOfChannelListItemAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    errorID = intAdapter.fromJson(reader)
                    // An explicit JSON null for error_id fails the whole parse instead of falling
                    // back to a default.
                    if (errorID == null) {
                        throw Util.unexpectedNull(("errorID"), ("error_id"), reader)
                    }
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader)
                    if (oldStateCode == null) {
                        throw Util.unexpectedNull(("oldStateCode"), ("statecode"), reader)
                    }
                }
                4 -> {
                    requestTime = nullableStringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader)
                    if (stateCode == null) {
                        throw Util.unexpectedNull(("stateCode"), ("state_code"), reader)
                    }
                }
            }
        }
        reader.endObject()
        val result = WitnessChannelListBean().apply {
            if (dataSet) {
                this.data = data
            }
            // Integers need no flag, because a present null has already thrown, so null here only
            // means the key was absent and the bean's current value is kept.
            this.errorID = errorID ?: this.errorID
            if (messageSet) {
                this.message = message
            }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if (requestTimeSet) {
                this.requestTime = requestTime
            }
            this.stateCode = stateCode ?: this.stateCode
        }
        return result

    }

    override fun toJson(writer: JsonWriter, value_: WitnessChannelListBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(("data"))
        listOfChannelListItemAdapter.toJson(writer, value_.data)
        writer.name(("error_id"))
        intAdapter.toJson(writer, value_.errorID)
        writer.name(("message"))
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name(("statecode"))
        intAdapter.toJson(writer, value_.oldStateCode)
        writer.name(("request_time"))
        nullableStringAdapter.toJson(writer, value_.requestTime)
        writer.name(("state_code"))
        intAdapter.toJson(writer, value_.stateCode)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(${"WitnessChannelListBean"})"

}
