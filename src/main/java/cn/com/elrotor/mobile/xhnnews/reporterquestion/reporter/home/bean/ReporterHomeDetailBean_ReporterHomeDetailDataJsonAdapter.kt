/*
 * Moshi adapter that reads and writes the nested reporter detail object. fromJson reads each known
 * key into a local, clears one bit of an int mask per key seen and skips unknown keys. When all
 * nine keys appeared it calls the primary constructor. Otherwise it calls the Kotlin synthetic
 * default constructor, found by reflection and cached, and passes the mask so the property
 * defaults fill the missing fields. toJson writes all nine keys in table order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ReporterHomeDetailBean_ReporterHomeDetailDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<ReporterHomeDetailBean.ReporterHomeDetailData>() {
    /**
     * Option index n corresponds to bit 1 shl n in the mask, from id at 0x1 up to is_favorite at
     * 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "username",
            "avatar", "description", "area_name",
            "is_show_news", "reporter_type", "is_favorite")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")
    /**
     * Boxed Boolean type so a JSON null for is_favorite can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "is_favorite")

    @Volatile
    private var constructorRef: Constructor<ReporterHomeDetailBean.ReporterHomeDetailData>? = null

    public override fun fromJson(reader: JsonReader): ReporterHomeDetailBean.ReporterHomeDetailData {
        var id: String? = null
        var url: String? = null
        var username: String? = null
        var avatar: String? = null
        var description: String? = null
        var areaName: String? = null
        var isShowNews: String? = null
        var reporterType: String? = null
        var isFavorite: Boolean? = null
        // All bits start set, meaning every field is still absent; a bit is cleared when its key
        // is read, even if the value is null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> run {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    areaName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isShowNews = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    reporterType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    isFavorite = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                else -> run { }
            }
        }
        reader.endObject()
        // -512 is ~0x1FF, the value with the low nine bits cleared, so equality means every key
        // was present. Example: only id and url present leaves -1 and ~0x1 and ~0x2 = -4, which
        // falls through to the synthetic constructor.
        if (mask == -512) {
            return ReporterHomeDetailBean.ReporterHomeDetailData(id, url,
                    username, avatar, description, areaName,
                    isShowNews, reporterType, isFavorite)
        }
        // Some fields were absent: use the synthetic constructor so their defaults apply
        val localConstructor: Constructor<ReporterHomeDetailBean.ReporterHomeDetailData> =
                this.constructorRef ?: ReporterHomeDetailBean.ReporterHomeDetailData::class.java
                        .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java, String::class.java,
                                String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The synthetic constructor uses the declared default wherever the mask bit is still set,
        // so with mask -4 username through reporter_type become empty strings and is_favorite
        // becomes false, while id and url keep what was read; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(id, url, username, avatar, description, areaName,
                isShowNews, reporterType, isFavorite, mask, null)
    }

    public override fun toJson(writer: JsonWriter,
            value_: ReporterHomeDetailBean.ReporterHomeDetailData?) {
        // Writing a null object is refused; nullSafe() wraps the adapter to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("area_name")
        nullableStringAdapter.toJson(writer, value_.area_name)
        writer.name("is_show_news")
        nullableStringAdapter.toJson(writer, value_.is_show_news)
        writer.name("reporter_type")
        nullableStringAdapter.toJson(writer, value_.reporter_type)
        writer.name("is_favorite")
        nullableBooleanAdapter.toJson(writer, value_.is_favorite)
        writer.endObject()
    }

    /**
     * Capacity 67 is the exact length of the appended name.
     */
    public override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(ReporterHomeDetailBean.ReporterHomeDetailData)")
    }
}
