/*
 * Reads and writes ReporterAskWeightListData as JSON for Moshi, using the same bit-mask scheme as
 * the item adapter but over four keys. Each recognized key is decoded either by a String adapter
 * or by a Moshi-supplied adapter for the item list, which parses every nested entry. A key that is
 * absent leaves its mask bit set. That routes construction through a cached reflective
 * constructor, so Kotlin defaults apply.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReporterAskWeightListDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReporterAskWeightListData>() {
    /**
     * Indexes 0 to 3 map to title, jump_url, jump_text and data, and to mask bits 0 to 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "jump_url", "jump_text", "data")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Each element of data is decoded by whatever adapter Moshi supplies for
     * ReporterAskWeightItemData.
     */
    private val nullableListOfReporterAskWeightItemDataAdapter: JsonAdapter<List<ReporterAskWeightItemData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ReporterAskWeightItemData::class.java
            ),
            emptySet(),
            "data"
        )

    // Cached constructor taking the default-value mask, used when some fields are absent
    @Volatile
    private var constructorRef: Constructor<ReporterAskWeightListData>? = null

    override fun fromJson(reader: JsonReader): ReporterAskWeightListData {
        reader.beginObject()
        var title: String? = null
        var jumpUrl: String? = null
        var jumpText: String? = null
        var data: List<ReporterAskWeightItemData>? = null
        // The mask starts as all ones, and reading a key clears its bit. A JSON null value still
        // counts as present.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1
                -> {
                    // An unknown key and its value are both consumed so the next selectName sees a
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }

                0
                -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1
                -> {
                    jumpUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2
                -> {
                    jumpText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3
                -> {
                    data = nullableListOfReporterAskWeightItemDataAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has the low four bits clear, so every key arrived and no default is needed.
        return if (mask == 0xfffffff0.toInt()) {
            ReporterAskWeightListData(
                title, jumpUrl, jumpText, data
            )
        } else {
            // The constructor is cached after the first lookup. Its parameters are the four
            // properties plus the int mask and Moshi's constructor marker type.
            val localConstructor: Constructor<ReporterAskWeightListData> =
                this.constructorRef
                    ?: ReporterAskWeightListData::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).apply { constructorRef = this }
            // Example: {"title":"x"} leaves the mask at 0xfffffffe, so jump_url and jump_text
            // default to "" and data to null.
            localConstructor.newInstance(title, jumpUrl, jumpText, data, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReporterAskWeightListData?) {
        if (value_ == null) {
            // A null object is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written every time, in table order, null values included.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("jump_url")
        nullableStringAdapter.toJson(writer, value_.jump_url)
        writer.name("jump_text")
        nullableStringAdapter.toJson(writer, value_.jump_text)
        writer.name("data")
        nullableListOfReporterAskWeightItemDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(ReporterAskWeightListData); 47 is only the builder's initial
     * capacity.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ReporterAskWeightListData").append(')')
    }
}
