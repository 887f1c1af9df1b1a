/*
 * Converts TujiForRmt objects to and from JSON objects with four string names. One nullable String
 * adapter serves every field. fromJson accepts the names in any order, skips unknown names and
 * leaves missing fields null before calling the constructor. toJson writes all four names in
 * declaration order and rejects a null value.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TujiForRmtJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TujiForRmt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "picture_url", "title",
      "content")

  /**
   * The "id" argument only labels the adapter; the same instance also reads picture_url, title and
   * content.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): TujiForRmt {
    reader.beginObject()
    var id: String? = null
    var pictureUrl: String? = null
    var title: String? = null
    var content: String? = null
    // Each matched name overwrites its variable, so if a name repeats, its last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> pictureUrl = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> content = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent names reach the constructor as null, since every field is a nullable String.
    return TujiForRmt(
        id = id,
        pictureUrl = pictureUrl,
        title = title,
        content = content
    )
  }

  /**
   * Throws on null; wrap the adapter with nullSafe to allow writing null.
   */
  override fun toJson(writer: JsonWriter, value_: TujiForRmt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("picture_url")
    stringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(TujiForRmt)") }
}
