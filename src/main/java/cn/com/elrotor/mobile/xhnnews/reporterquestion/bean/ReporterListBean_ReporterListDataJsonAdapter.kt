/*
 * Reads and writes the object that wraps the reporter list under its own "data" key, passing each
 * element to a List adapter. A bitmask records whether that key was seen. If it was, the public
 * constructor is called directly, and if not, a reflected default-arguments constructor is used so
 * that the Kotlin default applies.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReporterListBean_ReporterListDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReporterListBean.ReporterListData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listAdapter: JsonAdapter<List<ReporterListBean.ReporterListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ReporterListBean.ReporterListItem::class.java), emptySet(), "data")

  /**
   * Holds the reflected constructor once it is found, and if two threads race, the lookup is only
   * repeated, because each thread stores the same result.
   */
  @Volatile
  private var constructorRef: Constructor<ReporterListBean.ReporterListData>? = null

  override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(ReporterListBean.ReporterListData)") }

  override fun fromJson(reader: JsonReader): ReporterListBean.ReporterListData {
    var localConstructor: Constructor<ReporterListBean.ReporterListData>? = constructorRef
    var mask0 = -1
    reader.beginObject()
    var data: List<ReporterListBean.ReporterListItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = listAdapter.fromJson(reader)
          // Clears bit 0 even when the value is JSON null, so an explicit null counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves mask0 at -1, so bit 0 stays set and the reflected constructor is called
    // with that mask, which tells it to apply the default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters present, bypass reflection constructor lookup & invocation.
      return ReporterListBean.ReporterListData(data)
    } else {
      // Reflection fallback.
      if (localConstructor == null) {
        localConstructor = ReporterListBean.ReporterListData::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter of the synthetic constructor.
      val instance: ReporterListBean.ReporterListData = localConstructor.newInstance(
          data,
          mask0,
          null)
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReporterListBean.ReporterListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
