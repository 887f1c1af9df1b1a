/*
 * Converts GoodMorningBroadcastBean to and from JSON objects. fromJson matches each key against
 * options and passes the value to a per-type adapter obtained from the Moshi instance. It records
 * which properties were present in a bit mask. If all four were present, it calls the plain
 * constructor. Otherwise it looks up, once, the constructor that takes the mask, and caches it in
 * constructorRef.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoodMorningBroadcastBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoodMorningBroadcastBean>() {
  /**
   * selectName returns indexes in this order: 0 data, 1 message, 2 statecode, 3 time; the when
   * branches rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "statecode", "time")

  private val dataAdapter: JsonAdapter<GoodMorningData?> = moshi.adapter(GoodMorningData::class.java,
      emptySet(), "data")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * This adapter also reads and writes time, since both properties are Int?.
   */
  private val statecodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "statecode")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; racing threads may each
   * look it up once.
   */
  @Volatile
  private var constructorRef: Constructor<GoodMorningBroadcastBean>? = null

  override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(GoodMorningBroadcastBean)") }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): GoodMorningBroadcastBean {
    var data: GoodMorningData? = null
    var message: String? = null
    var statecode: Int? = null
    var time: Int? = null
    reader.beginObject()
    // A cleared bit marks a property that was read; set bits take the constructor defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A duplicate key overwrites the earlier value, and its bit stays cleared.
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          message = messageAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          statecode = statecodeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          time = statecodeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means all four low bits were cleared, even if a value was an explicit null. For
    // example, a JSON object with only data and message gives -1 & ~1 & ~2 = 0xfffffffc, so
    // statecode and time take their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return GoodMorningBroadcastBean(
          data = data,
          message = message,
          statecode = statecode,
          time = time
      )
    } else {
      val localConstructor: Constructor<GoodMorningBroadcastBean> = this.constructorRef ?:
          GoodMorningBroadcastBean::class.java.getDeclaredConstructor(GoodMorningData::class.java,
          String::class.java, Integer::class.javaObjectType, Integer::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          data,
          message,
          statecode,
          time,
          mask0,
          null
      )
    }
  }

  /**
   * A null bean throws here; whether null properties are written is left to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GoodMorningBroadcastBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("statecode")
    statecodeAdapter.toJson(writer, value_.statecode)
    writer.name("time")
    statecodeAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
