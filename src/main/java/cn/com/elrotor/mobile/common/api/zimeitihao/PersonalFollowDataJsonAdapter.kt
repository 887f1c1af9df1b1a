/*
 * Reads and writes PersonalFollowData with Moshi, using one String adapter for all six keys.
 * fromJson matches each key against options in a single pass, skips unknown members, and builds
 * the data class at the end. toJson writes all six keys back in the same fixed order. No field is
 * required, so no key can make decoding fail for being absent.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalFollowDataJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalFollowData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "account_name",
      "avatar", "desc", "is_focus", "unread")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "account_id")

  /**
   * A key repeated in the input keeps its last value, and a missing key or JSON null leaves its
   * field null, so {} yields an instance with all six fields null.
   */
  override fun fromJson(reader: JsonReader): PersonalFollowData {
    var accountId: String? = null
    var accountName: String? = null
    var avatar: String? = null
    var desc: String? = null
    var isFocus: String? = null
    var unread: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountId = stringAdapter.fromJson(reader)
        1 -> accountName = stringAdapter.fromJson(reader)
        2 -> avatar = stringAdapter.fromJson(reader)
        3 -> desc = stringAdapter.fromJson(reader)
        4 -> isFocus = stringAdapter.fromJson(reader)
        5 -> unread = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue must both run; otherwise the value would still be pending and
          // the next selectName would read it as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersonalFollowData(
        account_id = accountId,
        account_name = accountName,
        avatar = avatar,
        desc = desc,
        is_focus = isFocus,
        unread = unread
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalFollowData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written even when the field is null; the String adapter decides how that null is
    // emitted.
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.account_id)
    writer.name("account_name")
    stringAdapter.toJson(writer, value_.account_name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("is_focus")
    stringAdapter.toJson(writer, value_.is_focus)
    writer.name("unread")
    stringAdapter.toJson(writer, value_.unread)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PersonalFollowData").append(')')
    }
}
