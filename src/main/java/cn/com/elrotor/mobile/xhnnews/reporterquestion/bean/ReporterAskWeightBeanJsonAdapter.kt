/*
 * Converts ReporterAskWeightBean to and from JSON. fromJson reads four known keys into locals and
 * clears one mask bit per key seen. If all four appear it calls the primary constructor; otherwise
 * it uses a cached, reflectively found defaults constructor so the missing properties take their
 * declared defaults. toJson writes all four keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ReporterAskWeightBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReporterAskWeightBean>() {
    /**
     * Order matters: selectName's index drives the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "jump_url",
        "jump_text", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Reads the "type" key, which fills the property named data.
     */
    private val listAdapter: JsonAdapter<List<ReporterAskWeightListData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
        ReporterAskWeightListData::class.java), emptySet(), "data")

    @Volatile
    private var constructorCache: Constructor<ReporterAskWeightBean>? = null

    override fun fromJson(reader: JsonReader): ReporterAskWeightBean {
        reader.beginObject()
        var title: String? = null
        var jumpUrl: String? = null
        var jumpText: String? = null
        var items: List<ReporterAskWeightListData>? = null
        // Bits 0 to 3 stand for title, jump_url, jump_text and type; a set bit means the property
        // takes its default.
        var mask = -1
        loop@  while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    jumpUrl = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    jumpText = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    items = this.listAdapter.fromJson(reader)
                    // A JSON null here still clears the bit, so data ends up null, which is also
                    // its default.
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four keys present gives -1 with bits 0 to 3 cleared, which is -16.
        if (mask == -16) {
            return ReporterAskWeightBean(title, jumpUrl, jumpText, items)
        } else {
            // Some fields were absent: use the defaults constructor so they get their default values
            val localConstructor:
                    Constructor<ReporterAskWeightBean> = this.constructorCache ?: ReporterAskWeightBean::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType
                , Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Example: only title and type present gives mask -10, bits 1 and 2 still set, so
            // jump_url and jump_text become "". The null fills the marker parameter.
            val result = localConstructor.newInstance(title, jumpUrl, jumpText, items, mask, null)
            return result
        }
    }

    /**
     * Null input is rejected; callers that need null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReporterAskWeightBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("jump_url")
        stringAdapter.toJson(writer, value.jump_url)
        writer.name("jump_text")
        stringAdapter.toJson(writer, value.jump_text)
        // data is written back under "type", matching the name fromJson reads it from.
        writer.name("type")
        listAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * The 43 is only an initial capacity hint for the builder.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ReporterAskWeightBean")
        append(')') }
}
