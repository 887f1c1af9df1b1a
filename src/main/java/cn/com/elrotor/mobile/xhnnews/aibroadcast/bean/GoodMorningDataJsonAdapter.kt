/*
 * Converts GoodMorningData to and from JSON. It uses the same key dispatch and presence mask as
 * the broadcast adapter, except that data is required. Reading data never touches the mask, and a
 * null or absent data throws instead of taking a default. When both optional properties were
 * present, the plain constructor runs; otherwise a cached reflected constructor applies the
 * defaults.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoodMorningDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoodMorningData>() {
  /**
   * The order fixes the selectName indexes: 0 current_page, 1 data, 2 list_version.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_page", "data", "list_version")

  /**
   * This adapter also handles list_version; both properties are Int?.
   */
  private val currentPageAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "currentPage")

  private val dataAdapter: JsonAdapter<List<GoodMorningDataX>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GoodMorningDataX::class.java), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<GoodMorningData>? = null

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(GoodMorningData)") }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): GoodMorningData {
    var currentPage: Int? = null
    var `data`: List<GoodMorningDataX>? = null
    var listVersion: Int? = null
    reader.beginObject()
    // A cleared bit marks a property that was read; set bits take the constructor defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currentPage = currentPageAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        // An explicit JSON null throws at once, while a missing key is caught only after the whole
        // object has been read.
        1 -> `data` = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        2 -> {
          listVersion = currentPageAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFA has bits 1 and 4 cleared and bit 2 set, because data never clears its bit. For
    // example, {"data":[]} alone leaves -1, so the reflected constructor supplies null for
    // currentPage and listVersion.
    if (mask0 == 0xFFFFFFFA.toInt()) {
      if (`data` != null) {
      return GoodMorningData(
          currentPage = currentPage,
          `data` = `data`,
          listVersion = listVersion
      )
      }
      throw Util.missingProperty("data_", "data", reader)
    } else {
      // The parameters are Integer, List and Integer, then the int mask and the marker, which is
      // passed as null.
      val localConstructor: Constructor<GoodMorningData> = this.constructorRef ?:
          GoodMorningData::class.java.getDeclaredConstructor(Integer::class.javaObjectType,
          List::class.java, Integer::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // data is checked again here, so a missing data throws instead of reaching the constructor.
      if (`data` != null) {
      return localConstructor.newInstance(
          currentPage,
          `data`,
          listVersion,
          mask0,
          null
      )
      }
      throw Util.missingProperty("data_", "data", reader)
    }
  }

  /**
   * Writes all three names in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: GoodMorningData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_page")
    currentPageAdapter.toJson(writer, value_.currentPage)
    writer.name("data")
    dataAdapter.toJson(writer, value_.`data`)
    writer.name("list_version")
    currentPageAdapter.toJson(writer, value_.listVersion)
    writer.endObject()
  }
}
