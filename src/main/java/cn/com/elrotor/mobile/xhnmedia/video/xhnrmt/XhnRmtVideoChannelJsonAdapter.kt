/*
 * Converts XhnRmtVideoChannel to and from JSON by hand. fromJson matches each key against a fixed
 * option table, fills three locals and builds the object once the reader leaves the JSON object.
 * toJson writes the same three keys in the same order.
 */
package cn.com.elrotor.mobile.xhnmedia.video.xhnrmt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class XhnRmtVideoChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<XhnRmtVideoChannel>() {
  /**
   * The position of each key here is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("class_id",
      "class_name", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "classId")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("XhnRmtVideoChannel").append(')') }

  override fun fromJson(reader: JsonReader): XhnRmtVideoChannel {
    reader.beginObject()

    var classId: String? = null
    var className: String? = null
    var type: String? = null
    // A repeated key overwrites the earlier value, so the last one wins. A key that never appears
    // leaves its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> classId = stringAdapter.fromJson(reader)
        1 -> className = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 for a key outside options. Both the name and its value must be
          // skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return XhnRmtVideoChannel(
        classId = classId,
        className = className,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, channel: XhnRmtVideoChannel?) {
    if (channel == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("class_id")
    stringAdapter.toJson(writer, channel.classId)
    writer.name("class_name")
    stringAdapter.toJson(writer, channel.className)
    writer.name("type")
    stringAdapter.toJson(writer, channel.type)
    writer.endObject()
  }
}
