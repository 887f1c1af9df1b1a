/*
 * Converts Data to and from a JSON object with keys data, total and totalpages, passing the list
 * to a Moshi List<DataX> adapter and both counts to one boxed Int adapter. fromJson fills local
 * slots as keys arrive in any order, then builds Data, so missing keys stay null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  /**
   * Position in this list is the index selectName returns, so it must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "totalpages")

  private val listAdapter: JsonAdapter<List<DataX>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DataX::class.java), emptySet(), "data")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

  override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Data)") }

  override fun fromJson(reader: JsonReader): Data {
    var data: List<DataX>? = null
    var total: Int? = null
    var totalpages: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, e.g. two total entries keep the second.
      when (reader.selectName(options)) {
        0 -> data = listAdapter.fromJson(reader)
        1 -> total = intAdapter.fromJson(reader)
        2 -> totalpages = intAdapter.fromJson(reader)
        else -> {
          // Unknown name: drop it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Data(
        data = data,
        total = total,
        totalpages = totalpages
    )
  }

  override fun toJson(writer: JsonWriter, value: Data?) {
    // Only a non-null Data can be written; callers holding nullable values need nullSafe() on this
    // adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value.data)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("totalpages")
    intAdapter.toJson(writer, value.totalpages)
    writer.endObject()
  }
}
