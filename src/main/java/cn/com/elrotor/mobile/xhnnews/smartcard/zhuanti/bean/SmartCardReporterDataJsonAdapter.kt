/*
 * Converts between JSON objects and SmartCardReporterData with Moshi, mapping the JSON key id to
 * the property uid. fromJson stores each of the seven known keys in a local and skips unknown
 * keys. It tracks only username in mask, because username is the only constructor parameter with a
 * default. Missing required keys throw a missing-property error before any object is built. If
 * username was read, the public constructor is called; otherwise the synthetic defaults
 * constructor is found once by reflection, cached, and given the mask so it supplies username's
 * default.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SmartCardReporterDataJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardReporterData>() {

  /**
   * Indices 0 to 6 follow this order; username sits at index 1, which is why its mask bit is 0x2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "avatar",
      "description", "is_show_news", "reporter_type", "is_focus")

  /**
   * The single String adapter handles all seven keys, since every property is a String.
   */
  private val uidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

  @Volatile
  private var constructorCache: Constructor<SmartCardReporterData>? = null

  override fun fromJson(reader: JsonReader): SmartCardReporterData {
    var mask = -1
    var uid: String? = null
    var username: String? = null
    var avatar: String? = null
    var description: String? = null
    var isShowNews: String? = null
    var reporterType: String? = null
    var isFocus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // No mask bit is cleared here: uid has no default, so a missing uid is caught by the
          // checks after the loop.
          uid = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "id", reader)
        }
        1 -> {
          username = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username",
              reader)
          // 0xfffffffd clears bit 1, the bit for username.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          avatar = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
        }
        3 -> {
          description = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        4 -> {
          isShowNews = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_show_news",
              "is_show_news", reader)
        }
        5 -> {
          reporterType = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reporter_type",
              "reporter_type", reader)
        }
        6 -> {
          isFocus = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_focus", "is_focus",
              reader)
        }
      }
    }
    reader.endObject()
    // Equal only when username was present. Example: JSON without username keeps mask at -1, so
    // the reflective path runs with bit 1 set and username takes its default.
    if (mask == 0xfffffffd.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      if (uid == null) {
        // Checks run in parameter order, so when several keys are missing, the first one in that
        // order is the one reported.
        throw Util.missingProperty("uid", "id", reader)
      } else if (avatar == null) {
        throw Util.missingProperty("avatar", "avatar", reader)
      } else if (description == null) {
        throw Util.missingProperty("description", "description", reader)
      } else if (isShowNews == null) {
        throw Util.missingProperty("is_show_news", "is_show_news", reader)
      } else if (reporterType == null) {
        throw Util.missingProperty("reporter_type", "reporter_type", reader)
      } else if (isFocus == null) {
        throw Util.missingProperty("is_focus", "is_focus", reader)
      }
      // username!! cannot fail here, because the mask check above shows it was assigned.
      return SmartCardReporterData(
          uid = uid,
          username = username!!,
          avatar = avatar,
          description = description,
          is_show_news = isShowNews,
          reporter_type = reporterType,
          is_focus = isFocus
      )
    }
    // Reflectively invokes the synthetic constructor defaulting all parameters with defaults, we
    // need to pass all parameters anyway - even those initialized with default values - and add
    // a single mask parameter and DefaultConstructorMarker at the end.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SmartCardReporterData> = this.constructorCache ?:
    SmartCardReporterData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorCache = it
    }
    // The same required-key checks repeat on this path, because an absent username does not excuse
    // any of the other keys.
    if (uid == null) {
      throw Util.missingProperty("uid", "id", reader)
    } else if (avatar == null) {
      throw Util.missingProperty("avatar", "avatar", reader)
    } else if (description == null) {
      throw Util.missingProperty("description", "description", reader)
    } else if (isShowNews == null) {
      throw Util.missingProperty("is_show_news", "is_show_news", reader)
    } else if (reporterType == null) {
      throw Util.missingProperty("reporter_type", "reporter_type", reader)
    } else if (isFocus == null) {
      throw Util.missingProperty("is_focus", "is_focus", reader)
    }
    // mask follows the seven fields and null fills the DefaultConstructorMarker slot; username may
    // be null here, and bit 1 tells the constructor to replace it.
    return localConstructor.newInstance(
        uid,
        username,
        avatar,
        description,
        isShowNews,
        reporterType,
        isFocus,
        mask,
        null
    )
  }

  /**
   * A null value throws; otherwise all seven keys are written, with id holding uid.
   */
  override fun toJson(writer: JsonWriter, value_: SmartCardReporterData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uidAdapter.toJson(writer, value_.uid)
    writer.name("username")
    uidAdapter.toJson(writer, value_.username)
    writer.name("avatar")
    uidAdapter.toJson(writer, value_.avatar)
    writer.name("description")
    uidAdapter.toJson(writer, value_.description)
    writer.name("is_show_news")
    uidAdapter.toJson(writer, value_.is_show_news)
    writer.name("reporter_type")
    uidAdapter.toJson(writer, value_.reporter_type)
    writer.name("is_focus")
    uidAdapter.toJson(writer, value_.is_focus)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SmartCardReporterData)"
}
