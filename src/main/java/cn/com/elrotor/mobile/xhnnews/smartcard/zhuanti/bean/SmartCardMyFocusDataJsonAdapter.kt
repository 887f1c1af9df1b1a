/*
 * Converts between JSON objects and SmartCardMyFocusData with Moshi, reading twelve keys and
 * writing them back in a fixed order. fromJson matches each key through the options table and
 * stores its value in a local. It clears one bit in mask for each of the eleven non-null fields it
 * reads; news carries no bit. When every bit is cleared, the public constructor is called
 * directly. Otherwise the Kotlin synthetic defaults constructor is looked up once by reflection,
 * cached in constructorCache, and given the mask so it fills in defaults for the bits still set.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SmartCardMyFocusDataJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardMyFocusData>() {
  /**
   * Key order fixes the indices selectName returns: "ID" is 0 and "news" is 11, matching the when
   * branches below and the mask bit used for each index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "id", "ClassCN",
      "description", "PicUrl", "module_type", "username", "media_name", "media_id", "avatar",
      "is_show_news", "news")

  /**
   * One String adapter is shared by all ten string keys, both when reading and when writing.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ID")

  /**
   * Uses the primitive int type, so a JSON null for is_show_news reaches the null check in
   * fromJson and throws instead of being stored.
   */
  private val isShowNewsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "is_show_news")

  private val newsAdapter: JsonAdapter<MutableList<XhnRmtNewsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
      emptySet(), "news")

  @Volatile
  private var constructorCache: Constructor<SmartCardMyFocusData>? = null

  override fun fromJson(reader: JsonReader): SmartCardMyFocusData {
    var itemId: String? = null
    var id: String? = null
    var classCN: String? = null
    var description: String? = null
    var picUrl: String? = null
    var moduleType: String? = null
    var username: String? = null
    var mediaName: String? = null
    var mediaId: String? = null
    var avatar: String? = null
    // Starts at 0 rather than null because the reflective path passes it to a primitive int
    // parameter, where a null would fail to unbox even when the mask says to use the default.
    var isShowNews: Int? = 0
    var news: MutableList<XhnRmtNewsItem>? = null
    // All 32 bits start set; each field read clears its own bit, so any bit still set marks a key
    // absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          itemId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
          // Bit n stands for the field at options index n, so ID at index 0 uses 0x1 and
          // is_show_news at index 10 uses 0x400.
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          classCN = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClassCN", "ClassCN",
              reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          description = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          picUrl = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PicUrl", "PicUrl",
              reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          moduleType = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("module_type",
              "module_type", reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          username = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username",
              reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          mediaName = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media_name",
              "media_name", reader)
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          mediaId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media_id", "media_id",
              reader)
          mask = mask and 0x00000100.inv()
        }
        9 -> {
          avatar = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
          mask = mask and 0x00000200.inv()
        }
        10 -> {
          isShowNews = isShowNewsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_show_news",
              "is_show_news", reader)
          mask = mask and 0x00000400.inv()
        }
        11 -> {
          news = newsAdapter.fromJson(reader)
          // This is a nullable type. null is a valid value and it retains the null in mask.
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has bits 0 through 10 cleared, meaning all eleven non-null keys were present.
    // Example: input lacking only avatar leaves bit 9 set, so mask is 0xfffffa00 and the
    // reflective path runs.
    if (mask == 0xfffff800.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      return SmartCardMyFocusData(itemId!!, id!!, classCN!!, description!!, picUrl!!, moduleType!!,
          username!!, mediaName!!, mediaId!!, avatar!!, isShowNews!!, news)
    }
    // Reflectively invokes the synthetic constructor defaulting all parameters with defaults, we
    // need to pass all parameters anyway - even those initialized with default values - and add
    // a single mask parameter and DefaultConstructorMarker at the end.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorCache ?:
    SmartCardMyFocusData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // The first reflective call stores the constructor and later calls skip the lookup;
      // @Volatile makes the stored reference visible to other threads.
      this.constructorCache = it
    }
    // Arguments must follow the parameter types looked up above: the twelve fields, then mask,
    // then null in the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        itemId,
        id,
        classCN,
        description,
        picUrl,
        moduleType,
        username,
        mediaName,
        mediaId,
        avatar,
        isShowNews,
        news,
        mask,
        null
    )
  }

  /**
   * Writes every key, news included, in the same order as the options table; a null value throws
   * rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SmartCardMyFocusData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    idAdapter.toJson(writer, value_.ID)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("ClassCN")
    idAdapter.toJson(writer, value_.ClassCN)
    writer.name("description")
    idAdapter.toJson(writer, value_.description)
    writer.name("PicUrl")
    idAdapter.toJson(writer, value_.PicUrl)
    writer.name("module_type")
    idAdapter.toJson(writer, value_.module_type)
    writer.name("username")
    idAdapter.toJson(writer, value_.username)
    writer.name("media_name")
    idAdapter.toJson(writer, value_.media_name)
    writer.name("media_id")
    idAdapter.toJson(writer, value_.media_id)
    writer.name("avatar")
    idAdapter.toJson(writer, value_.avatar)
    writer.name("is_show_news")
    isShowNewsAdapter.toJson(writer, value_.is_show_news)
    writer.name("news")
    newsAdapter.toJson(writer, value_.news)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SmartCardMyFocusData)"
}
