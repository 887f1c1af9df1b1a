/*
 * Reads and writes MorningModule objects of nine keys: a nested "data" object handled by the
 * MorningData adapter, a Boolean "lock" and seven string keys sharing one String adapter. Parsing
 * "data" descends through the whole MorningData object, including its list of items, before this
 * loop moves to the next key. Values are buffered in locals, and the module is built only after
 * endObject confirms the object closed.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.MorningData
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.MorningModule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Module_MorningModuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MorningModule>() {
  /**
   * Indices run from 0 to 8 in this order, so "lock" is 4 and "module_name" is 8, matching the
   * branches in fromJson.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("data", "content", "id", "index",
      "lock", "module_type", "show_title", "title", "module_name")

  public val dataAdapter: JsonAdapter<MorningData> = moshi.adapter(MorningData::class.java,
      emptySet(), "data")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  public val lockAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "lock")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(Module.MorningModule)")
  }

  override fun fromJson(reader: JsonReader): MorningModule {
    reader.beginObject()
    var data: MorningData? = null
    var content: String? = null
    var id: String? = null
    var index: String? = null
    var lock: Boolean? = null
    var module_type: String? = null
    // show_title is a string in this object, unlike the Boolean show_title of the card and news
    // objects, so the JSON must carry a string here.
    var show_title: String? = null
    var title: String? = null
    var module_name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = dataAdapter.fromJson(reader)
        1 -> content = stringAdapter.fromJson(reader)
        2 -> id = stringAdapter.fromJson(reader)
        3 -> index = stringAdapter.fromJson(reader)
        // Only "lock" goes through the Boolean adapter, which accepts JSON true, false or null but
        // not a quoted "true".
        4 -> lock = lockAdapter.fromJson(reader)
        5 -> module_type = stringAdapter.fromJson(reader)
        6 -> show_title = stringAdapter.fromJson(reader)
        7 -> title = stringAdapter.fromJson(reader)
        8 -> module_name = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MorningModule(
        data = data,
        content = content,
        id = id,
        index = index,
        lock = lock,
        module_type = module_type,
        show_title = show_title,
        title = title,
        module_name = module_name
    )
  }

  override fun toJson(writer: JsonWriter, module: MorningModule?) {
    if (module == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as options, so a parse-then-write round trip keeps
    // the key order shown there.
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, module.data)
    writer.name("content")
    stringAdapter.toJson(writer, module.content)
    writer.name("id")
    stringAdapter.toJson(writer, module.id)
    writer.name("index")
    stringAdapter.toJson(writer, module.index)
    writer.name("lock")
    lockAdapter.toJson(writer, module.lock)
    writer.name("module_type")
    stringAdapter.toJson(writer, module.module_type)
    writer.name("show_title")
    stringAdapter.toJson(writer, module.show_title)
    writer.name("title")
    stringAdapter.toJson(writer, module.title)
    writer.name("module_name")
    stringAdapter.toJson(writer, module.module_name)
    writer.endObject()
  }
}
