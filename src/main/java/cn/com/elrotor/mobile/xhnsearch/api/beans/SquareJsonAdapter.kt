/*
 * Reads and writes Square as JSON with Moshi. fromJson records in a bit mask which keys appeared,
 * so missing ones fall back to constructor defaults. When both keys are present it calls the
 * constructor directly. Otherwise it looks up the synthetic defaults constructor by reflection
 * once and caches it in a field shared across calls.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SquareJsonAdapter(moshi: Moshi) : JsonAdapter<Square>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "more")

  private val dataAdapter: JsonAdapter<List<Datum>?> =
      moshi.adapter<List<Datum>?>(Types.newParameterizedType(List::class.java, Datum::class.java),
      emptySet(), "data")

  private val moreAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "more")

  /**
   * Volatile, so a constructor cached by one thread is seen by others. Two threads may both do the
   * lookup, which only repeats it.
   */
  @Volatile
  private var constructorRef: Constructor<Square>? = null

  override fun fromJson(reader: JsonReader): Square {
    var data: List<Datum>? = null
    var more: String? = null
    // All bits start set. Bit 0 is cleared when data is read and bit 1 when more is read, so a bit
    // still set marks a parameter that takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          more = moreAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen. For example, if only data
    // is present the mask is -2, which takes the reflective path.
    if (mask0 == -4) {
      return Square(
          data = data,
          more = more
      )
    } else {
      // Some fields were absent: use the synthetic constructor that applies the defaults
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The synthetic constructor takes the two values, the mask of defaulted parameters and a
        // marker argument, which is passed as null below.
        constructorRef = Square::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef!!.newInstance(
          data,
          more,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Square?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in a fixed order: data, then more.
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("more")
    moreAdapter.toJson(writer, value.more)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Square)") }
}
