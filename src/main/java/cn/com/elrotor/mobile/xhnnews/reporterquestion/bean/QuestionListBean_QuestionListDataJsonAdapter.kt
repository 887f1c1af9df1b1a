/*
 * Converts the QuestionListData wrapper to and from JSON; it holds only the "data" list of items,
 * whose parsing is handed to a List<QuestionListItem> adapter from the same Moshi instance. When
 * the key is absent the declared default must apply, so fromJson calls the class's defaults
 * constructor through reflection and caches it.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * QuestionListData Generated JsonAdapter
 */
class QuestionListBean_QuestionListDataJsonAdapter(moshi: Moshi):JsonAdapter<QuestionListBean.QuestionListData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "data"
    )

    private val listItemsAdapter: JsonAdapter<List<QuestionListBean.QuestionListItem>> = moshi.adapter(
            Types.newParameterizedType(List::class.java,
                    QuestionListBean.QuestionListItem::class.java
            ),
            emptySet(),
            "data"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"QuestionListBean.QuestionListData"})"
    }

    override fun fromJson(reader: JsonReader): QuestionListBean.QuestionListData {
        reader.run {
            beginObject()
            var data: List<QuestionListBean.QuestionListItem>? = null
            // Bit 0 of mask0 stays set while "data" is unseen; a set bit asks the defaults
            // constructor to use the declared default for that parameter.
            var mask0 = -1
            while (hasNext()){
                when(reader.selectName(options)){
                    0 -> {
                        data = listItemsAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            endObject()
            // If the key was present, mask0 is -2 (0xfffffffe) and the plain constructor gets the
            // parsed list, even if it is null. If the key was missing, mask0 stays -1, so the
            // reflective constructor ignores the passed null and uses the default, which is also
            // null here.
            return if (mask0 == 0xfffffffe.toInt()) {
                QuestionListBean.QuestionListData(data)
            } else {
                (constructorCache ?: QuestionListBean.QuestionListData::class.java.getDeclaredConstructor(
                        List::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }).newInstance(
                        data,
                        mask0,
                        null
                )
            }

        }
    }

    override fun toJson(writer: JsonWriter, data: QuestionListBean.QuestionListData?) {
        if (data == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""".trimIndent())
        }
        writer.apply {
            beginObject()
            name("data")
            listItemsAdapter.toJson(this, data.data)
            endObject()
        }
    }

    /**
     * Looked up on first need and reused; volatile publishes it across threads, and a race only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorCache: Constructor<QuestionListBean.QuestionListData>? = null
}
