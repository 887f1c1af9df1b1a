/*
 * Reads and writes NewsAudioListBean as JSON for Moshi, and hands the "data" array to a list
 * adapter that Moshi builds for NewsAudioListItemData. fromJson records in a bitmask whether
 * "data" was present. If it was, the primary constructor is called directly. If not, a reflective
 * default-argument constructor is looked up once, cached and invoked, so that Kotlin's default of
 * null applies.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class NewsAudioListBean (
 *     @Json(name = "data") val data: List&lt;NewsAudioListItemData?&gt;? = null,
 * )
 * ```
 */
public class NewsAudioListBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewsAudioListBean>() {
  /**
   * selectName returns 0 for "data" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<List<NewsAudioListItemData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewsAudioListItemData::class.java), emptySet(), "data")

  /**
   * Volatile makes a constructor cached by one thread visible to the others, and a racing second
   * lookup only repeats the work.
   */
  @Volatile
  private var constructorCache: Constructor<NewsAudioListBean>? = null

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(NewsAudioListBean)") }

  override fun fromJson(reader: JsonReader): NewsAudioListBean {
    var data: List<NewsAudioListItemData?>? = null
    // Bit 0 set means "data" has not been read yet, and -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Both the name and the value are skipped so the reader stays aligned on the next key.
          reader.skipValue()
        }
        0 -> {
          data = dataAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into 0xfffffffe (-2).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Matches whenever the key appeared, including an explicit JSON null, which is then passed as
    // null.
    if (mask0 == 0xfffffffe.toInt()) {
      return NewsAudioListBean(
        data = data,
      )
    } else {
      val localConstructor: Constructor<NewsAudioListBean>? = this.constructorCache
      val localConstructor2: Constructor<NewsAudioListBean> = if (localConstructor == null) {
        // The synthetic constructor takes the property, an int mask and the
        // DefaultConstructorMarker, and a set bit tells Kotlin to use that parameter's default.
        val newConstructor = NewsAudioListBean::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorCache = newConstructor
        newConstructor
      } else {
        localConstructor
      }
      // Here mask0 is still -1, so bit 0 is set and data takes its default.
      return localConstructor2.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, bean: NewsAudioListBean?) {
    if (bean == null) {
      // Null input is rejected, so nullable values need the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, bean.data)
    writer.endObject()
  }
}
