/*
 * Maps a MorningListData item to and from a JSON object with six string keys: "title", "content",
 * "pic", "url", "type" and "audioUrl". A single String adapter handles every key, so each value
 * must be a JSON string or null. fromJson fills locals as keys arrive in any order and skips
 * unknown keys, then builds the item; toJson emits the six keys in the options order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.MorningListData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Module_MorningListDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MorningListData>() {
  public val options: JsonReader.Options = JsonReader.Options.of("title", "content", "pic", "url",
      "type", "audioUrl")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(Module.MorningListData)")
  }

  override fun fromJson(reader: JsonReader): MorningListData {
    reader.beginObject()
    var title: String? = null
    var content: String? = null
    var pic: String? = null
    var url: String? = null
    var type: String? = null
    // The local is named audio but receives the "audioUrl" key (index 5) and is passed on as the
    // audioUrl property.
    var audio: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader)
        1 -> content = stringAdapter.fromJson(reader)
        2 -> pic = stringAdapter.fromJson(reader)
        3 -> url = stringAdapter.fromJson(reader)
        4 -> type = stringAdapter.fromJson(reader)
        5 -> audio = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MorningListData(
        title = title,
        content = content,
        pic = pic,
        url = url,
        type = type,
        audioUrl = audio
    )
  }

  /**
   * Every property is written even when it is null. The String adapter is given the null, and the
   * writer's null setting decides whether the key appears in the output.
   */
  override fun toJson(writer: JsonWriter, data: MorningListData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, data.title)
    writer.name("content")
    stringAdapter.toJson(writer, data.content)
    writer.name("pic")
    stringAdapter.toJson(writer, data.pic)
    writer.name("url")
    stringAdapter.toJson(writer, data.url)
    writer.name("type")
    stringAdapter.toJson(writer, data.type)
    writer.name("audioUrl")
    stringAdapter.toJson(writer, data.audioUrl)
    writer.endObject()
  }
}
