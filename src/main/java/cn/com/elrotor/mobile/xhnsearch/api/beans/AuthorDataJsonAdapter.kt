/*
 * Reads and writes AuthorData as a JSON object with one known key. fromJson matches each name
 * against the options table, hands the "author_data" value to a list adapter built once from the
 * Moshi instance, and skips every other name. toJson writes that one key back.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class AuthorDataJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorData>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("author_data")

  
  /**
   * Created once per adapter instance, so every parse reuses the same List<XhnRmtNewsItem>
   * adapter.
   */
  private val listAdapter: JsonAdapter<List<XhnRmtNewsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), emptySet(), "author_data")

  /**
   * The capacity of 32 fits the built text exactly: 21 characters of prefix, 10 of class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AuthorData").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthorData {
    reader.beginObject()
    var authorData: List<XhnRmtNewsItem>? = null
    while (reader.hasNext()) {
      // With a single option, selectName returns only 0 for "author_data" or -1 for any other
      // name.
      when (reader.selectName(options)) {
        0 -> {
          authorData = listAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves authorData null, and a repeated key keeps the last value read.
    return AuthorData(
        authorData =
          authorData
      )
  }

  override fun toJson(writer: JsonWriter, value: AuthorData?) {
    // A null value throws instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_data")
    listAdapter.toJson(writer, value.authorData)
    writer.endObject()
  }
}
