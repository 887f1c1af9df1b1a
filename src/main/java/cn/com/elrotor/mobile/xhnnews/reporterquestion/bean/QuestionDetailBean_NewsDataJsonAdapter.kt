/*
 * Maps the news item attached to a question between JSON and NewsData, which has eight string
 * fields under keys of mixed case such as Title and news_scheme. fromJson stores each value in a
 * local and clears one bit of a mask per key read. If all eight keys were read it calls the
 * constructor directly; otherwise it uses the reflective defaults constructor cached in
 * constructorRef. toJson emits the eight keys in the order of the options list.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean.NewsData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Auto generated code by moshi.
 * Do not modify it directly.
 */
class QuestionDetailBean_NewsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsData>() {
    /**
     * Matching is exact, so a lowercase "title" or "picurl" from the server falls to the -1 branch
     * and is skipped. Positions 0 to 7 in this list pair with mask bits 0x1 to 0x80.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("tid", "Title", "Arttype", "AddTime", "org_id", "PicUrl", "url", "news_scheme")

    /**
     * A single adapter serves all eight keys, since every field is a string.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tid")

    @Volatile
    private var constructorRef: Constructor<NewsData>? = null

    override fun fromJson(reader: JsonReader): NewsData {
        var tid: String? = null
        var title: String? = null
        var artType: String? = null
        var addTime: String? = null
        var orgID: String? = null
        var picUrl: String? = null
        var newsUrl: String? = null
        var newsScheme: String? = null
        // This is the same value as -1: every bit is set, so every parameter takes its default
        // until its key is read.
        var mask: Int = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tid = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    artType = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    addTime = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    orgID = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    picUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    newsUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    newsScheme = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The low eight bits are all cleared only when every key appeared. For
        // {"tid":"1","url":"u"}, the mask ends as 0xffffffbe, so the other six parameters take
        // their defaults through the reflective path.
        if (mask == 0xffffff00.toInt()) {
            // All parameters present, can instantiate directly.
            return NewsData(tid, title, artType, addTime, orgID, picUrl, newsUrl, newsScheme)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<NewsData> =
                this.constructorRef ?: NewsData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The argument order must match the parameter types given to getDeclaredConstructor
            // above, with the mask last before the null marker. Adding a field means extending
            // both lists and the mask check.
            return localConstructor.newInstance(
                tid,
                title,
                artType,
                addTime,
                orgID,
                picUrl,
                newsUrl,
                newsScheme,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: NewsData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eight keys are written no matter which ones were present when read, so a round trip
        // can add keys whose values came from defaults.
        writer.beginObject()
        writer.name("tid")
        this.stringAdapter.toJson(writer, value.tid)
        writer.name("Title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("Arttype")
        this.stringAdapter.toJson(writer, value.artType)
        writer.name("AddTime")
        this.stringAdapter.toJson(writer, value.addTime)
        writer.name("org_id")
        this.stringAdapter.toJson(writer, value.orgId)
        writer.name("PicUrl")
        this.stringAdapter.toJson(writer, value.PicUrl)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.newsUrl)
        writer.name("news_scheme")
        this.stringAdapter.toJson(writer, value.news_scheme)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuestionDetailBean.NewsData)"
}
