/*
 * Reads and writes XinHuNanHaoRecommendItem as a JSON object through Moshi's streaming API. Two
 * delegates serve all ten fields: one for strings and one for the boxed integer. fromJson collects
 * values into locals while it scans the keys in any order, then builds the item after the closing
 * brace. toJson writes the ten keys in declaration order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class XinHuNanHaoRecommendItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<XinHuNanHaoRecommendItem>() {
  /**
   * The indices run 0 to 9 in this order and must match the when branches; "describe" at 5 and
   * "desc" at 6 are separate keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group_id", "group_name",
      "account_id", "account_name", "avatar", "describe", "desc", "is_focus", "style", "unread")
  /**
   * Serves nine of the ten fields; only unread uses a different adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "group_id")
  /**
   * The boxed Integer type lets the result be assigned to the nullable unread local.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "unread")

  override fun fromJson(reader: JsonReader): XinHuNanHaoRecommendItem {
    var groupId: String? = null
    var groupName: String? = null
    var accountId: String? = null
    var accountName: String? = null
    var avatar: String? = null
    var describe: String? = null
    var desc: String? = null
    var isFocus: String? = null
    var style: String? = null
    var unread: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, with {"unread":3,"style":"a"} selectName returns 9 and then 8, so unread
      // becomes 3, style becomes "a" and the other eight stay null.
      when (reader.selectName(options)) {
        0 -> groupId = stringAdapter.fromJson(reader)
        1 -> groupName = stringAdapter.fromJson(reader)
        2 -> accountId = stringAdapter.fromJson(reader)
        3 -> accountName = stringAdapter.fromJson(reader)
        4 -> avatar = stringAdapter.fromJson(reader)
        5 -> describe = stringAdapter.fromJson(reader)
        6 -> desc = stringAdapter.fromJson(reader)
        7 -> isFocus = stringAdapter.fromJson(reader)
        8 -> style = stringAdapter.fromJson(reader)
        9 -> unread = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the value of an unrecognised key, nested content included, which keeps the loop
          // aligned on the next name.
          reader.skipValue()
        }
      }
    }
    // A missing key is not an error here; the constructor receives null for each one.
    reader.endObject()
    return XinHuNanHaoRecommendItem(
        groupId = groupId,
        groupName = groupName,
        accountId = accountId,
        accountName = accountName,
        avatar = avatar,
        describe = describe,
        desc = desc,
        isFocus = isFocus,
        style = style,
        unread = unread
    )
  }

  override fun toJson(writer: JsonWriter, value_: XinHuNanHaoRecommendItem?) {
    // A null item is rejected outright; writing nullable values needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group_id")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("group_name")
    stringAdapter.toJson(writer, value_.groupName)
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("account_name")
    stringAdapter.toJson(writer, value_.accountName)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("describe")
    stringAdapter.toJson(writer, value_.describe)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("is_focus")
    stringAdapter.toJson(writer, value_.isFocus)
    writer.name("style")
    stringAdapter.toJson(writer, value_.style)
    writer.name("unread")
    // unread is the only field written as a number; all the others go through the string adapter.
    intAdapter.toJson(writer, value_.unread)
    writer.endObject()
  }

  /**
   * 46 is the exact output length: 21 for the prefix, 24 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("XinHuNanHaoRecommendItem").append(')')
    }
}
