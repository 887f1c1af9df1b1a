/*
 * Converts between a JSON object and a MainEditorCard with Moshi, reading "data", "title" and
 * "show_title" into the card and writing those same three keys back. Each key has its own delegate
 * adapter taken from the Moshi instance at construction. fromJson collects values in locals and
 * builds the card once the object closes, while toJson walks the card's properties in a fixed
 * order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.MainEditorCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Module_MainEditorCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MainEditorCard>() {
  /**
   * The position of each name here is the index selectName returns, so "data" maps to 0 and
   * "show_title" to 2; reordering this list requires reordering the when branches too.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("data", "title", "show_title")

  public val dataAdapter: JsonAdapter<ListCardData> = moshi.adapter(ListCardData::class.java,
      emptySet(), "data")

  public val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Boolean::class.javaObjectType asks for the boxed type so a nullable Boolean can be read and
   * written.
   */
  public val showTitleAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showTitle")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(Module.MainEditorCard)")
  }

  override fun fromJson(reader: JsonReader): MainEditorCard {
    reader.beginObject()
    var data: ListCardData? = null
    var title: String? = null
    var showTitle: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = dataAdapter.fromJson(reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> showTitle = showTitleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MainEditorCard(
        data = data,
        title = title,
        showTitle = showTitle
    )
  }

  override fun toJson(writer: JsonWriter, card: MainEditorCard?) {
    if (card == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, card.data)
    writer.name("title")
    titleAdapter.toJson(writer, card.title)
    writer.name("show_title")
    showTitleAdapter.toJson(writer, card.showTitle)
    writer.endObject()
  }
}
