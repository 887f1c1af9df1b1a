/*
 * Reads and writes a Collection as a JSON object with five keys through Moshi, handing each value
 * to a nested adapter taken once from the shared Moshi instance. fromJson gathers the fields into
 * locals and records in a bitmask whether scale_mode appeared. It then builds the object directly
 * or through a cached reflective constructor. toJson writes every key in a fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class CollectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Collection>() {
    /**
     * Key order here fixes the indexes that selectName returns, so cases 0 to 4 in fromJson must
     * follow the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "collection_ui_type",
            "count",
            "images",
            "scale_mode",
            "news"
        )
    /**
     * Also reused for scale_mode, since both keys hold strings.
     */
    private val collectionUiTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "collection_ui_type")
    private val countAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(),
            "count")

    private val imagesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), kotlin.collections.emptySet(), "images")

    private val newsAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            XhnRmtNewsItem::class.java), kotlin.collections.emptySet(), "news")

    @Volatile
    private var constructorCache: Constructor<Collection>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Collection").append(')')
    }

    override fun fromJson(reader: JsonReader): Collection {
        var collectionUiType_: String? = null
        var count: Int? = null
        var images: List<String>? = null
        var scaleMode: String? = null
        var news: List<XhnRmtNewsItem>? = null
        // Starts with all bits set; bit 3 corresponds to scale_mode, the fourth constructor
        // parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    collectionUiType_ = collectionUiTypeAdapter.fromJson(reader)
                }
                1 -> {
                    count = countAdapter.fromJson(reader)
                }
                2 -> {
                    images = imagesAdapter.fromJson(reader)
                }
                3 -> {
                    scaleMode = collectionUiTypeAdapter.fromJson(reader)
                    // Clears bit 3: -1 and 0xfffffff7 gives 0xfffffff7, which marks scale_mode as
                    // supplied.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    news = newsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when scale_mode was read, so the primary constructor can take every value
        // directly.
        if (mask0 == 0xfffffff7.toInt()) {
            return Collection(
                collection_ui_type = collectionUiType_,
                count = count,
                images = images,
                scale_mode = scaleMode,
                news = news
            )
        } else {
            val localConstructor: Constructor<Collection>? = this.constructorCache
            val constructor: Constructor<Collection> = if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the five values, the int mask and a
                // marker; a set mask bit tells it to use that parameter's default instead of the
                // passed value.
                val newConstructor = Collection::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, List::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorCache = newConstructor
                newConstructor
            } else {
                localConstructor
            }
            return constructor.newInstance(collectionUiType_, count, images, scaleMode, news,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Collection?) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written regardless of its value, in the same order as options.
        writer.beginObject()
        writer.name("collection_ui_type")
        collectionUiTypeAdapter.toJson(writer, value.collection_ui_type)
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("scale_mode")
        collectionUiTypeAdapter.toJson(writer, value.scale_mode)
        writer.name("news")
        newsAdapter.toJson(writer, value.news)
        writer.endObject()
    }
}
