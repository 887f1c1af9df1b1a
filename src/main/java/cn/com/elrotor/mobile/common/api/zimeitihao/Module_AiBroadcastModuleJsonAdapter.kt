/*
 * Maps Module.AiBroadcastModule to and from JSON. "data" is delegated to Moshi's adapter for
 * Module.AiBroadcastData, and "lock" and "show_title" are read as nullable booleans. fromJson
 * records in mask whether "show_title" was seen. If it was, the primary constructor gets all seven
 * values. If not, a reflected constructor that also takes an Int mask and a marker argument is
 * looked up once, cached in constructorCache and invoked. toJson always writes all seven keys.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class Module_AiBroadcastModuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.AiBroadcastModule>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "id",
        "lock",
        "title",
        "module_name",
        "index",
        "show_title"
    )

    private val dataAdapter: JsonAdapter<Module.AiBroadcastData?> =
        moshi.adapter(Module.AiBroadcastData::class.java, emptySet(),
            "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "lock")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Module.AiBroadcastModule").append(')')
    }

    override fun fromJson(reader: JsonReader): Module.AiBroadcastModule {
        var data: Module.AiBroadcastData? = null
        var id: String? = null
        var lock: Boolean? = null
        var title: String? = null
        var moduleName: String? = null
        var index: String? = null
        var showTitle: Boolean? = null
        // -1 has every bit set. Reading "show_title" clears bit 6, the seventh parameter
        // showTitle, and -1 minus 64 is -65.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> lock = booleanAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> moduleName = stringAdapter.fromJson(reader)
                5 -> index = stringAdapter.fromJson(reader)
                6 -> {
                    showTitle = booleanAdapter.fromJson(reader)
                    // This runs even when the JSON value is null, so an explicit "show_title":
                    // null passes null to the constructor rather than letting a default apply. A
                    // repeated key leaves mask at -65 and keeps the last value.
                    mask = -65
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == -65) {
            Module.AiBroadcastModule(
                data,
                id,
                lock,
                title,
                moduleName,
                index,
                showTitle
            )
        } else {
            // show_title was absent: use the defaults constructor so its default value applies
            val constructorRef = this.constructorCache ?: Module.AiBroadcastModule::class.java.getDeclaredConstructor(
                Module.AiBroadcastData::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                // Stores the looked-up constructor so later calls skip reflection. @Volatile makes
                // the stored reference visible to other threads, and two threads that race may
                // each perform the lookup once.
                this@Module_AiBroadcastModuleJsonAdapter.constructorCache = this
            }
            // The last two arguments are the mask and a null for the marker parameter, matching
            // the nine parameter types requested above.
            constructorRef.newInstance(
                data,
                id,
                lock,
                title,
                moduleName,
                index,
                showTitle,
                mask,
                null
            )
        }
    }

    /**
     * Filled lazily by the first fromJson call that lacks "show_title", and null until then.
     */
    @Volatile
    private var constructorCache: Constructor<Module.AiBroadcastModule>? = null

    override fun toJson(writer: JsonWriter, module: Module.AiBroadcastModule?) {
        if (module == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, module.data)
        writer.name("id")
        stringAdapter.toJson(writer, module.id)
        writer.name("lock")
        booleanAdapter.toJson(writer, module.lock)
        writer.name("title")
        stringAdapter.toJson(writer, module.title)
        writer.name("module_name")
        stringAdapter.toJson(writer, module.module_name)
        writer.name("index")
        stringAdapter.toJson(writer, module.index)
        // "show_title" is written even when showTitle is null; serializeNulls on the writer
        // decides whether that null appears.
        writer.name("show_title")
        booleanAdapter.toJson(writer, module.showTitle)
        writer.endObject()
    }
}
