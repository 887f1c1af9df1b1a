/*
 * Reads and writes XhnHaoSearchResultBean as a four-key JSON object through Moshi's streaming API.
 * Delegate adapters for Data, String and Int are fetched from Moshi once, at construction.
 * fromJson routes each matched key to a delegate by its index in options and builds the bean after
 * endObject. toJson writes the keys back in the same order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class XhnHaoSearchResultBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<XhnHaoSearchResultBean>() {
  /**
   * Positions 0 to 3 are the branch numbers in fromJson and must stay aligned with them.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("data", "message", "statecode", "time")

  private val dataAdapter: JsonAdapter<Data?> =
    moshi.adapter(Data::class.java, emptySet(), "data")
  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "message")
  /**
   * This boxed Integer adapter is shared by statecode and time, so a JSON null maps to null.
   */
  private val integerAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "statecode")

  /**
   * Missing keys leave their field null and unknown keys are skipped. For example,
   * {"statecode":0,"foo":[1]} gives statecode 0 and leaves the other three fields null.
   */
  override fun fromJson(reader: JsonReader): XhnHaoSearchResultBean {
    reader.beginObject()
    var data: Data? = null
    var message: String? = null
    var statecode: Int? = null
    var time: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        2 -> statecode = integerAdapter.fromJson(reader)
        3 -> time = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skip calls are needed because selectName does not consume a name it cannot match.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return XhnHaoSearchResultBean(
      data = data,
      message = message,
      statecode = statecode,
      time = time
    )
  }

  /**
   * A null bean throws here instead of writing JSON null. Callers that need nullable output wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: XhnHaoSearchResultBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.`data`)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("statecode")
    integerAdapter.toJson(writer, value.statecode)
    writer.name("time")
    integerAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String =
    "GeneratedJsonAdapter(${"XhnHaoSearchResultBean"})"
}
