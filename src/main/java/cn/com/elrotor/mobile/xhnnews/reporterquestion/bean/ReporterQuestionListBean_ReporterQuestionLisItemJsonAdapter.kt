/*
 * Converts one reporter question list item between JSON and the Kotlin object with Moshi. fromJson
 * matches each key against a fixed name table, reads the value with a shared String or Int
 * adapter, and clears one bit of a mask for each key it sees. The mask then decides between the
 * plain constructor and a reflective one that fills absent fields with defaults. toJson writes all
 * ten keys back in table order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ReporterQuestionListBean_ReporterQuestionLisItemJsonAdapter(moshi: Moshi) :
  JsonAdapter<ReporterQuestionListBean.ReporterQuestionLisItem>() {
  /**
   * Order matters: selectName returns the index in this list, and each index picks the matching
   * branch and mask bit in fromJson, so adding or moving a name means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "uid", "username",
      "avatar", "create_time", "reporter_id", "reporter_type", "reporter", "is_reply")

  /**
   * Shared by all nine text fields, from id through reporter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Uses the boxed Int type so a parsed value fits the nullable isReply slot.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "is_reply")

  @Volatile
  private var constructorRef: Constructor<ReporterQuestionListBean.ReporterQuestionLisItem>? = null

  /**
   * Capacity 70 matches the length of the fixed label appended below.
   */
  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(ReporterQuestionListBean.ReporterQuestionLisItem)")
  }

  override fun fromJson(reader: JsonReader): ReporterQuestionListBean.ReporterQuestionLisItem {
    var id: String? = null
    var title: String? = null
    var uid: String? = null
    var username: String? = null
    var avatar: String? = null
    var create_time: String? = null
    var reporterId: String? = null
    var reporterType: String? = null
    var reporter: String? = null
    var isReply: Int? = null
    // A cleared bit marks a field that was present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means a key not in options; both name and value are skipped, so unknown keys leave the
      // mask unchanged and do not stop parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // Each branch clears its own bit, index n clearing bit n (here bit 0); a duplicate key
          // clears the same bit again and its later value wins.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          uid = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          username = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          avatar = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          create_time = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          reporterId = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          reporterType = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          reporter = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          isReply = intAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // Ten fields use the ten low bits, and 0xfffffc00 has exactly those cleared, so this matches
    // only when every key was present. Example: JSON with only id and title leaves mask
    // 0xfffffffc, which takes the else branch.
    return if (mask == 0xfffffc00.toInt()) {
      ReporterQuestionListBean.ReporterQuestionLisItem(
        id,
        title,
        uid,
        username,
        avatar,
        create_time,
        reporterId,
        reporterType,
        reporter,
        isReply
      )
    } else {
      // Looks up the constructor that takes the ten fields plus an int mask and a marker; a set
      // bit in the mask makes it use that parameter's default instead of the passed value.
      val localConstructor = this.constructorRef ?:
          ReporterQuestionListBean.ReporterQuestionLisItem::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Absent fields are passed as null and replaced by their defaults according to mask; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          id,
          title,
          uid,
          username,
          avatar,
          create_time,
          reporterId,
          reporterType,
          reporter,
          isReply,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReporterQuestionListBean.ReporterQuestionLisItem?) {
    // A null item is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes every key in the same order as options, regardless of the field values.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("create_time")
    stringAdapter.toJson(writer, value_.create_time)
    writer.name("reporter_id")
    stringAdapter.toJson(writer, value_.reporter_id)
    writer.name("reporter_type")
    stringAdapter.toJson(writer, value_.reporter_type)
    writer.name("reporter")
    stringAdapter.toJson(writer, value_.reporter)
    writer.name("is_reply")
    intAdapter.toJson(writer, value_.is_reply)
    writer.endObject()
  }
}
