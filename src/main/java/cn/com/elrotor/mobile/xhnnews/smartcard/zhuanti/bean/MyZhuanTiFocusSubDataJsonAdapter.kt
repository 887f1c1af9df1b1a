/*
 * Parses and writes MyZhuanTiFocusSubData objects. fromJson stores each known key in a local and
 * clears one bit of mask0 for each key it sees. If all six keys arrived, it calls the constructor
 * directly. Otherwise it calls the defaults constructor reflectively with the mask, so absent
 * fields take their declared defaults. toJson writes all six keys every time.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MyZhuanTiFocusSubDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MyZhuanTiFocusSubData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "ClassCN", "PicUrl",
      "pubtime", "addtime", "is_favorite")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "is_favorite")

  @Volatile
  private var constructorRef: Constructor<MyZhuanTiFocusSubData>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MyZhuanTiFocusSubData").append(')') }

  public override fun fromJson(reader: JsonReader): MyZhuanTiFocusSubData {
    var id: String? = null
    var classCN: String? = null
    var picUrl: String? = null
    var pubtime: String? = null
    var addtime: String? = null
    // The 0 here is only a starting value. Whether the default applies is decided by mask0, not by
    // this local.
    var isFavorite: Int? = 0
    // mask0 starts with every bit set. Bit n stands for the n-th constructor parameter, and a set
    // bit means that parameter takes its default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any of these fields throws instead of falling back to the default,
          // because defaults cover only absent keys.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
          // Clears bit 0 for ID. Each later branch clears the next bit, from ClassCN at bit 1
          // through is_favorite at bit 5.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          classCN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClassCN", "ClassCN",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          picUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PicUrl", "PicUrl",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pubtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pubtime", "pubtime",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          addtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addtime", "addtime",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isFavorite = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_favorite",
              "is_favorite", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Once all six keys are read, bits 0 to 5 are clear and the upper bits stay set, which equals
    // 0xffffffc0. Any missing key leaves its bit set and sends control to the reflective path. For
    // example, an object with only "ID" and "is_favorite" clears bits 0 and 5 and leaves bits 1 to
    // 4 set.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MyZhuanTiFocusSubData(
        ID = id as String,
        ClassCN = classCN as String,
        PicUrl = picUrl as String,
        pubtime = pubtime as String,
        addtime = addtime as String,
        is_favorite = isFavorite as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MyZhuanTiFocusSubData> = this.constructorRef ?:
          MyZhuanTiFocusSubData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Locals for absent fields are still null here. The defaults constructor swaps them for the
      // declared defaults wherever a bit in mask0 is set, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
        id,
        classCN,
        picUrl,
        pubtime,
        addtime,
        isFavorite,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MyZhuanTiFocusSubData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    stringAdapter.toJson(writer, value_.ID)
    writer.name("ClassCN")
    stringAdapter.toJson(writer, value_.ClassCN)
    writer.name("PicUrl")
    stringAdapter.toJson(writer, value_.PicUrl)
    writer.name("pubtime")
    stringAdapter.toJson(writer, value_.pubtime)
    writer.name("addtime")
    stringAdapter.toJson(writer, value_.addtime)
    writer.name("is_favorite")
    intAdapter.toJson(writer, value_.is_favorite)
    writer.endObject()
  }
}
