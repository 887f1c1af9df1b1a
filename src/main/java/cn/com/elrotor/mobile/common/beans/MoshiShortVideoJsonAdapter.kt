/*
 * Converts a MoshiShortVideo to and from a JSON object with five snake_case keys. fromJson reads
 * keys in any order, matches each against fieldOptions by index, stores the value in a local, and
 * then builds the object in one constructor call. toJson always writes all five keys in a fixed
 * order. One nullable Int adapter serves all three integer keys.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
internal class MoshiShortVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiShortVideo>() {
  /**
   * The index of each name here is the branch number in fromJson, so adding or reordering names
   * means renumbering the when branches to match.
   */
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of("is_start",
      "record_max_duration", "short_video_watermark", "short_video_watermark_array",
      "video_max_size")

  /**
   * A boxed Int, so a JSON null reads as Kotlin null. It is reused for is_start,
   * record_max_duration and video_max_size.
   */
  private val isStartAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "isStart")

  private val shortVideoWatermarkAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "shortVideoWatermark")

  /**
   * Elements are decoded by whatever adapter Moshi supplies for Any, so their runtime types depend
   * on that adapter.
   */
  private val shortVideoWatermarkArrayAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "shortVideoWatermarkArray")

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(MoshiShortVideo)") }

  /**
   * Every local starts as null, so a missing key yields a null property. A key that appears twice
   * keeps its last value.
   */
  override fun fromJson(reader: JsonReader): MoshiShortVideo {
    var isStart: Int? = null
    var recordMaxDuration: Int? = null
    var shortVideoWatermark: String? = null
    var shortVideoWatermarkArray: List<Any>? = null
    var videoMaxSize: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in fieldOptions, or -1 when the key is not listed
      // there.
      when (reader.selectName(fieldOptions)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> isStart = isStartAdapter.fromJson(reader)
        1 -> recordMaxDuration = isStartAdapter.fromJson(reader)
        2 -> shortVideoWatermark = shortVideoWatermarkAdapter.fromJson(reader)
        3 -> shortVideoWatermarkArray = shortVideoWatermarkArrayAdapter.fromJson(reader)
        4 -> videoMaxSize = isStartAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MoshiShortVideo(
        isStart = isStart,
        recordMaxDuration = recordMaxDuration,
        shortVideoWatermark = shortVideoWatermark,
        shortVideoWatermarkArray = shortVideoWatermarkArray,
        videoMaxSize = videoMaxSize
    )
  }

  /**
   * Each property, null or not, goes through its nullable adapter under its key.
   */
  override fun toJson(writer: JsonWriter, value_: MoshiShortVideo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_start")
    isStartAdapter.toJson(writer, value_.isStart)
    writer.name("record_max_duration")
    isStartAdapter.toJson(writer, value_.recordMaxDuration)
    writer.name("short_video_watermark")
    shortVideoWatermarkAdapter.toJson(writer, value_.shortVideoWatermark)
    writer.name("short_video_watermark_array")
    shortVideoWatermarkArrayAdapter.toJson(writer, value_.shortVideoWatermarkArray)
    writer.name("video_max_size")
    isStartAdapter.toJson(writer, value_.videoMaxSize)
    writer.endObject()
  }
}
