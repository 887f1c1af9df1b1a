/*
 * Maps Share to and from a JSON object keyed "share_description" and "share_img". fromJson fills
 * two locals by the index that selectName returns, skips unknown keys together with their values,
 * and builds Share once the object closes. toJson writes both keys in that fixed order.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ShareJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Share>() {
    /**
     * Index 0 is the description and index 1 is the image; the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("share_description", "share_img")

    /**
     * One String adapter is shared by both properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "shareDescription")

    public override fun fromJson(reader: JsonReader): Share {
        var shareDescription: String? = null
        var shareImg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shareDescription = stringAdapter.fromJson(reader)
                // Example: {"share_img":"a.png","x":1} gives shareDescription null and shareImg
                // "a.png", and "x" is skipped.
                1 -> shareImg = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Share(
            shareDescription = shareDescription,
            shareImg = shareImg)
    }

    public override fun toJson(writer: JsonWriter, value: Share?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("share_description")
        stringAdapter.toJson(writer, value.shareDescription)
        writer.name("share_img")
        stringAdapter.toJson(writer, value.shareImg)
        writer.endObject()
    }

    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Share").append(')') 
    }
}
