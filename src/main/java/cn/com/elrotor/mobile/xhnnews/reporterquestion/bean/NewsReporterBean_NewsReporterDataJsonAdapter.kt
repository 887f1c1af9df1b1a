/*
 * Converts NewsReporterData to and from JSON by matching four keys to the constructor parameters.
 * fromJson tracks which keys were seen in a bitmask. When all were present it calls the
 * constructor directly; otherwise it calls Kotlin's defaults constructor through reflection, so
 * missing keys fall back to their declared defaults. The reflected constructor is looked up once
 * and cached in constructorRef.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean.NewsReporterData
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean.NewsReporterTypeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsReporterBean_NewsReporterDataJsonAdapter(

    moshi: Moshi

) : JsonAdapter<NewsReporterBean.NewsReporterData>() {

    /**
     * Positions 0 to 3 line up with the when branches and with bits 0x1 to 0x8 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(

    "type",

    "reporters",

    "images_limit",

    "videos_limit"

    )

    private val listOfTypeAdapter: JsonAdapter<List<NewsReporterTypeData>> =
        moshi.adapter<List<NewsReporterTypeData>>(Types.newParameterizedType(List::class.java,
        NewsReporterTypeData::class.java), emptySet<Annotation>(), "type")

    private val listOfReporterAdapter: JsonAdapter<List<ReporterListBean.ReporterListItem>> =
        moshi.adapter<List<ReporterListBean.ReporterListItem>>(Types.newParameterizedType(List::class.java,
        ReporterListBean.ReporterListItem::class.java), emptySet<Annotation>(), "reporters")

    /**
     * One String adapter serves both images_limit and videos_limit.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "images_limit")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NewsReporterBean.NewsReporterData>? = null

    override fun fromJson(reader: JsonReader): NewsReporterData {

        var types: List<NewsReporterTypeData>? = null

        var reporters: List<ReporterListBean.ReporterListItem>? = null

        var imagesLimit: String? = null

        var videosLimit: String? = null

        // Each set bit marks a parameter still missing. Example: input with only type and
        // reporters clears bits 0x1 and 0x2, leaving 0b1100, so both limits take their default ""
        // values.
        var `$mask`: Int = 0b1111

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

            0 -> {
            types = listOfTypeAdapter.fromJson(reader)
            `$mask` = `$mask` and 0x1.inv()
          }
            1 -> {
            reporters = listOfReporterAdapter.fromJson(reader)
            `$mask` = `$mask` and 0x2.inv()
          }
            2 -> {
            imagesLimit = stringAdapter.fromJson(reader)
            `$mask` = `$mask` and 0x4.inv()
          }
            3 -> {
            videosLimit = stringAdapter.fromJson(reader)
            `$mask` = `$mask` and 0x8.inv()
          }
            -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }

            }

        }

        reader.endObject()

        // Zero means every key appeared, even if some values were null, so no default is needed.
        return if (`$mask` == 0b0000) {

            // All parameters with reflection-free constructor arguments were present

              NewsReporterData(
            type = types,

            reporters = reporters,

            images_limit = imagesLimit,

            videos_limit = videosLimit

            )

        } else {

            // Kotlin's defaults constructor takes the four values plus the int mask and a marker
            // parameter, so this signature must follow the parameter list of NewsReporterData
            // exactly.
            val localConstructor = this.constructorRef ?:
            NewsReporterData::class.java.getDeclaredConstructor(List::class.java,
            List::class.java, String::class.java, String::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // Arguments for masked parameters are ignored in favour of the defaults; the trailing
            // null fills the marker slot.
            localConstructor.newInstance(

            types,

            reporters,

            imagesLimit,

            videosLimit,

            `$mask`,

            null
              )

        }

    }

    /**
     * Null fields are handed to the list and string adapters rather than being left out.
     */
    override fun toJson(writer: JsonWriter, value: NewsReporterData?) {

        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")

        listOfTypeAdapter.toJson(writer, value.type)

        writer.name("reporters")

        listOfReporterAdapter.toJson(writer, value.reporters)

        writer.name("images_limit")

        stringAdapter.toJson(writer, value.images_limit)

        writer.name("videos_limit")

        stringAdapter.toJson(writer, value.videos_limit)

        writer.endObject()

    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("NewsReporterBean.NewsReporterData").append(')')
    }

}
