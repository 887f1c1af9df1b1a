/*
 * Converts JSON objects to and from Data with Moshi, mapping each of the thirteen keys to the
 * constructor parameter in the same position and skipping unknown keys. fromJson reads values into
 * locals and clears one bit of an int mask for each key it sees. If all thirteen keys appear it
 * calls the primary constructor directly. Otherwise it passes the mask to Kotlin's synthetic
 * defaults constructor, found by reflection and cached, so missing properties get their declared
 * defaults. toJson writes the keys back in declaration order.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import cn.com.elrotor.mobile.common.api.zimeitihao.Video
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.IntFieldWriter

internal class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {

    /**
     * The position in this list is both the selectName result and the bit cleared in fromJson:
     * option i clears bit 1 shl i, so "url" at 4 clears 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "picurl",
        "descriptions", "url", "tag", "data", "banner", "video", "lanmustyle", "headType",
        "share_img", "share_desc")

    /**
     * One String adapter serves all seven string keys and one Int adapter serves both int keys;
     * the last argument only names the property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val tagListAdapter: JsonAdapter<List<XhnRmtZhuantiTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtZhuantiTag::class.java), emptySet(), "tag")

    private val dataListAdapter: JsonAdapter<List<XhnRmtZhuantiData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtZhuantiData::class.java), emptySet(), "data")

    private val bannerListAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), emptySet(), "banner")

    private val videoAdapter: JsonAdapter<Video?> =
        moshi.adapter(Video::class.java, emptySet(), "video")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lanmustyle")

    @Volatile
    private var constructorSafe: Constructor<Data>? = null

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var picurl: String? = null
        var descriptions: String? = null
        var url: String? = null
        var tag: List<XhnRmtZhuantiTag>? = null
        var data: List<XhnRmtZhuantiData>? = null
        var banner: List<XhnRmtNewsItem>? = null
        var video: Video? = null
        var lanmustyle = 0
        var headType = 0
        var share_img: String? = null
        var share_desc: String? = null
        // All 32 bits start set, and a bit that is still set means its key was not seen, so that
        // parameter should take its default.
        var mask: Int = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    picurl = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    descriptions = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    tag = tagListAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    data = dataListAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    banner = bannerListAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    video = videoAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    // Both int properties are non-null, so a JSON null here throws instead of
                    // falling back to 0, while a missing key still gets the default.
                    lanmustyle = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lanmustyle", "lanmustyle", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    headType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("headType", "headType", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    share_img = stringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    share_desc = stringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is the starting value with the low thirteen bits cleared, which means every
        // key was read at least once.
        if (mask == 0xffffe000.toInt()) {
            // Every field was present, so no defaults are needed.
            return Data(id, title, picurl, descriptions, url, tag, data, banner, video, lanmustyle,
                headType, share_img, share_desc)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            var localConstructor: Constructor<Data>? = this.constructorSafe
            if (localConstructor == null) {
                // The parameter list is the thirteen property types, then one Int mask and the
                // DefaultConstructorMarker, which is the shape Kotlin gives the synthetic
                // constructor of a class with defaulted parameters; it must change whenever Data's
                // properties change.
                localConstructor = Data::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, List::class.java, Video::class.java,
                    Integer.TYPE, Integer.TYPE, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorSafe = localConstructor
            }
            // For example, JSON with only id and title leaves mask 0xfffffffc, so bits 2 to 12
            // tell the constructor to replace the zeros and nulls passed for picurl through
            // share_desc with the declared defaults.
            return localConstructor.newInstance(
                    /*id*/id,
                    /*title*/title,
                    /*picurl*/picurl,
                    /*descriptions*/descriptions,
                    /*url*/url,
                    /*tag*/tag,
                    /*data*/data,
                    /*banner*/banner,
                    /*video*/video,
                    /*lanmustyle*/lanmustyle,
                    /*headType*/headType,
                    /*share_img*/share_img,
                    /*share_desc*/share_desc,
                    /*mask*/mask,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in the same order as the options list, using the same shared adapters
        // as fromJson.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("picurl")
        stringAdapter.toJson(writer, value_.picurl)
        writer.name("descriptions")
        stringAdapter.toJson(writer, value_.descriptions)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("tag")
        tagListAdapter.toJson(writer, value_.tag)
        writer.name("data")
        dataListAdapter.toJson(writer, value_.data)
        writer.name("banner")
        bannerListAdapter.toJson(writer, value_.banner)
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("lanmustyle")
        IntFieldWriter.write(value_.lanmustyle, intAdapter, writer, "headType")
        IntFieldWriter.write(value_.headType, intAdapter, writer, "share_img")
        stringAdapter.toJson(writer, value_.share_img)
        writer.name("share_desc")
        stringAdapter.toJson(writer, value_.share_desc)
        writer.endObject()
    }

    /**
     * The capacity 26 is the exact length of the returned label.
     */
    override fun toString(): String {
        return buildString(26) { append("GeneratedJsonAdapter(Data)") }
    }
}
