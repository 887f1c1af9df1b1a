/*
 * Converts one JSON account object to DataX and back, mapping the snake_case keys account_id,
 * account_name, avatar, desc and is_focus onto the fields. One boxed Int adapter serves both
 * accountId and isFocus, and one String adapter serves the three text fields. Absent keys leave
 * their fields null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataXJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DataX>() {
  /**
   * Position here is the index fromJson's when matches on, e.g. is_focus returns 4, so reordering
   * must move the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "account_name",
      "avatar", "desc", "is_focus")

  private val accountIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accountName")

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(DataX)") }

  override fun fromJson(reader: JsonReader): DataX {
    var accountId: Int? = null
    var accountName: String? = null
    var avatar: String? = null
    var desc: String? = null
    var isFocus: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps its last value, e.g. two desc entries leave the second.
      when (reader.selectName(options)) {
        0 -> accountId = accountIdAdapter.fromJson(reader)
        1 -> accountName = stringAdapter.fromJson(reader)
        2 -> avatar = stringAdapter.fromJson(reader)
        3 -> desc = stringAdapter.fromJson(reader)
        4 -> isFocus = accountIdAdapter.fromJson(reader)
        else -> {
          // Unknown name: drop it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DataX(
        accountId = accountId,
        accountName = accountName,
        avatar = avatar,
        desc = desc,
        isFocus = isFocus
    )
  }

  override fun toJson(writer: JsonWriter, value: DataX?) {
    // Only a non-null DataX can be written; a null needs this adapter's nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written in fixed order even for null fields; whether a null pair stays in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("account_id")
    accountIdAdapter.toJson(writer, value.accountId)
    writer.name("account_name")
    stringAdapter.toJson(writer, value.accountName)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("is_focus")
    accountIdAdapter.toJson(writer, value.isFocus)
    writer.endObject()
  }
}
