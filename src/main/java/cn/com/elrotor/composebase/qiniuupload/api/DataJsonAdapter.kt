/*
 * Converts Data to and from JSON with Moshi. fromJson matches each key against a fixed name table
 * and reads its value with a type-specific delegate adapter into a local. It builds Data only
 * after the object closes. toJson writes the seven keys in a fixed order. The delegate adapters
 * are resolved once from the Moshi instance when the adapter is constructed.
 */
package cn.com.elrotor.composebase.qiniuupload.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  /**
   * Positions here are the indices that selectName returns, so this order must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("domain", "endpoint", "expires", "filepath", "max_size",
      "upToken", "max_width")

  /**
   * Shared by all four String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "domain")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "expires")

  /**
   * Uses the boxed Long type so max_size can be read as null; integerAdapter does the same for
   * max_width.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "maxSize")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxWidth")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')')
  }

  override fun fromJson(reader: JsonReader): Data {
    var domain: String? = null
    var endpoint: String? = null
    var expires: Int? = null
    var filepath: String? = null
    var maxSize: Long? = null
    var upToken: String? = null
    var maxWidth: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key that is present with a JSON null throws at once; if a key repeats, its
        // later value overwrites the earlier one.
        0 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain", "domain", reader)
        1 -> endpoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoint", "endpoint",
            reader)
        2 -> expires = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires", "expires", reader)
        3 -> filepath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filepath", "filepath",
            reader)
        // Optional: a null or absent value leaves maxSize null without an error.
        4 -> maxSize = longAdapter.fromJson(reader)
        5 -> upToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upToken", "upToken", reader)
        6 -> maxWidth = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here was absent from the object; for example, a payload
    // without upToken throws missingProperty.
    return Data(
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        endpoint = endpoint ?: throw Util.missingProperty("endpoint", "endpoint", reader),
        expires = expires ?: throw Util.missingProperty("expires", "expires", reader),
        filepath = filepath ?: throw Util.missingProperty("filepath", "filepath", reader),
        maxSize = maxSize,
        upToken = upToken ?: throw Util.missingProperty("upToken", "upToken", reader),
        maxWidth = maxWidth
    )
  }

  /**
   * A null Data throws; nullable fields are passed to their adapters as null.
   */
  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("endpoint")
    stringAdapter.toJson(writer, value_.endpoint)
    writer.name("expires")
    intAdapter.toJson(writer, value_.expires)
    writer.name("filepath")
    stringAdapter.toJson(writer, value_.filepath)
    writer.name("max_size")
    longAdapter.toJson(writer, value_.maxSize)
    writer.name("upToken")
    stringAdapter.toJson(writer, value_.upToken)
    writer.name("max_width")
    integerAdapter.toJson(writer, value_.maxWidth)
    writer.endObject()
  }
}
