/*
 * Converts between a JSON object and SmartCardDialogBean for Moshi, matching six keys. The data
 * key feeds the only constructor parameter; the other five feed response fields that
 * SmartCardDialogBean inherits from VocBaseResponse. fromJson collects the values, uses a bit mask
 * to choose between the plain constructor and the cached synthetic one that supplies data's
 * default, and in both branches then assigns the inherited fields. toJson writes all six keys in a
 * fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
class SmartCardDialogBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmartCardDialogBean>() {
    /**
     * Each key's index here is its branch number in fromJson, so the list and the branches must be
     * changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", 
        "error_id", 
        "message", 
        "statecode", 
        "request_time", 
        "state_code"
    )

    /**
     * Typed as nullable because the data property may hold null.
     */
    private val nullableSmartCardDialogDataAdapter:
            JsonAdapter<SmartCardDialogData?> =
        moshi.adapter(SmartCardDialogData::class.java, emptySet(),
            "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<SmartCardDialogBean>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SmartCardDialogBean {
        var data: SmartCardDialogData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // Starts with all bits set; clearing bit 0 records that data was read, whether its value
        // was an object or null.
        var mask0 = -1
        var message_set = false
        var requestTime_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    data = this.nullableSmartCardDialogDataAdapter.fromJson(reader)
                    // 0xfffffffe is the same value as 0x01.inv(), clearing only bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> errorID = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = this.stringAdapter.fromJson(reader)
                    message_set = true
                }
                // statecode fills oldStateCode and state_code fills stateCode; each is read
                // independently when present.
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
        // Example: {"data":null,"error_id":3} clears bit 0, so this branch builds the bean with
        // data null, then sets errorID to 3 and keeps the other defaults.
        if (mask0 == 0xfffffffe.toInt()) {
            // Every defaulted parameter was read, so call the constructor directly.
            return SmartCardDialogBean(
                data,
            ).apply {
                // The Int fields replace the defaults only when their key appeared, while message
                // and requestTime use their flags so that an explicit JSON null is kept.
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
        } else {
            // Let the synthetic constructor fill in the defaults of absent parameters.
            val localConstructor: Constructor<SmartCardDialogBean> = 
                this.constructorRef ?: SmartCardDialogBean::class.java.getDeclaredConstructor(
                    SmartCardDialogData::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
        // mask0 is -1 here, so the synthetic constructor uses data's default of null; the same
        // field assignments as in the other branch follow.
        return localConstructor.newInstance(
            data, 
            mask0,
            null
                ).apply {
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
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SmartCardDialogBean?) {
        // Null cannot be written directly; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        this.nullableSmartCardDialogDataAdapter.toJson(writer, value.data)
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
     * Capacity 41 is 21 for GeneratedJsonAdapter(, 19 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SmartCardDialogBean").append(')')
    }
}
