/*
 * Reads and writes a TwentyForHoursListCard as a JSON object with the keys data, title and
 * show_title. fromJson collects each known key into a nullable local and skips unknown ones. It
 * then calls the constructor directly, so a missing key simply becomes null. toJson writes the
 * three keys back in the same order. The nested data object is handled by whatever ListCardData
 * adapter Moshi supplies, and building this adapter fails if Moshi cannot provide one.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.TwentyForHoursListCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 24小时模块卡片 适配器
 */

@StabilityInferred(parameters = 0)
class Module_TwentyForHoursListCardJsonAdapter(moshi: Moshi) :
    JsonAdapter<TwentyForHoursListCard>() {
    /**
     * Each selectName result is a position in this list, so the branches 0, 1 and 2 must stay in
     * step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "title", "show_title")

    private val dataAdapter: JsonAdapter<ListCardData> = moshi.adapter(
        ListCardData::class.java,
        emptySet(), "data"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    /**
     * This adapter is requested with the name showTitle, while the JSON key it reads and writes is
     * show_title.
     */
    private val showTitleAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "showTitle"
    )

    override fun fromJson(reader: JsonReader): TwentyForHoursListCard {
        var dataValue: ListCardData? = null
        var titleValue: String? = null
        var showTitleValue: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> dataValue = dataAdapter.fromJson(reader)

                1 -> titleValue = titleAdapter.fromJson(reader)

                2 -> showTitleValue = showTitleAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // The arguments are positional: data, title, showTitle. A repeated key in the input keeps
        // only its last value.
        return TwentyForHoursListCard(dataValue, titleValue, showTitleValue)
    }

    /**
     * Rejects a null card. All three names are written even when their values are null.
     */
    override fun toJson(writer: JsonWriter, card: TwentyForHoursListCard?) {
        if (card == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("data")
        dataAdapter.toJson(writer, card.data)
        writer.name("title")
        titleAdapter.toJson(writer, card.title)
        writer.name("show_title")
        showTitleAdapter.toJson(writer, card.showTitle)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 51 matches the length of the label.
        return buildString(51) { append("GeneratedJsonAdapter(Module.TwentyForHoursListCard)") }
    }

    companion object {
        const val stable = 8
    }
}
