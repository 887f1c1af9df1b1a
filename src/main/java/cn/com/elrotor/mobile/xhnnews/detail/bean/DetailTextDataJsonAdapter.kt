/*
 * Converts DetailTextData to and from JSON using Moshi's nullable Int and String adapters.
 * fromJson reads the object into locals and skips unknown keys, then constructs the data class.
 * toJson writes all four keys in a fixed order and emits nulls too.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 此类直接复制Moshi生成 JsonAdapter 代码
 */
class DetailTextDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DetailTextData>() {

  /**
   * Indices 0 to 3 match the when branches in fromJson, so keep the two in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClassID", "Content", "ID",
      "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "classID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  override fun fromJson(reader: JsonReader): DetailTextData {
    // Every field is nullable, so absent keys and JSON nulls both end up as null and no branch
    // throws.
    var classID: Int? = null
    var content: String? = null
    var iD: Int? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> classID = nullableIntAdapter.fromJson(reader)
        1 -> content = nullableStringAdapter.fromJson(reader)
        2 -> iD = nullableIntAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DetailTextData(
        classID = classID,
        content = content,
        iD = iD,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: DetailTextData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClassID")
    nullableIntAdapter.toJson(writer, value.classID)
    writer.name("Content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value.iD)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * The capacity is 21 for the prefix, 14 for the class name and 1 for the parenthesis, which is
   * 36.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("DetailTextData").append(')')
  }
}
