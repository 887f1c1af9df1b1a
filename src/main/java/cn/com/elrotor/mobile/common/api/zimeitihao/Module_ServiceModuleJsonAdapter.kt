/*
 * Converts a JSON object with the keys data, id, lock, title, content, index and show_title to and
 * from a ServiceModule. fromJson reads the object once. It sends each known key, matched by its
 * position in options, to one of three shared adapters from Moshi, and it skips unknown keys.
 * toJson writes all seven keys back in the same order. A bit mask records whether show_title was
 * present, and that decides between the plain constructor and a reflective one that is looked up
 * once and kept in constructorCache.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.ServiceData
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.ServiceModule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class Module_ServiceModuleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceModule>() {
    /**
     * The numbers in the when branches of fromJson are positions in this list (data is 0 and
     * show_title is 6). Reordering or inserting a name here means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "id", "lock", "title", "content", "index", "show_title")

    private val serviceDataAdapter: JsonAdapter<List<ServiceData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServiceData::class.java), emptySet(), "data")
    /**
     * This one String adapter serves id, title, content and index. Here index is kept as text,
     * unlike the Int index in the XiangWen module adapters.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lock")
    override fun fromJson(reader: JsonReader): ServiceModule {
        var dataValue: List<ServiceData>? = null
        var idValue: String? = null
        var lockValue: Boolean? = null
        var titleValue: String? = null
        var contentValue: String? = null
        var indexValue: String? = null
        var showTitleValue: Boolean? = null
        // All 32 bits start set, and only the show_title branch clears bit 6 (value 64). After the
        // loop the mask is therefore either -1 or -65.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that never appears leaves its variable null. A repeated key overwrites the
            // earlier value, because each branch simply reassigns.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key both the name and the value must be consumed, or the
                    // reader would be left in the middle of a pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dataValue = serviceDataAdapter.fromJson(reader)
                1 -> idValue = stringAdapter.fromJson(reader)
                2 -> lockValue = booleanAdapter.fromJson(reader)
                3 -> titleValue = stringAdapter.fromJson(reader)
                4 -> contentValue = stringAdapter.fromJson(reader)
                5 -> indexValue = stringAdapter.fromJson(reader)
                6 -> {
                    showTitleValue = booleanAdapter.fromJson(reader)
                    // -65 is every bit except bit 6, so for example 0xFFFFFFFF and 0xFFFFFFBF
                    // gives 0xFFFFFFBF.
                    mask = mask and -65
                }
            }
        }
        reader.endObject()
        // The mask equals -65 whenever show_title was read, even when its value was JSON null.
        if (mask == -65) {
            return ServiceModule(
                data = dataValue,
                id = idValue,
                lock = lockValue,
                title = titleValue,
                content = contentValue,
                index = indexValue,
                showTitle = showTitleValue,
            )
        } else {
            // show_title 缺失时走带默认值掩码的构造函数
            val localConstructor: Constructor<ServiceModule> = this.constructorCache ?: ServiceModule::class.java
                .getDeclaredConstructor(
                    *arrayOf<Class<*>?>(
                        List::class.java, String::class.java,
                        Boolean::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).requireNoNulls()
                ).also { this.constructorCache = it }
            // The arguments follow the parameter list used in the lookup: the seven parsed values,
            // then the mask, then null in the marker slot.
            return localConstructor.newInstance(
                *arrayOf<Any?>(
                    dataValue,
                    idValue,
                    lockValue,
                    titleValue,
                    contentValue,
                    indexValue,
                    showTitleValue,
                    mask,
                    null
                )
            )
        }
    }

    /**
     * A null module throws here instead of being written as JSON null. Callers that need null
     * output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ServiceModule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.serviceDataAdapter.toJson(writer, value.data)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("lock")
        this.booleanAdapter.toJson(writer, value.lock)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("index")
        this.stringAdapter.toJson(writer, value.index)
        writer.name("show_title")
        this.booleanAdapter.toJson(writer, value.showTitle)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is exactly the length of the label, so the builder never has to grow.
        return buildString(42) { append("GeneratedJsonAdapter(Module.ServiceModule)") }
    }

    @Volatile
    private var constructorCache: Constructor<ServiceModule>? = null

    companion object {
        const val stable = 8
    }
}
