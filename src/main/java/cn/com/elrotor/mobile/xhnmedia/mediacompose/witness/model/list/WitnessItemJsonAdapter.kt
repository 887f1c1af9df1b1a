/*
 * Converts JSON objects to WitnessItem values and back with Moshi, for twenty-one named fields, of
 * which five are Int and the rest String. Reading matches each key against a fixed option table
 * and decodes its value with one of two shared delegate adapters. It also clears that field's bit
 * in a mask, and the mask then chooses between the plain constructor and a reflective
 * default-filling one that is looked up once and cached. Writing emits every field in the same
 * fixed order through the same two delegates.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WitnessItemJsonAdapter(moshi: Moshi) : JsonAdapter<WitnessItem>() {
  /**
   * selectName returns a key's position in this list, so the order is the contract for the
   * fromJson branches: index 0 is "addtime", index 20 is "video", and index i clears mask bit 1
   * shl i. Reordering or inserting a name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addtime", "avator",
      "classid", "classname", "comment", "content", "duration", "id", "is_jing", "is_top",
      "is_vip", "location", "picture", "publish_time", "size", "title", "upvote", "url", "userid",
      "username", "video")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "addtime")

  /**
   * Shared by the five Int fields; a JSON null read through it yields null, which fromJson turns
   * into an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "comment")

  /**
   * Cache for the default-filling constructor, marked volatile so a lookup made on one thread is
   * seen by others. Concurrent first calls may each do the lookup, and the last write is kept.
   */
  @Volatile
  private var constructor: Constructor<WitnessItem>? = null

  override fun fromJson(reader: JsonReader): WitnessItem {
    reader.beginObject()
    // These null and 0 starting values are only placeholders; whether a field was seen is tracked
    // by mask, not by these values.
    var addtime: String? = null
    var avator: String? = null
    var classid: String? = null
    var classname: String? = null
    var comment: Int = 0
    var content: String? = null
    var duration: Int = 0
    var id: String? = null
    var is_jing: String? = null
    var is_top: String? = null
    var is_vip: String? = null
    var location: String? = null
    var picture: String? = null
    var publish_time: Int = 0
    var size: Int = 0
    var title: String? = null
    var upvote: String? = null
    var url: String? = null
    var userid: Int = 0
    var username: String? = null
    var video: String? = null
    // All bits start set, and bit i still set at the end means field i of options was absent; bits
    // 21 and above are never cleared.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Keys not in options are skipped together with their value, whatever its shape.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here with an error naming both the property and the JSON
          // key; only an absent key can fall back to a default. A repeated key overwrites the
          // earlier value and clears the same bit again.
          addtime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addtime", "addtime", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          avator = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avator", "avator", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          classid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classid", "classid", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          classname = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classname", "classname",
              reader)
          mask = mask and 8.inv()
        }
        4 -> {
          comment = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment", reader)
          mask = mask and 16.inv()
        }
        5 -> {
          content = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
          mask = mask and 32.inv()
        }
        6 -> {
          duration = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
          mask = mask and 64.inv()
        }
        7 -> {
          id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 128.inv()
        }
        8 -> {
          // The first argument is the Kotlin property name isJing, which differs from the JSON key
          // is_jing; is_top, is_vip and publish_time differ in the same way.
          is_jing = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isJing", "is_jing", reader)
          mask = mask and 256.inv()
        }
        9 -> {
          is_top = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTop", "is_top", reader)
          mask = mask and 512.inv()
        }
        10 -> {
          is_vip = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip", reader)
          mask = mask and 1024.inv()
        }
        11 -> {
          location = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
          mask = mask and 2048.inv()
        }
        12 -> {
          picture = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picture", "picture", reader)
          mask = mask and 4096.inv()
        }
        13 -> {
          publish_time = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishTime", "publish_time",
              reader)
          mask = mask and 8192.inv()
        }
        14 -> {
          size = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          mask = mask and 16384.inv()
        }
        15 -> {
          title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask = (mask and 32768.inv())
        }
        16 -> {
          upvote = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upvote", "upvote", reader)
          mask = mask and 65536.inv()
        }
        17 -> {
          url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask = mask and 131072.inv()
        }
        18 -> {
          userid = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userid", "userid", reader)
          mask = mask and 262144.inv()
        }
        19 -> {
          username = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
          mask = mask and 524288.inv()
        }
        20 -> {
          video = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video", reader)
          mask = (mask and 1048576.inv())
        }
      }
    }
    reader.endObject()
    // -2097152 is -1 with its low 21 bits cleared, meaning every field was present, so all values
    // are known non-null and the plain constructor runs without reflection.
    if (mask == -2097152) {
      return WitnessItem(
          addtime as String,
          avator as String,
          classid as String,
          classname as String,
          comment,
          content as String,
          duration,
          id as String,
          is_jing as String,
          is_top as String,
          is_vip as String,
          location as String,
          picture as String,
          publish_time,
          size,
          title as String,
          upvote as String,
          url as String,
          userid,
          username as String,
          video as String)
    }
    // Some field was missing, so the object is built through the constructor that takes every
    // parameter plus an Int mask and a marker, where each set bit makes Kotlin use that
    // parameter's default. Example: if only "video" is absent, bit 20 stays set, the mask is
    // -1048576, and video gets its default.
    val localConstructor: Constructor<WitnessItem> = this.constructor ?: run {
      // int.class stands for each Int parameter and for the trailing mask parameter; the types
      // must match WitnessItem's constructor in order, or the lookup throws NoSuchMethodException.
      val primitivesMarker = Int::class.javaPrimitiveType
      WitnessItem::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          primitivesMarker, String::class.java, primitivesMarker, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, primitivesMarker, primitivesMarker, String::class.java,
          String::class.java, String::class.java, primitivesMarker, String::class.java,
          String::class.java,
          primitivesMarker, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
    }
    // Absent String slots pass null and absent Int slots pass 0, and the constructor ignores both
    // because their mask bits are set; the final null fills the marker slot.
    return localConstructor
        .newInstance(
        addtime, avator, classid, classname, comment, content, duration, id, is_jing, is_top,
        is_vip, location, picture, publish_time, size, title, upvote, url, userid, username,
        video, mask, null)
  }

  /**
   * Null is rejected; callers that need to write null wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: WitnessItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twenty-one keys are always written, even when a value equals a default.
    writer.beginObject()
    writer.name("addtime")
    this.stringAdapter.toJson(writer, value_.addtime)
    writer.name("avator")
    this.stringAdapter.toJson(writer, value_.avator)
    writer.name("classid")
    this.stringAdapter.toJson(writer, value_.classid)
    writer.name("classname")
    this.stringAdapter.toJson(writer, value_.classname)
    writer.name("comment")
    this.intAdapter.toJson(writer, value_.comment)
    writer.name("content")
    this.stringAdapter.toJson(writer, value_.content)
    writer.name("duration")
    this.intAdapter.toJson(writer, value_.duration)
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("is_jing")
    this.stringAdapter.toJson(writer, value_.isJing)
    writer.name("is_top")
    this.stringAdapter.toJson(writer, value_.isTop)
    writer.name("is_vip")
    this.stringAdapter.toJson(writer, value_.isVip)
    writer.name("location")
    this.stringAdapter.toJson(writer, value_.location)
    writer.name("picture")
    this.stringAdapter.toJson(writer, value_.picture)
    writer.name("publish_time")
    this.intAdapter.toJson(writer, value_.publishTime)
    writer.name("size")
    this.intAdapter.toJson(writer, value_.size)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("upvote")
    this.stringAdapter.toJson(writer, value_.upvote)
    writer.name("url")
    this.stringAdapter.toJson(writer, value_.url)
    writer.name("userid")
    this.intAdapter.toJson(writer, value_.userid)
    writer.name("username")
    this.stringAdapter.toJson(writer, value_.username)
    writer.name("video")
    this.stringAdapter.toJson(writer, value_.video)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(WitnessItem)") }
}
