/*
 * Reads and writes one reporter entry with six string fields, all through a single String adapter.
 * Each recognised key clears its own bit in mask0 as it is read, and unknown keys are skipped.
 * When all six keys are present the constructor is called directly. Otherwise a cached reflected
 * constructor receives the mask, so the "" defaults fill only the missing fields.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReporterListBean_ReporterListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReporterListBean.ReporterListItem>() {
  /**
   * The position of each key in this list equals the bit index cleared for it, from id at bit 0
   * (0x1) to is_focus at bit 5 (0x20).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "avatar",
      "description", "reporter_type", "is_focus")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<ReporterListBean.ReporterListItem>? = null

  override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(ReporterListBean.ReporterListItem)") }

  override fun fromJson(reader: JsonReader): ReporterListBean.ReporterListItem {
    var localConstructor: Constructor<ReporterListBean.ReporterListItem>? = constructorRef
    // The value -1 sets every bit, and a set bit means the matching parameter was absent and must
    // take its default.
    var mask0 = -1
    reader.beginObject()
    var id: String? = null
    var username: String? = null
    var avatar: String? = null
    var description: String? = null
    var reporterType: String? = null
    var isFocus: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          username = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          avatar = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          reporterType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          isFocus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all six low bits from -1 gives 0xffffffc0. Example: if only id and username are
    // present the mask is 0xfffffffc, so the reflection path runs and avatar, description,
    // reporter_type and is_focus become "", while a key sent as null stays null.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters present, bypass reflection constructor lookup & invocation.
      return ReporterListBean.ReporterListItem(id, username, avatar, description, reporterType,
          isFocus)
    } else {
      // Reflection fallback.
      if (localConstructor == null) {
        // Looks up the synthetic constructor that takes the six strings, the int mask and the
        // marker type, and stores it in constructorRef so later calls skip reflection.
        localConstructor =
            ReporterListBean.ReporterListItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      val instance: ReporterListBean.ReporterListItem = localConstructor.newInstance(
          id,
          username,
          avatar,
          description,
          reporterType,
          isFocus,
          mask0,
          null)
      return instance
    }
  }

  /**
   * Writes all six keys in a fixed order no matter which were read, and rejects a null entry.
   */
  override fun toJson(writer: JsonWriter, value_: ReporterListBean.ReporterListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("reporter_type")
    stringAdapter.toJson(writer, value_.reporter_type)
    writer.name("is_focus")
    stringAdapter.toJson(writer, value_.is_focus)
    writer.endObject()
  }
}
