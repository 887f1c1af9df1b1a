/*
 * Converts XinHuNanHaoRecommendData to and from JSON by hand, using Moshi's streaming reader and
 * writer. The constructor asks the supplied Moshi instance for one delegate adapter per value type
 * and keeps them for reuse. fromJson walks the object key by key: it matches each name against a
 * fixed options table, hands the value to the matching delegate, and builds the data class once
 * the object closes. toJson writes all six keys in a fixed order through the same delegates, so
 * reading and writing use the same key names.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class XinHuNanHaoRecommendDataJsonAdapter(moshi: Moshi) : JsonAdapter<XinHuNanHaoRecommendData>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must keep this order; for example, "show_num" gives 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scheme", "class_id",
      "show_num", "class_type", "isShowMore", "data")
  /**
   * Shared by scheme, classType and isShowMore, because all three are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scheme")
  private val listAdapter: JsonAdapter<List<Any?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "classId")
  /**
   * javaObjectType asks for the boxed Integer type, which matches the nullable Int? property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "showNum")
  private val listItemAdapter: JsonAdapter<List<XinHuNanHaoRecommendItem?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, XinHuNanHaoRecommendItem::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): XinHuNanHaoRecommendData {
    var scheme: String? = null
    var classId: List<Any?>? = null
    var showNum: Int? = null
    var classType: String? = null
    var isShowMore: String? = null
    var `data`: List<XinHuNanHaoRecommendItem?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, and a key that never appears leaves
      // its local null.
      when (reader.selectName(options)) {
        0 -> scheme = stringAdapter.fromJson(reader)
        1 -> classId = listAdapter.fromJson(reader)
        2 -> showNum = intAdapter.fromJson(reader)
        3 -> classType = stringAdapter.fromJson(reader)
        4 -> isShowMore = stringAdapter.fromJson(reader)
        5 -> `data` = listItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested arrays or objects included, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the result is built, which leaves the reader positioned after
    // this object for any enclosing parser.
    reader.endObject()
    return XinHuNanHaoRecommendData(
        scheme = scheme,
        classId = classId,
        showNum = showNum,
        classType = classType,
        isShowMore = isShowMore,
        data = `data`
    )
  }

  override fun toJson(writer: JsonWriter, value_: XinHuNanHaoRecommendData?) {
    // A null value is rejected here rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheme")
    stringAdapter.toJson(writer, value_.scheme)
    writer.name("class_id")
    listAdapter.toJson(writer, value_.classId)
    writer.name("show_num")
    intAdapter.toJson(writer, value_.showNum)
    writer.name("class_type")
    stringAdapter.toJson(writer, value_.classType)
    writer.name("isShowMore")
    stringAdapter.toJson(writer, value_.isShowMore)
    writer.name("data")
    listItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 24 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("XinHuNanHaoRecommendData").append(')')
    }
}
