/*
 * Reads and writes DetailTextBeanForXhnRmt JSON with Moshi, mapping six keys onto the payload and
 * the inherited response fields. fromJson walks the object once and matches each name against a
 * fixed option table. It skips unknown keys, builds the bean from data alone, and then copies the
 * remaining fields onto it. toJson writes all six keys in the same order whatever their values.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 此类直接复制Moshi生成 JsonAdapter 代码
 */
class DetailTextBeanForXhnRmtJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DetailTextBeanForXhnRmt>() {

  /**
   * The position of each string is the index that the when in fromJson branches on, so 0 is "data"
   * and 5 is "state_code"; reordering these strings means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "error_id", "message", "statecode", "request_time", "state_code")

  private val nullableDetailTextDataAdapter: JsonAdapter<DetailTextData?> =
      moshi.adapter(DetailTextData::class.java, emptySet(), "data")

  /**
   * One adapter serves all three integer keys: error_id, statecode and state_code.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "errorID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): DetailTextBeanForXhnRmt {
    var data: DetailTextData? = null
    // The integer locals stay null when their key is absent, so the bean keeps its own defaults
    // for them.
    var errorID: Int? = null
    var message: String? = null
    // These flags tell an absent key apart from an explicit JSON null, which the nullable locals
    // alone can't do.
    var messageSet = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var requestTimeSet = false
    var stateCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableDetailTextDataAdapter.fromJson(reader)
        // A null result for an integer key is rejected with a JsonDataException naming both the
        // property and the JSON key.
        1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
            "error_id", reader)
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
            "statecode", reader)
        4 -> {
          requestTime = nullableStringAdapter.fromJson(reader)
          requestTimeSet = true
        }
        5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
            "state_code", reader)
        -1 -> {
          // Index -1 means the name matched no option, so both the name and its value must be
          // consumed to keep the reader aligned for the next hasNext.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor takes only data; the inherited fields are assigned afterwards and fall back
    // to what the base class set. For example, JSON without error_id leaves errorID null here, so
    // this.errorID keeps its default.
    return DetailTextBeanForXhnRmt(
        data = data
    ).apply {
      this.errorID = errorID ?: this.errorID
      // Fields present in the JSON are taken as-is, even when null
      this.message = if (messageSet) message else this.message
      this.oldStateCode = oldStateCode ?: this.oldStateCode
      this.requestTime = if (requestTimeSet) requestTime else this.requestTime
      this.stateCode = stateCode ?: this.stateCode
    }
  }

  override fun toJson(writer: JsonWriter, value: DetailTextBeanForXhnRmt?) {
    if (value == null) {
      // A null top-level value is refused, so this adapter never writes a JSON null for the whole
      // object.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDetailTextDataAdapter.toJson(writer, value.data)
    writer.name("error_id")
    intAdapter.toJson(writer, value.errorID)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("statecode")
    intAdapter.toJson(writer, value.oldStateCode)
    writer.name("request_time")
    nullableStringAdapter.toJson(writer, value.requestTime)
    writer.name("state_code")
    intAdapter.toJson(writer, value.stateCode)
    writer.endObject()
  }

  /**
   * The capacity is 21 characters for the prefix, 23 for the class name and 1 for the closing
   * parenthesis, which is 45.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("DetailTextBeanForXhnRmt").append(')')
  }
}
