/*
 * Converts ServiceList to and from JSON with Moshi. fromJson streams one object and sends each
 * key, by its index in options, to a field adapter. toJson writes the four keys back in a fixed
 * order. Unknown keys are skipped, and absent keys leave their field null.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ServiceListJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "message",
      "statecode",
      "time")

  private val dataAdapter: JsonAdapter<List<ServiceData>?> =
      moshi.adapter<List<ServiceData>?>(Types.newParameterizedType(List::class.java,
      ServiceData::class.java), emptySet(), "data")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  /**
   * Serves both statecode and time, because both have the nullable Int type.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "statecode")

  override fun fromJson(reader: JsonReader): ServiceList {
    // Each field starts null and stays null if its key never appears. The constructor has no
    // defaults and accepts null, so no presence mask is needed here.
    var data: List<ServiceData>? = null
    var message: String? = null
    var statecode: Int? = null
    var time: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 to 3, in listed order) or -1 for any
      // other key. Reordering options means renumbering these branches.
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> message = messageAdapter.fromJson(reader)
        2 -> statecode = integerAdapter.fromJson(reader)
        3 -> time = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next key, so hasNext and
          // selectName keep working.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServiceList(
        data = data,
        message = message,
        statecode = statecode,
        time = time
    )
  }

  override fun toJson(writer: JsonWriter, value: ServiceList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in one fixed order, whatever order the input used.
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("statecode")
    integerAdapter.toJson(writer, value.statecode)
    writer.name("time")
    integerAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of the fixed string.
   */
  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ServiceList)") }
}
