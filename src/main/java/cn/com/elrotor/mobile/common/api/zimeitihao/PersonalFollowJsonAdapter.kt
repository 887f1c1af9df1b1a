/*
 * Converts one page of the follow list between JSON and PersonalFollow: "total" and "totalpages"
 * as strings and "data" as a list. Each element of the list goes through the adapter Moshi returns
 * for PersonalFollowData. Reading is one pass in which unknown keys are skipped; writing emits the
 * three keys in order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PersonalFollowJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalFollow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "totalpages", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "total")

  /**
   * Types.newParameterizedType builds List<PersonalFollowData> at runtime, because
   * List::class.java alone carries no element type for Moshi to look up.
   */
  private val listAdapter: JsonAdapter<List<PersonalFollowData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PersonalFollowData::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): PersonalFollow {
    var total: String? = null
    var totalPages: String? = null
    var data: List<PersonalFollowData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = stringAdapter.fromJson(reader)
        1 -> totalPages = stringAdapter.fromJson(reader)
        // An absent "data" key leaves data null, which differs from an empty array that gives an
        // empty list.
        2 -> data = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersonalFollow(
        total = total,
        totalpages = totalPages,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalFollow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The list is written through the same list adapter, so each element comes out in the
    // PersonalFollowData key order.
    writer.beginObject()
    writer.name("total")
    stringAdapter.toJson(writer, value_.total)
    writer.name("totalpages")
    stringAdapter.toJson(writer, value_.totalpages)
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PersonalFollow").append(')')
    }
}
