/*
 * Reads and writes XiangYingHomePackageData from a JSON object whose keys "arr", "data" and "ad"
 * fill headData, listData and daData. fromJson walks the object once, filling locals through one
 * nested adapter per key, and uses mask0 to track whether "ad" was seen. If it was, the plain
 * constructor is called; if not, a constructor that takes the mask is looked up once, cached in
 * constructorRef, and used so the class applies its own default for daData. toJson always writes
 * all three keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class XiangYingHomePackageDataJsonAdapter(moshi: Moshi) : JsonAdapter<XiangYingHomePackageData>() {
    /**
     * Each name's position here is the value selectName returns below, so the order must match the
     * when branches: "arr" is 0, "data" 1, "ad" 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("arr", "data", "ad")

    private val headDataAdapter: JsonAdapter<List<XiangYingHeadListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            XiangYingHeadListItem::class.java), emptySet(), "headData")

    private val listDataAdapter: JsonAdapter<List<XiangYingListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, XiangYingListItem::class.java),
            emptySet(), "listData")

    private val adDataAdapter: JsonAdapter<XiangYingAdData> =
        moshi.adapter(XiangYingAdData::class.java, emptySet(), "daData")

    /**
     * Volatile so a constructor stored by one thread is seen by others; two threads racing only
     * repeat the same lookup and store.
     */
    @Volatile
    private var constructorRef: Constructor<XiangYingHomePackageData>? = null

    override fun fromJson(reader: JsonReader): XiangYingHomePackageData {
        var headData: List<XiangYingHeadListItem>? = null
        var listData: List<XiangYingListItem>? = null
        var daData: XiangYingAdData? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "arr" fails here with unexpectedNull, while a missing
                // "arr" fails only after endObject, with missingProperty.
                0 -> headData = headDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headData", "arr", reader)
                1 -> listData = listDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listData", "data",
                        reader)
                2 -> {
                    // "ad" was present: clear its bit so the constructor default is not applied
                    daData = adDataAdapter.fromJson(reader)
                    // -0x5 has every bit set except bit 2 (value 4), the bit for the third
                    // constructor parameter; -1 and -5 gives -5.
                    mask0 = mask0 and -0x5
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -5 means only the "ad" bit was cleared, so no default has to be applied and the plain
        // constructor is enough.
        if (mask0 == -0x5) {
            return XiangYingHomePackageData(
                headData = headData ?: throw Util.missingProperty("headData", "arr", reader),
                listData = listData ?: throw Util.missingProperty("listData", "data", reader),
                daData = daData
            )
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor = kotlin.run {
                var tmp = constructorRef
                if (tmp == null) {
                    // The parameters are the three properties, the int mask and the marker type; a
                    // set mask bit makes this constructor use the default for that position.
                    tmp = XiangYingHomePackageData::class.java.getDeclaredConstructor(
                            List::class.java,
                            List::class.java,
                            XiangYingAdData::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                    constructorRef = tmp
                }
                tmp
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                headData ?: throw Util.missingProperty("headData", "arr", reader),
                listData ?: throw Util.missingProperty("listData", "data", reader),
                daData,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: XiangYingHomePackageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("arr")
        headDataAdapter.toJson(writer, value_.headData)
        writer.name("data")
        listDataAdapter.toJson(writer, value_.listData)
        writer.name("ad")
        adDataAdapter.toJson(writer, value_.daData)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(XiangYingHomePackageData)")
    }
}
