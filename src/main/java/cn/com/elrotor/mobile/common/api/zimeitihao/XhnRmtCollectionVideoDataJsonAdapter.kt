/*
 * Reads and writes XhnRmtCollectionVideoData as a one-key JSON object. The "data" value is passed
 * to Moshi's CollectionVideo adapter, which is fetched once at construction.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class XhnRmtCollectionVideoDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<XhnRmtCollectionVideoData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val collectionVideoAdapter: JsonAdapter<CollectionVideo?> =
    moshi.adapter(CollectionVideo::class.java, emptySet(), "data")

  /**
   * Only "data" is kept and every other key is skipped. If "data" is absent the field stays null,
   * and if it appears twice the later value wins. For example, {"x":2} gives data null.
   */
  override fun fromJson(reader: JsonReader): XhnRmtCollectionVideoData {
    reader.beginObject()
    var `data`: CollectionVideo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `data` = collectionVideoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so an enclosing reader continues after this object.
    reader.endObject()
    return XhnRmtCollectionVideoData(
      `data` = `data`
    )
  }

  /**
   * Throws on a null argument instead of writing JSON null. Wrap the adapter with nullSafe() for
   * nullable output.
   */
  override fun toJson(writer: JsonWriter, value: XhnRmtCollectionVideoData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    collectionVideoAdapter.toJson(writer, value.`data`)
    writer.endObject()
  }

  override fun toString(): String =
    "GeneratedJsonAdapter(${"XhnRmtCollectionVideoData"})"
}
