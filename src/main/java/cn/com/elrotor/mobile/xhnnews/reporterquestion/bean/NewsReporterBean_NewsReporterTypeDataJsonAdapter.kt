/*
 * Reads and writes NewsReporterTypeData JSON with the keys id and name, using one shared String
 * adapter for both. As in the data adapter, a two-bit mask records missing keys and chooses
 * between the plain constructor and a cached reflective defaults constructor.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean.NewsReporterTypeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsReporterBean_NewsReporterTypeDataJsonAdapter(

    moshi: Moshi

) : JsonAdapter<NewsReporterBean.NewsReporterTypeData>() {

    /**
     * Index 0 maps to id and bit 0x1; index 1 maps to name and bit 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(

    "id",

    "name"

    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")

    @Volatile
    private var constructorRef: Constructor<NewsReporterBean.NewsReporterTypeData>? = null

    override fun fromJson(reader: JsonReader): NewsReporterTypeData {

        var id: String? = null

        var name: String? = null

        // Example: {"id":"3"} clears only 0x1, leaving 0b10, so name falls back to its default ""
        // through the reflective path.
        var `$mask`: Int = 0b11

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

            0 -> {
            id = stringAdapter.fromJson(reader)
            `$mask` = `$mask` and 0x1.inv()
          }
            1 -> {
            name = stringAdapter.fromJson(reader)
            `$mask` = `$mask` and 0x2.inv()
          }
            -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }

            }

        }

        reader.endObject()

        // Both keys were seen, so the constructor is called directly and any null values stay
        // null.
        return if (`$mask` == 0b00) {

            // All parameters with reflection-free constructor arguments were present

              NewsReporterTypeData(
            id = id,

            name = name

            )

        } else {

            // The signature is the two String parameters, then the int mask and the marker; the
            // result is cached for later calls.
            val localConstructor = this.constructorRef ?:
            NewsReporterTypeData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }

            localConstructor.newInstance(

            id,

            name,

            `$mask`,

            null
              )

        }

    }

    /**
     * Both keys are always written, id first and then name; a null bean throws.
     */
    override fun toJson(writer: JsonWriter, value: NewsReporterTypeData?) {

        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")

        stringAdapter.toJson(writer, value.id)

        writer.name("name")

        stringAdapter.toJson(writer, value.name)

        writer.endObject()

    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("NewsReporterBean.NewsReporterTypeData").append(')')
    }

}
