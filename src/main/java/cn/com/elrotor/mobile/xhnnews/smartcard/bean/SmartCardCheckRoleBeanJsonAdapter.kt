/*
 * Moshi adapter for SmartCardCheckRoleBean. fromJson reads up to six keys. Only data goes to the
 * constructor, and the other five are assigned as properties once the object exists. mask0 decides
 * which constructor builds the object, and mask1 records which nullable string keys were present.
 * toJson writes the fields back through the same shared adapters and some helper writers.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import cn.com.elrotor.loginutil.bean.JsonValueWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.IntFieldWriter
import java.io.IOException
import java.lang.reflect.Constructor

class SmartCardCheckRoleBeanJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardCheckRoleBean>() {
    /**
     * Index order must match the when branches in fromJson: 0 data, 1 error_id, 2 message, 3
     * statecode, 4 request_time, 5 state_code. statecode and state_code fill different properties.
     */
    val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")

    val dataAdapter: JsonAdapter<SmartCardCheckRoleData?> =
        moshi.adapter(SmartCardCheckRoleData::class.java, emptySet<Annotation>(), "data")

    /**
     * Shared by error_id, statecode and state_code.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "errorID")

    /**
     * Shared by message and request_time.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "message")

    /**
     * Filled on first need of the defaults constructor and reused after that. If two threads race,
     * the worst case is a second reflective lookup.
     */
    @Volatile
    var constructorRef: Constructor<SmartCardCheckRoleBean>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SmartCardCheckRoleBean {
        var data: SmartCardCheckRoleData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null

        reader.beginObject()
        // mask0 starts with every bit set, and clearing bit 0 marks data as present. mask1 starts
        // empty: bit 0b1 marks message as seen and bit 0b10 marks request_time as seen.
        var mask0 = -1
        var mask1 = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0b1.inv()
                }
                // A JSON null for any of the three int keys throws rather than keeping the
                // default.
                1 -> errorID = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message =  stringAdapter.fromJson(reader)
                    // The bit is set even when the value is JSON null, so an explicit null still
                    // overwrites the message later.
                    mask1 = mask1 or 0b1
                }
                3 -> oldStateCode = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    mask1 = mask1 or 0b10
                }
                5 -> stateCode = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("stateCode", "state_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If data was present, mask0 is -2 (~0b1) and the primary constructor is called directly.
        // If data was absent, mask0 stays -1, and the synthetic constructor gets that mask so data
        // takes its default null.
        val result = if (mask0 == 0b1.inv()) {
            SmartCardCheckRoleBean(data)
        } else {
            // Reflective lookup of the synthetic (data, int mask, marker) constructor that Kotlin
            // generates for default arguments.
            val localConstructor: Constructor<SmartCardCheckRoleBean> = constructorRef ?:
            SmartCardCheckRoleBean::class.java.getDeclaredConstructor(SmartCardCheckRoleData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(data, mask0, null)
        }
        // An int key missing from the JSON leaves the value the constructed object already holds.
        result.errorID = errorID ?: result.errorID
        // Assigned only when the key appeared, so a missing key keeps the default and an explicit
        // null sets null.
        if ((mask1 and 0b1) != 0) result.message = message
        result.oldStateCode = oldStateCode ?: result.oldStateCode
        if ((mask1 and 0b10) != 0) result.requestTime = requestTime
        result.stateCode = stateCode ?: result.stateCode
        return result
    }

    /**
     * Passing a null value throws.
     */
    override fun toJson(writer: JsonWriter, value_: SmartCardCheckRoleBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("error_id")
        // Each IntFieldWriter call is given the name of the key that follows, and the matching
        // string value is written directly after it, so these pairs must stay in this order.
        IntFieldWriter.write(value_.errorID, intAdapter, writer, "message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("statecode")
        IntFieldWriter.write(value_.oldStateCode, intAdapter, writer, "request_time")
        stringAdapter.toJson(writer, value_.requestTime)
        writer.name("state_code")
        JsonValueWriter.write(value_.stateCode, intAdapter, writer)
    }

    /**
     * Fixed label used only for debugging output.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(SmartCardCheckRoleBean)") }
}
