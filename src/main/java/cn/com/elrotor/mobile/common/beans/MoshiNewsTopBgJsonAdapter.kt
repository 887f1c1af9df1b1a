/*
 * Maps a flat JSON object of 31 string-valued keys to and from MoshiNewsTopBg for Moshi. A single
 * String adapter from the supplied Moshi handles every value, so the whole class is a table of key
 * names matched by index. fromJson reads keys in any order into nullable locals, skips unknown
 * keys, and after the closing brace passes each snake_case key's value to its camelCase
 * constructor parameter. toJson walks the same keys in table order, writing each property under
 * its JSON name. The keys "2x" and "3x" are the only ones whose property names (x2, x3) are not a
 * plain camel-casing of the key.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiNewsTopBgJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiNewsTopBg>() {
    /**
     * Indices run from 0 for "bg" to 30 for "news_top_today_unsign"; fromJson's when branches
     * depend on this exact order. Adding a key means appending it here, adding a branch with the
     * next index, a local, a constructor argument and a toJson pair.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bg", "bg_android", "bg_android_nav",
        "bg_ios_2x", "bg_ios_3x", "bg_ios_ipad_1024", "bg_ios_ipad_768", "bg_ios_ipad_834", "bg_ios_x",
        "color_column_text_normal", "color_column_text_selected", "color_column_text_underline",
        "color_head_audio_play", "color_search_bg", "color_search_hint", "icon", "icon_android",
        "icon_intelligent_agent", "icon_head_ar", "icon_head_audio", "icon_head_column",
        "icon_head_news_paper", "icon_head_search", "icon_head_underline", "icon_head_user",
        "news_top_publish", "news_top_publish_close", "2x", "3x", "news_top_today_signed",
        "news_top_today_unsign")

    /**
     * This is the only delegate; every value is read and written as a nullable string, whatever it
     * represents, and the "bg" label is attached to the lookup although the adapter serves every
     * key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "bg")

    /**
     * Returns a fixed label naming the adapted type; the builder's initial capacity equals that
     * label's length.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(MoshiNewsTopBg)") } 

    override fun fromJson(reader: JsonReader): MoshiNewsTopBg {
        // Fails if the next token is not an object, before any local is touched.
        reader.beginObject()
        // All 31 locals start as null and stay null when their key is missing, so a partial
        // payload still yields an object, just with more null fields.
        var bg: String? = null
        var bg_android: String? = null
        var bg_android_nav: String? = null
        var bg_ios_2x: String? = null
        var bg_ios_3x: String? = null
        var bg_ios_ipad_1024: String? = null
        var bg_ios_ipad_768: String? = null
        var bg_ios_ipad_834: String? = null
        var bg_ios_x: String? = null
        var color_column_text_normal: String? = null
        var color_column_text_selected: String? = null
        var color_column_text_underline: String? = null
        var color_head_audio_play: String? = null
        var color_search_bg: String? = null
        var color_search_hint: String? = null
        var icon: String? = null
        var icon_android: String? = null
        var icon_intelligent_agent: String? = null
        var icon_head_ar: String? = null
        var icon_head_audio: String? = null
        var icon_head_column: String? = null
        var icon_head_news_paper: String? = null
        var icon_head_search: String? = null
        var icon_head_underline: String? = null
        var icon_head_user: String? = null
        var news_top_publish: String? = null
        var news_top_publish_close: String? = null
        // Holds the value of the JSON key "2x"; a Kotlin identifier cannot start with a digit, so
        // the digit moves to the end here and in x3.
        var x2: String? = null
        var x3: String? = null
        var news_top_today_signed: String? = null
        var news_top_today_unsign: String? = null
        // Example: for {"bg":"a","2x":"b","extra":1}, selectName gives 0 for "bg" and 27 for "2x",
        // and -1 for "extra", which is skipped. The result has bg = "a" and x2 = "b", with the
        // other 29 fields null.
        while (reader.hasNext()) {
            // Matching against the prepared Options table compares the key's bytes directly,
            // avoiding a new String per key.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending after selectName, so it has to be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch reassigns its local, so a repeated key keeps only its last value.
                0 -> bg = stringAdapter.fromJson(reader)
                1 -> bg_android = stringAdapter.fromJson(reader)
                2 -> bg_android_nav = stringAdapter.fromJson(reader)
                3 -> bg_ios_2x = stringAdapter.fromJson(reader)
                4 -> bg_ios_3x = stringAdapter.fromJson(reader)
                5 -> bg_ios_ipad_1024 = stringAdapter.fromJson(reader)
                6 -> bg_ios_ipad_768 = stringAdapter.fromJson(reader)
                7 -> bg_ios_ipad_834 = stringAdapter.fromJson(reader)
                8 -> bg_ios_x = stringAdapter.fromJson(reader)
                9 -> color_column_text_normal = stringAdapter.fromJson(reader)
                10 -> color_column_text_selected = stringAdapter.fromJson(reader)
                11 -> color_column_text_underline = stringAdapter.fromJson(reader)
                12 -> color_head_audio_play = stringAdapter.fromJson(reader)
                13 -> color_search_bg = stringAdapter.fromJson(reader)
                14 -> color_search_hint = stringAdapter.fromJson(reader)
                15 -> icon = stringAdapter.fromJson(reader)
                16 -> icon_android = stringAdapter.fromJson(reader)
                17 -> icon_intelligent_agent = stringAdapter.fromJson(reader)
                18 -> icon_head_ar = stringAdapter.fromJson(reader)
                19 -> icon_head_audio = stringAdapter.fromJson(reader)
                20 -> icon_head_column = stringAdapter.fromJson(reader)
                21 -> icon_head_news_paper = stringAdapter.fromJson(reader)
                22 -> icon_head_search = stringAdapter.fromJson(reader)
                23 -> icon_head_underline = stringAdapter.fromJson(reader)
                24 -> icon_head_user = stringAdapter.fromJson(reader)
                25 -> news_top_publish = stringAdapter.fromJson(reader)
                26 -> news_top_publish_close = stringAdapter.fromJson(reader)
                // Index 27 is the "2x" key and 28 is "3x", matching their positions in the options
                // table.
                27 -> x2 = stringAdapter.fromJson(reader)
                28 -> x3 = stringAdapter.fromJson(reader)
                29 -> news_top_today_signed = stringAdapter.fromJson(reader)
                30 -> news_top_today_unsign = stringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace; reading stops here, so tokens after this object stay in the
        // reader for the caller.
        reader.endObject()
        // Translates each snake_case local into the camelCase constructor parameter; a mismatch
        // here would compile as long as the types agree, so the pairing has to be checked by eye.
        return MoshiNewsTopBg(
            bg = bg,
            bgAndroid = bg_android,
            bgAndroidNav = bg_android_nav,
            bgIos2x = bg_ios_2x,
            bgIos3x = bg_ios_3x,
            bgIosIpad1024 = bg_ios_ipad_1024,
            bgIosIpad768 = bg_ios_ipad_768,
            bgIosIpad834 = bg_ios_ipad_834,
            bgIosX = bg_ios_x,
            colorColumnTextNormal = color_column_text_normal,
            colorColumnTextSelected = color_column_text_selected,
            colorColumnTextUnderline = color_column_text_underline,
            colorHeadAudioPlay = color_head_audio_play,
            colorSearchBg = color_search_bg,
            colorSearchHint = color_search_hint,
            icon = icon,
            iconAndroid = icon_android,
            iconIntelligentAgent = icon_intelligent_agent,
            iconHeadAr = icon_head_ar,
            iconHeadAudio = icon_head_audio,
            iconHeadColumn = icon_head_column,
            iconHeadNewsPaper = icon_head_news_paper,
            iconHeadSearch = icon_head_search,
            iconHeadUnderline = icon_head_underline,
            iconHeadUser = icon_head_user,
            newsTopPublish = news_top_publish,
            newsTopPublishClose = news_top_publish_close,
            x2 = x2,
            x3 = x3,
            newsTopTodaySigned = news_top_today_signed,
            newsTopTodayUnsign = news_top_today_unsign
        )
    }

    override fun toJson(writer: JsonWriter, bg: MoshiNewsTopBg?) {
        // Only a non-null object can be written; nullSafe() is the documented route for nullable
        // values.
        if (bg == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in the same order as the options table, every one of them whether or
        // not its value is null.
        writer.beginObject()
        writer.name("bg")
        stringAdapter.toJson(writer, bg.bg)
        writer.name("bg_android")
        stringAdapter.toJson(writer, bg.bgAndroid)
        writer.name("bg_android_nav")
        stringAdapter.toJson(writer, bg.bgAndroidNav)
        writer.name("bg_ios_2x")
        stringAdapter.toJson(writer, bg.bgIos2x)
        writer.name("bg_ios_3x")
        stringAdapter.toJson(writer, bg.bgIos3x)
        writer.name("bg_ios_ipad_1024")
        stringAdapter.toJson(writer, bg.bgIosIpad1024)
        writer.name("bg_ios_ipad_768")
        stringAdapter.toJson(writer, bg.bgIosIpad768)
        writer.name("bg_ios_ipad_834")
        stringAdapter.toJson(writer, bg.bgIosIpad834)
        writer.name("bg_ios_x")
        stringAdapter.toJson(writer, bg.bgIosX)
        writer.name("color_column_text_normal")
        stringAdapter.toJson(writer, bg.colorColumnTextNormal)
        writer.name("color_column_text_selected")
        stringAdapter.toJson(writer, bg.colorColumnTextSelected)
        writer.name("color_column_text_underline")
        stringAdapter.toJson(writer, bg.colorColumnTextUnderline)
        writer.name("color_head_audio_play")
        stringAdapter.toJson(writer, bg.colorHeadAudioPlay)
        writer.name("color_search_bg")
        stringAdapter.toJson(writer, bg.colorSearchBg)
        writer.name("color_search_hint")
        stringAdapter.toJson(writer, bg.colorSearchHint)
        writer.name("icon")
        stringAdapter.toJson(writer, bg.icon)
        writer.name("icon_android")
        stringAdapter.toJson(writer, bg.iconAndroid)
        writer.name("icon_intelligent_agent")
        stringAdapter.toJson(writer, bg.iconIntelligentAgent)
        writer.name("icon_head_ar")
        stringAdapter.toJson(writer, bg.iconHeadAr)
        writer.name("icon_head_audio")
        stringAdapter.toJson(writer, bg.iconHeadAudio)
        writer.name("icon_head_column")
        stringAdapter.toJson(writer, bg.iconHeadColumn)
        writer.name("icon_head_news_paper")
        stringAdapter.toJson(writer, bg.iconHeadNewsPaper)
        writer.name("icon_head_search")
        stringAdapter.toJson(writer, bg.iconHeadSearch)
        writer.name("icon_head_underline")
        stringAdapter.toJson(writer, bg.iconHeadUnderline)
        writer.name("icon_head_user")
        stringAdapter.toJson(writer, bg.iconHeadUser)
        writer.name("news_top_publish")
        stringAdapter.toJson(writer, bg.newsTopPublish)
        writer.name("news_top_publish_close")
        stringAdapter.toJson(writer, bg.newsTopPublishClose)
        // Property x2 goes back out under "2x", so a read-write round trip keeps the original key
        // names.
        writer.name("2x")
        stringAdapter.toJson(writer, bg.x2)
        writer.name("3x")
        stringAdapter.toJson(writer, bg.x3)
        writer.name("news_top_today_signed")
        stringAdapter.toJson(writer, bg.newsTopTodaySigned)
        writer.name("news_top_today_unsign")
        stringAdapter.toJson(writer, bg.newsTopTodayUnsign)
        // Closes the object opened above; every name written in between must be followed by
        // exactly one value for the writer to accept it.
        writer.endObject()
    }
}
