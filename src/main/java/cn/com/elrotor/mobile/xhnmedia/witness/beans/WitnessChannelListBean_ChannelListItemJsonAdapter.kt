/*
 * Reads and writes ChannelListItem with Moshi's streaming API. fromJson tracks in a bit mask which
 * of the four keys appeared. When all four did, it calls the primary constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection, passing the mask
 * so the missing fields get their empty-string defaults. The reflected constructor is looked up
 * once and cached in a volatile field.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WitnessChannelListBean_ChannelListItemJsonAdapter(moshi: Moshi): JsonAdapter<WitnessChannelListBean.ChannelListItem>() {
    private val OPTIONS: JsonReader.Options =JsonReader.Options.of(("ClassID"), ("ClassCn"), ("Type"), ("SiteUrl"))

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), ("classID"))

    // 缺少字段时使用带默认值的构造器
    @Volatile
    private var constructorRef: Constructor<WitnessChannelListBean.ChannelListItem>? = null

    override fun fromJson(reader: JsonReader): WitnessChannelListBean.ChannelListItem {
        reader.beginObject()
        // mask starts with every bit set, and clearing bits 0 to 3 marks ClassID, ClassCn, Type
        // and SiteUrl as read. A bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask = -1
        var classID: String? = null
        var classCn: String? = null
        var classType: String? = null
        var siteUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    classID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    classCn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    classType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    siteUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // 四个字段都已读取
        if (mask == -16) {
            // -1 with its low four bits cleared is -16. With only ClassID and Type present, the
            // mask is -6, which leaves bits 1 and 3 set, so ClassCn and SiteUrl take the defaults
            // path.
            return WitnessChannelListBean.ChannelListItem(classID, classCn, classType, siteUrl)
        }
        val constructor = constructorRef ?: WitnessChannelListBean.ChannelListItem::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter. A present key whose value is JSON null
        // still passes null rather than the default, because its bit was cleared.
        return constructor.newInstance(classID, classCn, classType, siteUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: WitnessChannelListBean.ChannelListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(("ClassID"))
        nullableStringAdapter.toJson(writer, value_.classID)
        writer.name(("ClassCn"))
        nullableStringAdapter.toJson(writer, value_.classCn)
        writer.name(("Type"))
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name(("SiteUrl"))
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(${"WitnessChannelListBean.ChannelListItem"})"
}
