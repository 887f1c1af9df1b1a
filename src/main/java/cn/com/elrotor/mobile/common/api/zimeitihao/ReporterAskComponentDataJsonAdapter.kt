/*
 * Converts ReporterAskComponentData to and from a JSON object. fromJson matches each key against a
 * fixed name table and passes the value to one of three delegate adapters built once from Moshi.
 * It records the keys it saw in a bitmask, and that mask chooses between the plain constructor and
 * a cached default-filling one. toJson writes every property back under the same JSON names.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReporterAskComponentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReporterAskComponentData>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is title, 10 is entrance and 11
   * is data, so reordering these names sends values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "jump_url", "jump_text",
      "jump_type", "phone", "phone_icon", "homepage_text", "phone_text", "jump_more_title",
      "jump_more_scheme", "entrance", "data")

  /**
   * One nullable String adapter serves all ten string keys; the last argument only labels the
   * property in Moshi error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfEntranceItemDataAdapter: JsonAdapter<List<EntranceItemData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EntranceItemData::class.java),
      emptySet(), "entrances")

  private val nullableListOfReporterAskComponentItemDataAdapter:
      JsonAdapter<List<ReporterAskComponentItemData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ReporterAskComponentItemData::class.java), emptySet(), "data")

  /**
   * The default-filling constructor is resolved by reflection when first needed and then reused;
   * concurrent first calls may each resolve it, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ReporterAskComponentData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReporterAskComponentData)"

  override fun fromJson(reader: JsonReader): ReporterAskComponentData {
    var title: String? = null
    var jumpUrl: String? = null
    var jumpText: String? = null
    var jumpType: String? = null
    var phone: String? = null
    var phoneIcon: String? = null
    var homepageText: String? = null
    var phoneText: String? = null
    var jumpMoreTitle: String? = null
    var jumpMoreScheme: String? = null
    var entrances: List<EntranceItemData>? = null
    var data: List<ReporterAskComponentItemData>? = null
    // Starts with all bits set; bit n is cleared when the key at options index n is read, so any
    // bit still set means that parameter takes its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names missing from options are discarded together with their whole value, nested
          // objects included, so extra fields do not stop parsing.
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          // A present key clears its bit even when its value is JSON null, so an explicit null
          // yields null rather than the empty-string default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          jumpUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          jumpText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          jumpType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          phoneIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          homepageText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          phoneText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          jumpMoreTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          jumpMoreScheme = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          entrances = nullableListOfEntranceItemDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          data = nullableListOfReporterAskComponentItemDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Twelve keys map to bits 0 through 11, so mask0 equals 0xfffff000 only when all twelve were
    // seen and no defaults are needed.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters
      return ReporterAskComponentData(
        title,
        jumpUrl,
        jumpText,
        jumpType,
        phone,
        phoneIcon,
        homepageText,
        phoneText,
        jumpMoreTitle,
        jumpMoreScheme,
        entrances,
        data
      )
    }
    // The parameter list repeats the twelve properties, then adds an Int mask and the marker type,
    // which matches Kotlin's default-arguments constructor.
    val localConstructor: Constructor<ReporterAskComponentData> = this.constructorRef ?:
        ReporterAskComponentData::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: input with only title and data gives mask0 = 0xfffff7fe; bits 1 to 10 stay set, so
    // nine strings become empty and entrances becomes null, and the nulls passed in those slots
    // are ignored.
    return localConstructor.newInstance(
      title,
      jumpUrl,
      jumpText,
      jumpType,
      phone,
      phoneIcon,
      homepageText,
      phoneText,
      jumpMoreTitle,
      jumpMoreScheme,
      entrances,
      data,
      mask0,
      null
    )
  }

  /**
   * Writes all twelve keys in a fixed order, whichever were present when read; null properties go
   * to the delegates, and the writer's serializeNulls setting decides whether those keys appear.
   */
  override fun toJson(writer: JsonWriter, value_: ReporterAskComponentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("jump_url")
    nullableStringAdapter.toJson(writer, value_.jump_url)
    writer.name("jump_text")
    nullableStringAdapter.toJson(writer, value_.jump_text)
    writer.name("jump_type")
    nullableStringAdapter.toJson(writer, value_.jump_type)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("phone_icon")
    nullableStringAdapter.toJson(writer, value_.phone_icon)
    writer.name("homepage_text")
    nullableStringAdapter.toJson(writer, value_.homepage_text)
    writer.name("phone_text")
    nullableStringAdapter.toJson(writer, value_.phone_text)
    writer.name("jump_more_title")
    nullableStringAdapter.toJson(writer, value_.jump_more_title)
    writer.name("jump_more_scheme")
    nullableStringAdapter.toJson(writer, value_.jump_more_scheme)
    // The entrances property goes out under the singular key entrance, the same key fromJson
    // reads.
    writer.name("entrance")
    nullableListOfEntranceItemDataAdapter.toJson(writer, value_.entrances)
    writer.name("data")
    nullableListOfReporterAskComponentItemDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
