/*
 * Reads and writes ReporterAskComponentModule objects with two keys, "data" and "title". "data" is
 * delegated to the ReporterAskComponentData adapter from the Moshi instance and "title" to a
 * String adapter; any other key is skipped. A missing key leaves its property null rather than
 * failing, because both locals start as null and are passed straight to the constructor.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.ReporterAskComponentModule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Module_ReporterAskComponentModuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReporterAskComponentModule>() {
  /**
   * "data" is index 0 and "title" is index 1; selectName returns -1 for every other name.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("data", "title")

  public val dataAdapter: JsonAdapter<ReporterAskComponentData> =
      moshi.adapter(ReporterAskComponentData::class.java, emptySet(), "data")

  public val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(Module.ReporterAskComponentModule)")
  }

  override fun fromJson(reader: JsonReader): ReporterAskComponentModule {
    reader.beginObject()
    var data: ReporterAskComponentData? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = dataAdapter.fromJson(reader)
        1 -> title = titleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ReporterAskComponentModule(
        data = data,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, module: ReporterAskComponentModule?) {
    if (module == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The writer must be positioned where a value is allowed, since beginObject opens a new object
    // in place.
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, module.data)
    writer.name("title")
    titleAdapter.toJson(writer, module.title)
    writer.endObject()
  }
}
