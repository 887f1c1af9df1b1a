/*
 * Converts NewsAudioListItemData to and from JSON for Moshi. One shared String adapter serves the
 * seven text properties, and boxed Long and Int adapters handle publish_time and type. fromJson
 * stores each known key in a local variable, clears that property's bit in a nine-bit presence
 * mask and skips unknown keys. If all nine keys were seen it calls the constructor directly.
 * Otherwise it invokes the cached synthetic default-argument constructor with the mask, so absent
 * properties keep their null default. toJson writes all nine keys in declaration order.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class NewsAudioListItemData (
 *     @Json(name = "content") val content: String? = null,
 *     @Json(name = "pic") val pic: String? = null,
 *     @Json(name = "picture_url") val pictureUrl: String? = null,
 *     @Json(name = "publish_time") val publishTime: kotlin.Long? = null,
 *     @Json(name = "tid") val tid: String? = null,
 *     @Json(name = "title") val title: String? = null,
 *     @Json(name = "audioUrl") val audioUrl: String? = null,
 *     @Json(name = "type") val type: kotlin.Int? = null,
 *     @Json(name = "url") val url: String? = null,
 * )
 * ```
 */
public class NewsAudioListItemDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewsAudioListItemData>() {
  /**
   * The position of each name here is the index handled by the matching branch in fromJson, so the
   * two orders must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "pic", "picture_url",
      "publish_time", "tid", "title", "audioUrl", "type", "url")

  /**
   * "content" is only the field name Moshi uses in this adapter's error messages, and the same
   * instance reads and writes every String property.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "content")

  /**
   * javaObjectType requests java.lang.Long, so a JSON null can be read as null for the nullable
   * property.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "publishTime")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "type")

  @Volatile
  private var constructorCache: Constructor<NewsAudioListItemData>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(NewsAudioListItemData)")
  }

  override fun fromJson(reader: JsonReader): NewsAudioListItemData {
    var content: String? = null
    var pic: String? = null
    var pictureUrl: String? = null
    var publishTime: Long? = null
    var tid: String? = null
    var title: String? = null
    var audioUrl: String? = null
    var type: Int? = null
    var url: String? = null
    // Bit i set means property i has not been read, and -1 marks all nine as missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          content = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pic = stringAdapter.fromJson(reader)
          // Each branch clears only its own bit: index 1 clears bit 1 (0xfffffffd), and index 8
          // clears bit 8 (0xfffffeff).
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pictureUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          publishTime = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          tid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          audioUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          type = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // Once all nine keys are read, the low nine bits are zero and leave 0xfffffe00. A key repeated
    // in the input overwrites its local variable and clears the same bit again.
    if (mask0 == 0xfffffe00.toInt()) {
      return NewsAudioListItemData(
        content = content,
        pic = pic,
        pictureUrl = pictureUrl,
        publishTime = publishTime,
        tid = tid,
        title = title,
        audioUrl = audioUrl,
        type = type,
        url = url,
      )
    } else {
      val localConstructor: Constructor<NewsAudioListItemData>? = this.constructorCache
      val localConstructor2: Constructor<NewsAudioListItemData> = if (localConstructor == null) {
        // The parameter types are the nine property types in order, then the int mask and the
        // DefaultConstructorMarker, with boxed Long and Int matching the nullable properties.
        val newConstructor = NewsAudioListItemData::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorCache = newConstructor
        newConstructor
      } else {
        localConstructor
      }
      // For example, JSON holding only title and url clears bits 5 and 8, giving mask 0xfffffedf,
      // so the other seven properties take their defaults.
      return localConstructor2.newInstance(
          content,
          pic,
          pictureUrl,
          publishTime,
          tid,
          title,
          audioUrl,
          type,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, data: NewsAudioListItemData?) {
    if (data == null) {
      // Null input throws, so callers must wrap this adapter with nullSafe to write nullable
      // values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order they had when read.
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, data.content)
    writer.name("pic")
    stringAdapter.toJson(writer, data.pic)
    writer.name("picture_url")
    stringAdapter.toJson(writer, data.pictureUrl)
    writer.name("publish_time")
    longAdapter.toJson(writer, data.publishTime)
    writer.name("tid")
    stringAdapter.toJson(writer, data.tid)
    writer.name("title")
    stringAdapter.toJson(writer, data.title)
    writer.name("audioUrl")
    stringAdapter.toJson(writer, data.audioUrl)
    writer.name("type")
    integerAdapter.toJson(writer, data.type)
    writer.name("url")
    stringAdapter.toJson(writer, data.url)
    writer.endObject()
  }
}
