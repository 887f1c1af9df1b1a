/*
 * Converts SmartCardTopic values to and from a flat JSON object with fourteen string fields and
 * three int fields. Reading matches each key against the options table and decodes its value with
 * the shared string or int adapter. Each field read also clears one bit of a 32-bit mask. If every
 * field appeared, the constructor is called directly; otherwise the cached reflective constructor
 * receives the mask so it can substitute defaults for the missing fields. Writing emits all
 * seventeen keys in the same order as the options table.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class SmartCardTopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartCardTopic>() {
  /**
   * selectName returns a key's position in this list, or -1 for any other key, and position n
   * selects branch n and clears mask bit n. A new key therefore needs a matching branch, a new
   * bit, and a new all-present constant.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tid", "initial_id", "class_id",
      "class_name", "class_icon", "url", "news_type", "ui_type", "picture_url", "title",
      "publish_time", "description", "is_goushou", "read_number", "comment_number",
      "support_number", "is_favorite")

  /**
   * One adapter serves all fourteen string fields, and a JSON null for any of them makes fromJson
   * throw through Util.unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tid")

  /**
   * Requested for the primitive int type and shared by news_type, ui_type and is_favorite.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "news_type")

  @Volatile
  private var constructorRef: Constructor<SmartCardTopic>? = null

  /**
   * The capacity 36 equals the length of the produced text: 21 for the prefix, 14 for the name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SmartCardTopic").append(')') }

  override fun fromJson(reader: JsonReader): SmartCardTopic {
    // The ints start at 0 rather than null because the reflective constructor has primitive int
    // slots; when a field's mask bit stays set, the constructor uses the default instead of that
    // 0.
    var newsType: Int? = 0
    var uiType: Int? = 0
    var isFavorite: Int? = 0
    // Every bit starts set and each field read clears its own bit, so after the loop a set bit
    // among the low seventeen marks a field that never appeared. A repeated key overwrites the
    // earlier value and clears the same bit again.
    var mask0 = -1
    // String fields stay null when absent and are passed as null to the reflective constructor,
    // whose set mask bits make it use defaults there.
    var tid: String? = null
    var initial_id: String? = null
    var class_id: String? = null
    var class_name: String? = null
    var class_icon: String? = null
    var url: String? = null
    var picture_url: String? = null
    var title_: String? = null
    var publish_time: String? = null
    var description: String? = null
    var is_goushou: String? = null
    var read_number: String? = null
    var comment_number: String? = null
    var support_number: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A present key with a JSON null value throws, naming both the property and the JSON key,
        // rather than being treated as missing.
        0 -> {
          // tid
          tid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tid", "tid", reader)
          // In each branch the hex constant is all ones except bit n, where n is the branch
          // number; for example, 0xffffffbf clears bit 6 for news_type.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // initial_id
          initial_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initial_id",
              "initial_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // class_id
          class_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("class_id",
              "class_id", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // class_name
          class_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("class_name",
              "class_name", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // class_icon
          class_icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("class_icon",
              "class_icon", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // url
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // news_type
          newsType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("news_type",
              "news_type", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // ui_type
          uiType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ui_type", "ui_type",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // picture_url
          picture_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picture_url",
              "picture_url", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // title
          title_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // publish_time
          publish_time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publish_time",
              "publish_time", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // description
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // is_goushou
          is_goushou = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_goushou",
              "is_goushou", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // read_number
          read_number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read_number",
              "read_number", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // comment_number
          comment_number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment_number",
              "comment_number", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // support_number
          support_number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("support_number",
              "support_number", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // is_favorite
          isFavorite = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_favorite",
              "is_favorite", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffe0000 has exactly bits 0 to 16 cleared, so equality holds only when all seventeen keys
    // appeared, which also makes every !! below succeed. For example, input lacking only
    // is_favorite leaves bit 16 set, giving mask 0xffff0000 and taking the reflective branch.
    if (mask0 == 0xfffe0000.toInt()) {
      // All parameters with reflection defaults are present.
      return SmartCardTopic(
          tid = tid!!,
          initial_id = initial_id!!,
          class_id = class_id!!,
          class_name = class_name!!,
          class_icon = class_icon!!,
          url = url!!,
          news_type = newsType!!,
          ui_type = uiType!!,
          picture_url = picture_url!!,
          title = title_!!,
          publish_time = publish_time!!,
          description = description!!,
          is_goushou = is_goushou!!,
          read_number = read_number!!,
          comment_number = comment_number!!,
          support_number = support_number!!,
          is_favorite = isFavorite!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
           SmartCardTopic::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, Integer.TYPE, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Integer.TYPE, Integer.TYPE,
          DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
      }
      // Arguments follow the parameter types listed above: seventeen field values, then the mask
      // whose set bits name the parameters to default, then null for the DefaultConstructorMarker
      // slot. The type list must match this order, or getDeclaredConstructor throws
      // NoSuchMethodException.
      return localConstructor.newInstance(
          tid,
          initial_id,
          class_id,
          class_name,
          class_icon,
          url,
          newsType,
          uiType,
          picture_url,
          title_,
          publish_time,
          description,
          is_goushou,
          read_number,
          comment_number,
          support_number,
          isFavorite,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SmartCardTopic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all seventeen keys on every call, in options order, so the output reads back through
    // fromJson's all-present path.
    writer.beginObject()
    writer.name("tid")
    stringAdapter.toJson(writer, value_.tid)
    writer.name("initial_id")
    stringAdapter.toJson(writer, value_.initial_id)
    writer.name("class_id")
    stringAdapter.toJson(writer, value_.class_id)
    writer.name("class_name")
    stringAdapter.toJson(writer, value_.class_name)
    writer.name("class_icon")
    stringAdapter.toJson(writer, value_.class_icon)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("news_type")
    intAdapter.toJson(writer, value_.news_type)
    writer.name("ui_type")
    intAdapter.toJson(writer, value_.ui_type)
    writer.name("picture_url")
    stringAdapter.toJson(writer, value_.picture_url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("publish_time")
    stringAdapter.toJson(writer, value_.publish_time)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("is_goushou")
    stringAdapter.toJson(writer, value_.is_goushou)
    writer.name("read_number")
    stringAdapter.toJson(writer, value_.read_number)
    writer.name("comment_number")
    stringAdapter.toJson(writer, value_.comment_number)
    writer.name("support_number")
    stringAdapter.toJson(writer, value_.support_number)
    writer.name("is_favorite")
    intAdapter.toJson(writer, value_.is_favorite)
    writer.endObject()
  }
}
