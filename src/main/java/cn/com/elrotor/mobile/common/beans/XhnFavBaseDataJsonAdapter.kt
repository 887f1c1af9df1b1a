/*
 * Converts XhnFavBaseData to and from a JSON object that holds a single "status" field. While
 * reading, fromJson records in a bit mask whether "status" appeared. It then builds the object
 * either with the normal constructor or, through cached reflection, with a defaults-aware
 * constructor. toJson writes "status" on every call, passing the value to statusAdapter.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "unused",
    "DEPRECATION"
)
@StabilityInferred(parameters = 0)
class XhnFavBaseDataJsonAdapter(moshi: Moshi) : JsonAdapter<XhnFavBaseData>() {
  private val statusOptions: JsonReader.Options = JsonReader.Options.of("status")

  private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(kotlin.Int::class.javaObjectType,
      emptySet(), "status")

  @Volatile
  private var cachedConstructor: Constructor<XhnFavBaseData>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("XhnFavBaseData").append(')')
  }

  override fun fromJson(reader: JsonReader): XhnFavBaseData {
    var status: Int? = null
    // Bit 0 set means "status" has not been read yet, so its default would be needed; the mask
    // starts as all ones (-1).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.statusOptions)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // status
          status = this.statusAdapter.fromJson(reader)
          // Clearing bit 0 marks "status" as present: -1 becomes 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only if "status" was read, so every argument is known and the
    // plain constructor is enough.
    return if (mask0 == 0xfffffffe.toInt()) {
      XhnFavBaseData(
        status = status,
      )
    }
    else {
      // The reflective lookup runs once and is then reused from the volatile field; a race only
      // repeats the lookup.
      val localConstructor = this.cachedConstructor ?: XhnFavBaseData::class.java.getDeclaredConstructor(kotlin.Int::class.javaObjectType,
          kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it }
      // Bit 0 still set in mask0 tells this constructor to use the declared default for status,
      // and null fills the marker parameter.
      localConstructor.newInstance(status,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: XhnFavBaseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.statusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

}
