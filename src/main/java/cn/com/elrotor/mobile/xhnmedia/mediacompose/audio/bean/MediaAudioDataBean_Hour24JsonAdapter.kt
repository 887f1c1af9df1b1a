/*
 * Converts JSON objects to and from Hour24 values for Moshi, pairing 31 JSON names with Hour24's
 * properties. fromJson matches each name against options, decodes the value with one of four
 * delegate adapters and clears that field's bit in mask0. Once the object closes, it calls
 * Hour24's constructor directly if every field was seen, or otherwise a reflective defaults
 * constructor, which it caches in constructorCache. toJson writes all 31 names in the same fixed
 * order as options.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean.Hour24
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The four delegate adapters are resolved once from the given Moshi when the adapter is built; the
 * only state that changes afterwards is constructorCache.
 */
@StabilityInferred(parameters = 0)
public class MediaAudioDataBean_Hour24JsonAdapter(moshi: Moshi) : JsonAdapter<Hour24>() {
  /**
   * The order of these names fixes the indices returned by reader.selectName(options) and therefore the bit
   * each field clears in mask0; inserting or reordering a name shifts every later case and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_tag", "audioUrl",
      "can_comment", "can_support", "class_icon", "class_id", "class_name", "comment_number",
      "content", "description", "icon_like", "icon_liked", "initial_id", "is_goushou",
      "is_media", "news_type", "not_jump_news", "org_id", "pic", "picture_url", "publish_time",
      "read_number", "support_number", "thumb_pictures", "tid", "title", "type", "ui_type",
      "url", "vote_id", "vote_url")

  /**
   * Shared by every non-null String field; a JSON null is rejected by the calling branch, not by
   * this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adTag")

  /**
   * Shared by all Int fields, which are decoded as numbers; any JSON null is turned into an error
   * by the `?:` in each branch.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "canComment")

  /**
   * Looks up the same String type as stringAdapter; only iconLike and iconLiked use it, and they
   * keep a null result instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "iconLike")

  /**
   * Elements are typed Any, so Moshi's standard object adapter decodes them as maps, lists,
   * strings, Doubles, booleans or null, and encodes them by their runtime class.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "thumbPictures")

  /**
   * Volatile so a constructor stored by one thread is visible to others; two threads may both look
   * it up, and each stores an equivalent value.
   */
  @Volatile
  private var constructorCache: Constructor<Hour24>? = null

  /**
   * Reads one JSON object; a missing name leaves the local at its starting value and its mask bit
   * set, while a repeated name overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Hour24 {
    // Null and 0 are only placeholders; they reach the constructor only for fields whose mask bit
    // is still set, where the defaults constructor ignores them.
    var adTag: String? = null
    var audioUrl: String? = null
    var canComment: Int = 0
    var canSupport: Int = 0
    var classIcon: String? = null
    var classId: String? = null
    var className: String? = null
    var commentNumber: Int = 0
    var content: String? = null
    var description: String? = null
    var iconLike: String? = null
    var iconLiked: String? = null
    var initialId: String? = null
    var isGoushou: Int = 0
    var isMedia: Int = 0
    var newsType: Int = 0
    var notJumpNews: Int = 0
    var orgId: Int = 0
    var pic: String? = null
    var pictureUrl: String? = null
    var publishTime: Int = 0
    var readNumber: Int = 0
    var supportNumber: Int = 0
    var thumbPictures: List<Any>? = null
    var tid: String? = null
    var title: String? = null
    var type: Int = 0
    var uiType: Int = 0
    var url: String? = null
    var voteId: Int = 0
    var voteUrl: String? = null
    // Starts with all 32 bits set; bit n is cleared when the name at options index n is read, so a
    // set bit marks a field that was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the name in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the entire value, including any nested object or array, so the reader stays
          // positioned at the next name.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null field throws the JsonDataException from
          // Util.unexpectedNull, naming both the property and the JSON key.
          adTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adTag", "ad_tag", reader)
          // 1.inv() clears bit 0 for ad_tag; each later branch clears the next bit up, 2, 4, 8 and
          // so on.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          audioUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioUrl", "audioUrl", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // Int fields also reject an explicit JSON null, so an absent key takes the default but
          // "can_comment": null throws.
          canComment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canComment", "can_comment",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          canSupport = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canSupport", "can_support",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          classIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classIcon", "class_icon",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          classId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "class_id", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          commentNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentNumber",
              "comment_number", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          // A JSON null is stored as null and still clears the bit, so an explicit null is passed
          // through and does not fall back to Hour24's default.
          iconLike = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          iconLiked = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          initialId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialId", "initial_id",
              reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          isGoushou = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGoushou", "is_goushou", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          isMedia = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMedia", "is_media", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          newsType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsType", "news_type", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          notJumpNews = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notJumpNews", "not_jump_news",
              reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          orgId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orgId", "org_id", reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          pic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic", "pic", reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          pictureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pictureUrl", "picture_url",
              reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          publishTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishTime", "publish_time",
              reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          readNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNumber", "read_number",
              reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          supportNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNumber",
              "support_number", reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          thumbPictures = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbPictures",
              "thumb_pictures", reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          tid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tid", "tid", reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          // -33554433 equals 0x2000000.inv(), clearing bit 25 for title like the hex forms used in
          // the other branches.
          mask0 = mask0 and -33554433
        }
        26 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          uiType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uiType", "ui_type", reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          voteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteId", "vote_id", reader)
          mask0 = mask0 and 0x20000000.inv()
        }
        30 -> {
          voteUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteUrl", "vote_url", reader)
          // Bit 30 is the highest one in use; bit 31 is never cleared by any branch.
          mask0 = mask0 and 0x40000000.inv()
        }
      }
    }
    // Fails if the reader is not at the end of the object, so this must follow the loop that
    // consumed every name.
    reader.endObject()
    // With all 31 names present only bit 31 remains, giving Int.MIN_VALUE; for example, a missing
    // icon_like leaves Int.MIN_VALUE or 0x400, which takes the reflective path.
    if (mask0 == Int.MIN_VALUE) {
      // All parameters with defaults are set, invoke the constructor directly
      return Hour24(
          adTag = adTag as String,
          audioUrl = audioUrl as String,
          canComment = canComment,
          canSupport = canSupport,
          classIcon = classIcon as String,
          classId = classId as String,
          className = className as String,
          commentNumber = commentNumber,
          content = content as String,
          description = description as String,
          iconLike = iconLike,
          iconLiked = iconLiked,
          initialId = initialId as String,
          isGoushou = isGoushou,
          isMedia = isMedia,
          newsType = newsType,
          notJumpNews = notJumpNews,
          orgId = orgId,
          pic = pic as String,
          pictureUrl = pictureUrl as String,
          publishTime = publishTime,
          readNumber = readNumber,
          supportNumber = supportNumber,
          thumbPictures = thumbPictures as List<Any>,
          tid = tid as String,
          title = title as String,
          type = type,
          uiType = uiType,
          url = url as String,
          voteId = voteId,
          voteUrl = voteUrl as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<Hour24>? = this.constructorCache
      // The lookup is done once per adapter instance and reused by later calls.
      if (localConstructor == null) {
        // The parameter types must match the synthetic defaults constructor exactly: the 31 field
        // types in declaration order, then the Int mask, then the marker class Util.DEFAULT_CONSTRUCTOR_MARKER. Changing
        // a field's type or order in Hour24 without updating this list makes
        // getDeclaredConstructor fail.
        localConstructor = Hour24::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, List::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Written only after a successful lookup, so a failed getDeclaredConstructor leaves the
        // cache null and the next call tries again.
        this.constructorCache = localConstructor
      }
      // Arguments follow constructor order, with Ints boxed by Kotlin; the set bits in mask0 tell
      // the constructor which parameters to replace with Hour24's defaults, and any exception the
      // constructor throws arrives wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          adTag,
          audioUrl,
          canComment,
          canSupport,
          classIcon,
          classId,
          className,
          commentNumber,
          content,
          description,
          iconLike,
          iconLiked,
          initialId,
          isGoushou,
          isMedia,
          newsType,
          notJumpNews,
          orgId,
          pic,
          pictureUrl,
          publishTime,
          readNumber,
          supportNumber,
          thumbPictures,
          tid,
          title,
          type,
          uiType,
          url,
          voteId,
          voteUrl,
          mask0,
          /* DefaultConstructorMarker */null) as Hour24
    }
  }

  /**
   * Always writes all 31 fields, even ones that still hold their default values, in the same order
   * as options.
   */
  public override fun toJson(writer: JsonWriter, value_: Hour24?) {
    // A null value_ is rejected here; the standard nullSafe wrapper writes a JSON null instead of
    // calling this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_tag")
    stringAdapter.toJson(writer, value_.adTag)
    writer.name("audioUrl")
    stringAdapter.toJson(writer, value_.audioUrl)
    writer.name("can_comment")
    intAdapter.toJson(writer, value_.canComment)
    writer.name("can_support")
    intAdapter.toJson(writer, value_.canSupport)
    writer.name("class_icon")
    stringAdapter.toJson(writer, value_.classIcon)
    writer.name("class_id")
    stringAdapter.toJson(writer, value_.classId)
    writer.name("class_name")
    stringAdapter.toJson(writer, value_.className)
    writer.name("comment_number")
    intAdapter.toJson(writer, value_.commentNumber)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("icon_like")
    // A null iconLike calls writer.nullValue(); when the writer's serializeNulls is off, Moshi
    // drops both the icon_like name and the value.
    nullableStringAdapter.toJson(writer, value_.iconLike)
    writer.name("icon_liked")
    nullableStringAdapter.toJson(writer, value_.iconLiked)
    writer.name("initial_id")
    stringAdapter.toJson(writer, value_.initialId)
    writer.name("is_goushou")
    intAdapter.toJson(writer, value_.isGoushou)
    writer.name("is_media")
    intAdapter.toJson(writer, value_.isMedia)
    writer.name("news_type")
    intAdapter.toJson(writer, value_.newsType)
    writer.name("not_jump_news")
    intAdapter.toJson(writer, value_.notJumpNews)
    writer.name("org_id")
    intAdapter.toJson(writer, value_.orgId)
    writer.name("pic")
    stringAdapter.toJson(writer, value_.pic)
    writer.name("picture_url")
    stringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("publish_time")
    intAdapter.toJson(writer, value_.publishTime)
    writer.name("read_number")
    intAdapter.toJson(writer, value_.readNumber)
    writer.name("support_number")
    intAdapter.toJson(writer, value_.supportNumber)
    writer.name("thumb_pictures")
    // Each element is written by the adapter for its runtime class, so the list can only hold
    // values Moshi is able to encode.
    listOfAnyAdapter.toJson(writer, value_.thumbPictures)
    writer.name("tid")
    stringAdapter.toJson(writer, value_.tid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("ui_type")
    intAdapter.toJson(writer, value_.uiType)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("vote_id")
    intAdapter.toJson(writer, value_.voteId)
    writer.name("vote_url")
    stringAdapter.toJson(writer, value_.voteUrl)
    writer.endObject()
  }

  /**
   * 47 is the exact length of the result: 21 characters for the prefix, 25 for the type name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MediaAudioDataBean.Hour24").append(')')
  }
}
