/*
 * Converts between JSON objects and SmartCardAllFocusData with Moshi, handing each of the three
 * list keys to its own list adapter. fromJson records in mask0 which keys were read. When all
 * three keys appear it calls the plain constructor, and otherwise it uses the synthetic one that
 * fills in defaults. toJson writes the three lists in a fixed order, and unknown keys are skipped
 * on reading.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SmartCardAllFocusDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SmartCardAllFocusData>() {
  /**
   * Positions 0 to 2 select the media, reporter and topic branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("media", "reporter", "topic")

  /**
   * The element type is passed through Types.newParameterizedType, so each list adapter parses its
   * elements into the matching bean class.
   */
  private val nullableListAdapter: JsonAdapter<List<SmartCardMediaData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SmartCardMediaData::class.java), emptySet(),
      "media")

  private val nullableListAdapter1: JsonAdapter<List<SmartCardReporterData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SmartCardReporterData::class.java), emptySet(),
      "reporter")

  private val nullableListAdapter2: JsonAdapter<List<SmartCardTopic>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SmartCardTopic::class.java), emptySet(), "topic")

  @Volatile
  private var cachedConstructor: Constructor<SmartCardAllFocusData>? = null

  override fun fromJson(reader: JsonReader): SmartCardAllFocusData {
    var media: List<SmartCardMediaData>? = null
    var reporter: List<SmartCardReporterData>? = null
    var topic: List<SmartCardTopic>? = null
    // Starts with every bit set; reading "media", "reporter" or "topic" clears bit 0, 1 or 2
    // respectively.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          media = nullableListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          reporter = nullableListAdapter1.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          topic = nullableListAdapter2.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    val result: SmartCardAllFocusData
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all keys were present; with only
    // "media" present mask0 is 0xfffffffe, so bits 1 and 2 make the synthetic constructor default
    // reporter and topic, which here means null.
    if (mask0 == 0xfffffff8.toInt()) {
      result = SmartCardAllFocusData(
          media = media,
          reporter = reporter,
          topic = topic
      )
    } else {
      // The synthetic constructor fills in the defaults for absent properties
      val localCachedConstructor = this.cachedConstructor
          ?: SmartCardAllFocusData::class.java.getDeclaredConstructor(
              List::class.java, // media
              List::class.java, // reporter
              List::class.java, // topic
              Int::class.javaPrimitiveType, // mask0
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // The mask is passed so that its set bits select defaults, and the trailing null fills the
      // marker parameter that identifies the synthetic constructor.
      result = localCachedConstructor.newInstance(
          media, // media
          reporter, // reporter
          topic, // topic
          mask0, // mask0
          null)
    }
    return result
  }

  /**
   * All three keys are emitted even when a list is null, and null handling is left to the list
   * adapters and the writer.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: SmartCardAllFocusData?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("media")
    nullableListAdapter.toJson(writer, value_.media)
    writer.name("reporter")
    nullableListAdapter1.toJson(writer, value_.reporter)
    writer.name("topic")
    nullableListAdapter2.toJson(writer, value_.topic)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("SmartCardAllFocusData").append(')')
  }
}
