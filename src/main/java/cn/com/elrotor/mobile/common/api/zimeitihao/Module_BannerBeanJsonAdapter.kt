/*
 * Maps Module.BannerBean to and from a three-key JSON object. "data" goes through Moshi's adapter
 * for XhnRmtBannerData, "title" is read as a string and "show_title" as a nullable boolean.
 * fromJson scans the keys in any order into local variables and builds the bean once. toJson
 * writes all three keys back in the same order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class Module_BannerBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.BannerBean>() {

    /**
     * Index 0 is "data"; every key is optional, so an absent one stays null.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "title", "show_title")

    private val bannerDataAdapter: JsonAdapter<XhnRmtBannerData?> =
        moshi.adapter(XhnRmtBannerData::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Boxed Boolean type, so a missing or null "show_title" stays null rather than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "showTitle")

    /**
     * Capacity 39 is the exact length of the result: the 21-character prefix, the 17-character
     * type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Module.BannerBean").append(')')
    }

    override fun fromJson(reader: JsonReader): Module.BannerBean {
        var data: XhnRmtBannerData? = null
        var title: String? = null
        var showTitle: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = bannerDataAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> showTitle = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed name first, then value, so objects nested inside
                    // them never reach the delegate adapters.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null "data" gives a banner without data; the converter skips it.
        return Module.BannerBean(
            data,
            title,
            showTitle
        )
    }

    /**
     * data is written unconditionally, as null when the bean has none.
     */
    override fun toJson(writer: JsonWriter, bean: Module.BannerBean?) {
        // Only the bean itself must be non-null; each of its fields may be null.
        if (bean == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        bannerDataAdapter.toJson(writer, bean.data)
        writer.name("title")
        stringAdapter.toJson(writer, bean.title)
        writer.name("show_title")
        booleanAdapter.toJson(writer, bean.showTitle)
        writer.endObject()
    }
}
