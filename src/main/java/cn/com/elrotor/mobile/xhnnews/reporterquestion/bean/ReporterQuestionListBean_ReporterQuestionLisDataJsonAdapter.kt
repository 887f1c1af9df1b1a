/*
 * Reads and writes the inner wrapper whose only key, "data", holds the list of question items.
 * fromJson clears a bit in mask0 when the key is read. If the key was read, fromJson calls the
 * constructor directly; otherwise it goes through the Kotlin synthetic defaults constructor, so
 * the data class's declared default applies. That constructor is found by reflection once and kept
 * in constructorRef.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReporterQuestionListBean_ReporterQuestionLisDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReporterQuestionListBean.ReporterQuestionLisData>() {
    private val options = JsonReader.Options.of("data")
    /**
     * Built from the parameterized type List<ReporterQuestionLisItem>, so each element is read by
     * Moshi's adapter for the item class.
     */
    private val listAdapter: JsonAdapter<List<ReporterQuestionListBean.ReporterQuestionLisItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, ReporterQuestionListBean.ReporterQuestionLisItem::class.java), emptySet(), "data")

    // Cached synthetic defaults constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<ReporterQuestionListBean.ReporterQuestionLisData>? = null

    override fun fromJson(reader: JsonReader): ReporterQuestionListBean.ReporterQuestionLisData {
        var data: List<ReporterQuestionListBean.ReporterQuestionLisItem>? = null
        // All bits set means "use the default" for every parameter; bit 0 belongs to the data
        // parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = listAdapter.fromJson(reader)
                    // Worked example: -1 and 0xfffffffe gives -2, which equals 0xfffffffe.toInt(),
                    // so bit 0 is now clear.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The key was present, so no default is needed; if it was missing, mask0 is still -1 and
        // the else branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return ReporterQuestionListBean.ReporterQuestionLisData(
                data = data
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef
                ?: ReporterQuestionListBean.ReporterQuestionLisData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // mask0 (still -1) tells the constructor to substitute the default for data, and the
            // marker argument is passed as null.
            return constructor.newInstance(data, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReporterQuestionListBean.ReporterQuestionLisData?
    ) {
        if (value == null) {
            // Nullable values must go through nullSafe() before reaching this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(
            writer,
            value.data
        )
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type, shown when the adapter is printed.
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("ReporterQuestionListBean.ReporterQuestionLisData").append(')')
    }
}
