/*
 * Converts between JSON objects and Vote values with Moshi's streaming reader and writer. fromJson
 * matches each key against the options table, hands the value to a delegate adapter chosen by
 * type, and builds Vote from the collected locals once the object closes. toJson writes the same
 * eleven keys in the same order. The delegates are fetched from the Moshi instance once, at
 * construction, and reused on every call, and each name's position in options must stay in step
 * with the branch numbers in fromJson.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class VoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Vote>() {
  /**
   * selectName returns the index of the matched name, so adding or reordering an entry means
   * renumbering the when branches in fromJson. The JSON key for the item list is "item", while the
   * Vote property is items.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "title",
    "description",
    "type",
    "style_type",
    "start_time",
    "end_time",
    "state",
    "stateStr",
    "news",
    "item",
  )

  /**
   * One String adapter serves id, title, description and stateStr. The trailing name argument only
   * labels the lookup and does not choose which JSON key is read.
   */
  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null gives null instead of
   * failing as a primitive int read would. It is shared by type, style_type and state.
   */
  private val integerAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "type")
  private val longAdapter: JsonAdapter<Long?> =
    moshi.adapter(Long::class.javaObjectType, emptySet(), "start_time")
  private val newsItemAdapter: JsonAdapter<XhnRmtNewsItem?> =
    moshi.adapter(XhnRmtNewsItem::class.java, emptySet(), "news")
  /**
   * Reads the "item" array as a List, handling each element with Moshi's adapter for VoteItem.
   */
  private val itemsAdapter: JsonAdapter<List<VoteItem>?> =
    moshi.adapter(
      Types.newParameterizedType(List::
      class
        .
        java
        , VoteItem::
      class
        .
        java
      ),
      emptySet(),
      "items"
    )

  /**
   * No key is required, so absent fields stay null, and a repeated key overwrites its earlier
   * value. For example, {"id":"7","state":1,"extra":true} gives id "7" and state 1, skips "extra",
   * and leaves every other field null.
   */
  override fun fromJson(reader: JsonReader): Vote {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var type: Int? = null
    var styleType: Int? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var state: Int? = null
    var stateStr: String? = null
    var news: XhnRmtNewsItem? = null
    var items: List<VoteItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> type = integerAdapter.fromJson(reader)
        4 -> styleType = integerAdapter.fromJson(reader)
        5 -> startTime = longAdapter.fromJson(reader)
        6 -> endTime = longAdapter.fromJson(reader)
        7 -> state = integerAdapter.fromJson(reader)
        8 -> stateStr = stringAdapter.fromJson(reader)
        9 -> news = newsItemAdapter.fromJson(reader)
        10 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so an enclosing adapter resumes after this object.
    reader.endObject()
    return Vote(
      id = id,
      title = title,
      description = description,
      type = type,
      style_type = styleType,
      start_time = startTime,
      end_time = endTime,
      state = state,
      stateStr = stateStr,
      news = news,
      items = items
    )
  }

  /**
   * Writes all eleven keys even when a property is null. Whether null entries appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Vote?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("type")
    integerAdapter.toJson(writer, value.type)
    writer.name("style_type")
    integerAdapter.toJson(writer, value.style_type)
    writer.name("start_time")
    longAdapter.toJson(writer, value.start_time)
    writer.name("end_time")
    longAdapter.toJson(writer, value.end_time)
    writer.name("state")
    integerAdapter.toJson(writer, value.state)
    writer.name("stateStr")
    stringAdapter.toJson(writer, value.stateStr)
    writer.name("news")
    newsItemAdapter.toJson(writer, value.news)
    // The list is written under "item", the same key fromJson reads, so a written Vote reads back
    // with the same items.
    writer.name("item")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String =
    "GeneratedJsonAdapter(${"Vote"})"
}
