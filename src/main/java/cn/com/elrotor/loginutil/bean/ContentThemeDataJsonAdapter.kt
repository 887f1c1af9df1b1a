/*
 * Converts ContentThemeData to and from JSON objects with Moshi, matching each JSON key to the
 * property of the same name. The constructor resolves one shared String adapter, one boxed Int
 * adapter and one ShowCategory list adapter, and fromJson and toJson pass every field value to one
 * of them. The options table fixes each key's index, and the numbered branches in fromJson depend
 * on that order.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ContentThemeDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentThemeData>() {
  /**
   * Reads one JSON object in a single pass. Every property starts as null, so a missing key leaves
   * it null and no field is required. A repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): ContentThemeData {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var picture: String? = null
    var thumb_picture: String? = null
    var publish_mode: Int? = null
    var keywords: String? = null
    var article_num: Int? = null
    var fans_num: Int? = null
    var pv: Int? = null
    var hudong_num: Int? = null
    var editor: String? = null
    var editor_id: Int? = null
    var create_time: String? = null
    var org_id: Int? = null
    var app_id: Int? = null
    var is_delete: Int? = null
    var dept_id: Int? = null
    var dept_name: String? = null
    var url: String? = null
    var show_category: List<ShowCategory>? = null
    while (reader.hasNext()) {
      // selectName returns the key's position in options. For example, "pv" gives 9, which routes
      // its value through integerAdapter. A key that is not in the table gives -1.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> picture = stringAdapter.fromJson(reader)
        4 -> thumb_picture = stringAdapter.fromJson(reader)
        5 -> publish_mode = integerAdapter.fromJson(reader)
        6 -> keywords = stringAdapter.fromJson(reader)
        7 -> article_num = integerAdapter.fromJson(reader)
        8 -> fans_num = integerAdapter.fromJson(reader)
        9 -> pv = integerAdapter.fromJson(reader)
        10 -> hudong_num = integerAdapter.fromJson(reader)
        11 -> editor = stringAdapter.fromJson(reader)
        12 -> editor_id = integerAdapter.fromJson(reader)
        13 -> create_time = stringAdapter.fromJson(reader)
        14 -> org_id = integerAdapter.fromJson(reader)
        15 -> app_id = integerAdapter.fromJson(reader)
        16 -> is_delete = integerAdapter.fromJson(reader)
        17 -> dept_id = integerAdapter.fromJson(reader)
        18 -> dept_name = stringAdapter.fromJson(reader)
        19 -> url = stringAdapter.fromJson(reader)
        20 -> show_category = showCategoryListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipName consumes the unknown key and skipValue discards its
          // whole value, nested objects or arrays included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Closing the object here leaves the reader positioned after it, so a caller reading an
    // enclosing array or object continues correctly.
    reader.endObject()
    return ContentThemeData(
      id = id,
      title = title,
      description = description,
      picture = picture,
      thumb_picture = thumb_picture,
      publish_mode = publish_mode,
      keywords = keywords,
      article_num = article_num,
      fans_num = fans_num,
      pv = pv,
      hudong_num = hudong_num,
      editor = editor,
      editor_id = editor_id,
      create_time = create_time,
      org_id = org_id,
      app_id = app_id,
      is_delete = is_delete,
      dept_id = dept_id,
      dept_name = dept_name,
      url = url,
      show_category = show_category,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContentThemeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written under its key in options order. With a JsonWriter's default
    // settings, a null property is dropped together with its name, so the output may have fewer
    // keys than the class has fields.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("picture")
    stringAdapter.toJson(writer, value_.picture)
    writer.name("thumb_picture")
    stringAdapter.toJson(writer, value_.thumb_picture)
    writer.name("publish_mode")
    integerAdapter.toJson(writer, value_.publish_mode)
    writer.name("keywords")
    stringAdapter.toJson(writer, value_.keywords)
    writer.name("article_num")
    integerAdapter.toJson(writer, value_.article_num)
    writer.name("fans_num")
    integerAdapter.toJson(writer, value_.fans_num)
    writer.name("pv")
    integerAdapter.toJson(writer, value_.pv)
    writer.name("hudong_num")
    integerAdapter.toJson(writer, value_.hudong_num)
    writer.name("editor")
    stringAdapter.toJson(writer, value_.editor)
    writer.name("editor_id")
    integerAdapter.toJson(writer, value_.editor_id)
    writer.name("create_time")
    stringAdapter.toJson(writer, value_.create_time)
    writer.name("org_id")
    integerAdapter.toJson(writer, value_.org_id)
    writer.name("app_id")
    integerAdapter.toJson(writer, value_.app_id)
    writer.name("is_delete")
    integerAdapter.toJson(writer, value_.is_delete)
    writer.name("dept_id")
    integerAdapter.toJson(writer, value_.dept_id)
    writer.name("dept_name")
    stringAdapter.toJson(writer, value_.dept_name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("show_category")
    showCategoryListAdapter.toJson(writer, value_.show_category)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ContentThemeData)"

  /**
   * The order of this key table must match the numbered branches in fromJson, so adding or
   * reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "picture",
      "thumb_picture", "publish_mode", "keywords", "article_num", "fans_num", "pv", "hudong_num",
      "editor", "editor_id", "create_time", "org_id", "app_id", "is_delete", "dept_id", "dept_name",
      "url", "show_category")

  /**
   * One String adapter serves every string field, and the trailing "id" only names the first field
   * that uses it. Moshi's built-in String adapter reads JSON null as null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, which accepts JSON null, unlike
   * the primitive int one. A number that is not an exact Int makes the reader throw.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "publish_mode")

  /**
   * Built from the parameterized type List<ShowCategory>, so Moshi resolves an element adapter for
   * ShowCategory and reads the JSON array into a list.
   */
  private val showCategoryListAdapter: JsonAdapter<List<ShowCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShowCategory::class.java),
      emptySet(), "show_category")
}
