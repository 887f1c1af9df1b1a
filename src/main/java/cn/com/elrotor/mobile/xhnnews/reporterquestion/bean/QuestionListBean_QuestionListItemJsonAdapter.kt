/*
 * Converts a single QuestionListItem to and from JSON across its seven keys: six are read with a
 * shared String adapter and "news" with a NewsData adapter. fromJson reads the object in one pass
 * and clears one bit of mask0 for each key found. It then calls the primary constructor if all
 * seven keys appeared, or else the reflective defaults constructor, so missing keys get their
 * declared defaults. toJson writes all seven keys back in options order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * QuestionListItem Generated JsonAdapter
 */
class QuestionListBean_QuestionListItemJsonAdapter(moshi: Moshi):JsonAdapter<QuestionListBean.QuestionListItem>() {

    /**
     * Position in this table is both the case number in fromJson and the bit index cleared in
     * mask0, so reordering it means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "title",
            "uid",
            "reporter_id",
            "reporter",
            "news",
            "create_time"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
    )
    private val newsAdapter: JsonAdapter<QuestionDetailBean.NewsData?> = moshi.adapter(
            QuestionDetailBean.NewsData::class.java,
            emptySet(),
            "news"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"QuestionListBean.QuestionListItem"})"
    }

    override fun fromJson(reader: JsonReader): QuestionListBean.QuestionListItem {
        reader.run {
            beginObject()
            var id: String? = null
            var title: String? = null
            var uid: String? = null
            var reporterId: String? = null
            var reporter: String? = null
            var news: QuestionDetailBean.NewsData? = null
            var createTime: String? = null
            // Starts with every bit set, meaning every parameter uses its default until its key is
            // read.
            var mask0 = -1
            while (hasNext()){
                when(reader.selectName(options)){
                    0 -> {
                        id = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        title = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        uid = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        reporterId = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        reporter = stringAdapter.fromJson(reader)
                        // These clear bits 4 and 5; the u suffix makes them unsigned literals,
                        // which convert to the same negative Int pattern as the signed ones.
                        mask0 = mask0 and 0xffffffefu.toInt()
                    }
                    5 -> {
                        news = newsAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffdfu.toInt()
                    }
                    6 -> {
                        createTime = stringAdapter.fromJson(reader)
                        // A key read as JSON null still clears its bit, so the field ends up null
                        // rather than the empty-string default.
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            endObject()
            // 0xffffff80 has the low seven bits clear, which happens only when all seven keys
            // appeared. For example, if only id and title are present, mask0 is 0xfffffffc, so the
            // defaults constructor fills uid, reporter_id, reporter and create_time with empty
            // strings and news with null.
            return if (mask0 == 0xffffff80.toInt()) {
                // All parameters with defaults are set, invoke the constructor directly
                QuestionListBean.QuestionListItem(id,
                                                  title,
                                                  uid,
                                                  reporterId,
                                                  reporter,
                                                  news,
                                                  createTime)
            } else {
                // Reflectively invoke the synthetic defaults constructor
                val localConstructor =  constructorCache?:QuestionListBean.QuestionListItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    QuestionDetailBean.NewsData::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
                // The constructor takes the seven values, the int mask and a null marker; any
                // value whose bit is still set is ignored in favour of its default.
                localConstructor.newInstance(
                    id,
                    title,
                    uid,
                    reporterId,
                    reporter,
                    news,
                    createTime,
                    mask0,
                    null
                )
            }

        }
    }

    /**
     * Passes every field, null or not, to its adapter under the same JSON name it reads; a null
     * item is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, item: QuestionListBean.QuestionListItem?) {
        if (item == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""".trimIndent())
        }
        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(this, item.id)
            name("title")
            stringAdapter.toJson(this, item.title)
            name("uid")
            stringAdapter.toJson(this, item.uid)
            name("reporter_id")
            stringAdapter.toJson(this, item.reporter_id)
            name("reporter")
            stringAdapter.toJson(this, item.reporter)
            name("news")
            newsAdapter.toJson(this, item.news)
            name("create_time")
            stringAdapter.toJson(this, item.create_time)
            endObject()
        }
    }

    /**
     * Shared across calls so the reflective lookup runs once per adapter instance; volatile makes
     * a stored constructor visible to other threads.
     */
    @Volatile
    private var constructorCache: Constructor<QuestionListBean.QuestionListItem>? = null
}
