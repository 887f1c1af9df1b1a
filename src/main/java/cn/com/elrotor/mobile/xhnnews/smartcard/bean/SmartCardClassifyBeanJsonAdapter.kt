/*
 * Converts between a JSON object and SmartCardClassifyBean for Moshi, matching six keys. fromJson
 * reads the keys in any order into locals and uses a bit mask to record whether data, the only
 * constructor parameter, was present. It then builds the instance either directly or through the
 * cached synthetic constructor that supplies defaults. The other five values are assigned to the
 * instance afterwards, so absent keys keep the instance's own defaults. toJson writes all six keys
 * from the instance's properties through the three nested adapters.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
class SmartCardClassifyBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmartCardClassifyBean>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * 0 to 5 in fromJson; statecode and state_code are separate keys feeding oldStateCode and
     * stateCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", 
        "error_id", 
        "message", 
        "statecode", 
        "request_time", 
        "state_code"
    )

    private val listOfSmartCardClassifyListDataAdapter:
            JsonAdapter<List<SmartCardClassifyListData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                SmartCardClassifyListData::class.java),
            emptySet(), "data")

    /**
     * One Int adapter serves error_id, statecode and state_code alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "message")

    /**
     * Cached after the first lookup; concurrent first calls may each look it up, and either stored
     * result is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<SmartCardClassifyBean>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SmartCardClassifyBean {
        var data: List<SmartCardClassifyListData>? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // All bits start set; bit 0 is cleared when data is read, and a bit left set tells the
        // synthetic constructor to use that parameter's default.
        var mask0 = -1
        // Unlike the null check used for the Int keys, these flags let an explicit JSON null
        // overwrite message or requestTime, while an absent key keeps the default.
        var message_set = false
        var requestTime_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    data = this.listOfSmartCardClassifyListDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                // A JSON null for an Int key fails with an error naming both the property and the
                // JSON key.
                1 -> errorID = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = this.stringAdapter.fromJson(reader)
                    message_set = true
                }
                3 -> oldStateCode = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTime = this.stringAdapter.fromJson(reader)
                    requestTime_set = true
                }
                5 -> stateCode = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val instance: SmartCardClassifyBean
        // Example: with data present the mask is -1 with bit 0 cleared, which is 0xfffffffe; with
        // data absent it stays -1 and the else branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // Every defaulted parameter was read, so call the constructor directly.
            instance = SmartCardClassifyBean(
                data,
            )
        } else {
            // Let the synthetic constructor fill in the defaults of absent parameters.
            val localConstructor: Constructor<SmartCardClassifyBean> =
                this.constructorRef ?: SmartCardClassifyBean::class.java.getDeclaredConstructor(
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // mask0 is -1 here, so data takes its default; the trailing null fills the marker
            // parameter of the synthetic constructor.
            instance = localConstructor.newInstance(
                data, 
                mask0,
                null
            )
        }
        // Using ?: keeps the constructed default when an Int key was absent.
        instance.apply {
            this.errorID = errorID ?: this.errorID
            if (message_set) {
                this.message = message
            }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if (requestTime_set) {
                this.requestTime = requestTime
            }
            this.stateCode = stateCode ?: this.stateCode
        }
        return instance
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SmartCardClassifyBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six keys are written in the order of options, whatever their values.
        writer.beginObject()
        writer.name("data")
        this.listOfSmartCardClassifyListDataAdapter.toJson(writer,
                value.data)
        writer.name("error_id")
        this.intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("statecode")
        this.intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        this.stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        this.intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 for GeneratedJsonAdapter(, 21 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SmartCardClassifyBean").append(')')
    }
}
