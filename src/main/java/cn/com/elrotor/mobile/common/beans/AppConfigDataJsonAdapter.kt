/*
 * Reads and writes the application configuration object AppConfigData as a flat JSON object of
 * sixty snake_case keys. The options table fixes a numeric index for each key. fromJson walks the
 * object, sends each index to one of a small set of shared delegate adapters, stores the result in
 * a matching local, and after the object closes passes every local to the AppConfigData
 * constructor in one positional call. toJson emits the same sixty keys in the same order from the
 * object's properties. The options list, the when branches, the constructor arguments and the
 * toJson sequence must stay aligned whenever a field is added or removed.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Holds one delegate adapter per distinct value type, created once in the constructor from the
 * supplied Moshi and reused on every call.
 */
class AppConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigData>() {
    /**
     * selectName returns the position of the matched key in this list, from 0 for about_article to
     * 59 for welcome_show_time, and -1 for any key not listed; each when branch below depends on
     * that position, so inserting a key in the middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "about_article",
            "allow_scheme",
            "allow_scheme_toast",
            "app_audit",
            "app_audit_build",
            "app_id",
            "captcha_switch",
            "app_name",
            "app_pc_desc",
            "audit_setting",
            "content_css",
            "content_js",
            "default_image",
            "description",
            "detail",
            "huodong",
            "icon_refresh",
            "imageurl",
            "implementation_status",
            "news_top_bg",
            "org_id",
            "org_name",
            "org_type",
            "orginal_setting",
            "original_custom",
            "packet",
            "patrol_setting",
            "refresh_bg",
            "scheme",
            "share",
            "share_logo_setting",
            "sharedesc",
            "short_video",
            "show_ar",
            "show_in_big_screen",
            "show_list_comment",
            "show_list_pv",
            "show_pv",
            "sort",
            "tab_text_color",
            "tabs",
            "uid_comemt",
            "update",
            "show_alibaba",
            "url_pathname",
            "xhn_lbo_num",
            "tv_cate_id",
            "radio_cate_id",
            "refresh_bg_image",
            "theme",
            "lbo_time",
            "agent",
            "top_tabs",
            "news_indicator_bg",
            "smart_card",
            "gov_list",
            "gov_lbt_id",
            "zhengwu_classid",
            "service_lbt_id",
            "welcome_show_time"
    )

    /**
     * An adapter for Any, used for the five keys with no fixed shape (about_article,
     * app_audit_build, packet, sharedesc, url_pathname); Moshi decodes such values into maps,
     * lists, strings, doubles, booleans or null, so a JSON number here arrives as a Double.
     */
    private val aboutArticleAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "aboutArticle")
    /**
     * Shared by allow_scheme, allow_scheme_toast and gov_list, which are all lists of strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "allowScheme")
    /**
     * Although it is requested under the name appAudit, this one boxed Int adapter decodes every
     * integer key, and stringAdapter below likewise serves every plain string key.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "appAudit")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appName")
    /**
     * The nested objects detail, huodong, icon_refresh, news_top_bg, share, short_video,
     * tab_text_color, agent and smart_card each get their own adapter, which Moshi resolves from
     * the class, for example through codegen when the class is annotated the way Detail is.
     */
    private val detailAdapter: JsonAdapter<Detail?> = moshi.adapter(Detail::class.java, emptySet(), "detail")
    private val huodongAdapter: JsonAdapter<MoshiHuodong?> = moshi.adapter(MoshiHuodong::class.java, emptySet(), "huodong")
    private val iconRefreshAdapter: JsonAdapter<IconRefresh?> = moshi.adapter(IconRefresh::class.java, emptySet(), "iconRefresh")
    private val newsTopBgAdapter: JsonAdapter<MoshiNewsTopBg?> = moshi.adapter(MoshiNewsTopBg::class.java, emptySet(), "newsTopBg")
    /**
     * Each list adapter is built from a parameterized List type, so Moshi decodes the elements as
     * MoshiRefreshBg rather than as untyped maps.
     */
    private val refreshBgListAdapter: JsonAdapter<List<MoshiRefreshBg>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiRefreshBg::class.java), emptySet(), "refreshBg")
    private val shareAdapter: JsonAdapter<Share?> = moshi.adapter(Share::class.java, emptySet(), "share")
    private val shortVideoAdapter: JsonAdapter<MoshiShortVideo?> = moshi.adapter(MoshiShortVideo::class.java, emptySet(), "shortVideo")
    private val tabTextColorAdapter: JsonAdapter<TabTextColor?> = moshi.adapter(TabTextColor::class.java, emptySet(), "tabTextColor")
    private val tabListAdapter: JsonAdapter<List<Tab>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Tab::class.java
    ), emptySet(), "tabs")
    private val uidComemtListAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "uidComemt")
    /**
     * As with the other list adapters, a JSON null decodes to null rather than to an empty list.
     */
    private val refreshBgImageListAdapter: JsonAdapter<List<RefreshBackgroundImage>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RefreshBackgroundImage::class.java), emptySet(), "refreshBgImage")
    private val agentAdapter: JsonAdapter<Agent?> = moshi.adapter(Agent::class.java, emptySet(), "agent")
    /**
     * These trailing names use the JSON spellings top_tabs and smart_card rather than camelCase;
     * they do not affect which key is matched, since matching goes through options.
     */
    private val topTabsListAdapter: JsonAdapter<List<TopTabsData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TopTabsData::class.java), emptySet(), "top_tabs")
    private val smartCardAdapter: JsonAdapter<SmartCardData?> = moshi.adapter(SmartCardData::class.java, emptySet(), "smart_card")
    /**
     * Any value whose JSON type does not suit its delegate, such as a non-numeric string under
     * app_id, makes that delegate throw and aborts the whole parse; there is no per-field
     * fallback.
     */
    override fun fromJson(reader: JsonReader): AppConfigData {
        reader.beginObject()
        // Every local starts as null, so a key missing from the input reaches the constructor as
        // null, except welcome_show_time, which gets a default below.
        var aboutArticle: Any? = null
        var allowScheme: List<String>? = null
        var allowSchemeToast: List<String>? = null
        var appAudit: Int? = null
        var appAuditBuild: Any? = null
        var appId: Int? = null
        var captchaSwitch: Int? = null
        var appName: String? = null
        var appPcDesc: String? = null
        var auditSetting: Int? = null
        var contentCss: String? = null
        var contentJs: String? = null
        var defaultImage: Int? = null
        var description: String? = null
        var detail: Detail? = null
        var huodong: MoshiHuodong? = null
        var refresh: IconRefresh? = null
        var imageurl: String? = null
        var implementationStatus: Int? = null
        var bg: MoshiNewsTopBg? = null
        var orgId: Int? = null
        var orgName: String? = null
        var orgType: Int? = null
        var orginalSetting: Int? = null
        var originalCustom: String? = null
        var packet: Any? = null
        var patrolSetting: Int? = null
        var refreshBg: List<MoshiRefreshBg>? = null
        var scheme: String? = null
        var share: Share? = null
        var shareLogoSetting: Int? = null
        var sharedesc: Any? = null
        var video: MoshiShortVideo? = null
        var showAr: Int? = null
        var showInBigScreen: Int? = null
        var showListComment: Int? = null
        var showListPv: Int? = null
        var showPv: Int? = null
        var sort: Int? = null
        var color: TabTextColor? = null
        var tabs: List<Tab>? = null
        var uidComemt: List<Int>? = null
        var update: Int? = null
        var showAlibaba: Int? = null
        var urlPathname: Any? = null
        var xhnLboNum: Int? = null
        var tvCateId: Int? = null
        var radioCateId: Int? = null
        var refreshBgImage:List<RefreshBackgroundImage>?  = null
        var theme: String? = null
        var lboTime: Int? = null
        var agent: Agent? = null
        var topTabs: List<TopTabsData>? = null
        var newsIndicatorBg: String? = null
        var smartCard: SmartCardData? = null
        var govList: List<String>? = null
        var govLbtId: Int? = null
        var zhengwuClassid: Int? = null
        var serviceLbtId: Int? = null
        var welcomeShowTime: Int? = null
        // Duplicate keys overwrite: with app_id 1 and then app_id 2 in one object, appId ends as
        // 2.
        while (reader.hasNext()) {
            // Each branch must consume exactly one value; a branch that read nothing would leave
            // the value in place and throw the next selectName call out of step.
            when (reader.selectName(options)) {
                0 -> aboutArticle = aboutArticleAdapter.fromJson(reader)
                1 -> allowScheme = stringListAdapter.fromJson(reader)
                2 -> allowSchemeToast = stringListAdapter.fromJson(reader)
                3 -> appAudit = integerAdapter.fromJson(reader)
                // app_audit_build reuses the Any adapter, unlike app_audit, which is decoded as an
                // Int.
                4 -> appAuditBuild = aboutArticleAdapter.fromJson(reader)
                5 -> appId = integerAdapter.fromJson(reader)
                6 -> captchaSwitch = integerAdapter.fromJson(reader)
                7 -> appName = stringAdapter.fromJson(reader)
                8 -> appPcDesc = stringAdapter.fromJson(reader)
                9 -> auditSetting = integerAdapter.fromJson(reader)
                10 -> contentCss = stringAdapter.fromJson(reader)
                11 -> contentJs = stringAdapter.fromJson(reader)
                12 -> defaultImage = integerAdapter.fromJson(reader)
                13 -> description = stringAdapter.fromJson(reader)
                14 -> detail = detailAdapter.fromJson(reader)
                15 -> huodong = huodongAdapter.fromJson(reader)
                // icon_refresh (index 16) lands in the local refresh, news_top_bg in bg,
                // short_video in video and tab_text_color in color; the names differ from the
                // keys, but the constructor position is what counts.
                16 -> refresh = iconRefreshAdapter.fromJson(reader)
                17 -> imageurl = stringAdapter.fromJson(reader)
                18 -> implementationStatus = integerAdapter.fromJson(reader)
                19 -> bg = newsTopBgAdapter.fromJson(reader)
                20 -> orgId = integerAdapter.fromJson(reader)
                21 -> orgName = stringAdapter.fromJson(reader)
                22 -> orgType = integerAdapter.fromJson(reader)
                23 -> orginalSetting = integerAdapter.fromJson(reader)
                24 -> originalCustom = stringAdapter.fromJson(reader)
                25 -> packet = aboutArticleAdapter.fromJson(reader)
                26 -> patrolSetting = integerAdapter.fromJson(reader)
                27 -> refreshBg = refreshBgListAdapter.fromJson(reader)
                28 -> scheme = stringAdapter.fromJson(reader)
                29 -> share = shareAdapter.fromJson(reader)
                30 -> shareLogoSetting = integerAdapter.fromJson(reader)
                31 -> sharedesc = aboutArticleAdapter.fromJson(reader)
                32 -> video = shortVideoAdapter.fromJson(reader)
                // The show_* keys, sort, update and the other flags are plain Ints with no
                // default, so an absent flag is null rather than 0.
                33 -> showAr = integerAdapter.fromJson(reader)
                34 -> showInBigScreen = integerAdapter.fromJson(reader)
                35 -> showListComment = integerAdapter.fromJson(reader)
                36 -> showListPv = integerAdapter.fromJson(reader)
                37 -> showPv = integerAdapter.fromJson(reader)
                38 -> sort = integerAdapter.fromJson(reader)
                39 -> color = tabTextColorAdapter.fromJson(reader)
                40 -> tabs = tabListAdapter.fromJson(reader)
                41 -> uidComemt = uidComemtListAdapter.fromJson(reader)
                42 -> update = integerAdapter.fromJson(reader)
                43 -> showAlibaba = integerAdapter.fromJson(reader)
                44 -> urlPathname = aboutArticleAdapter.fromJson(reader)
                45 -> xhnLboNum = integerAdapter.fromJson(reader)
                46 -> tvCateId = integerAdapter.fromJson(reader)
                47 -> radioCateId = integerAdapter.fromJson(reader)
                // refresh_bg_image and refresh_bg are separate keys with different element types,
                // RefreshBackgroundImage and MoshiRefreshBg.
                48 -> refreshBgImage = refreshBgImageListAdapter.fromJson(reader)
                49 -> theme = stringAdapter.fromJson(reader)
                50 -> lboTime = integerAdapter.fromJson(reader)
                51 -> agent = agentAdapter.fromJson(reader)
                52 -> topTabs = topTabsListAdapter.fromJson(reader)
                53 -> newsIndicatorBg = stringAdapter.fromJson(reader)
                54 -> smartCard = smartCardAdapter.fromJson(reader)
                55 -> govList = stringListAdapter.fromJson(reader)
                56 -> govLbtId = integerAdapter.fromJson(reader)
                57 -> zhengwuClassid = integerAdapter.fromJson(reader)
                58 -> serviceLbtId = integerAdapter.fromJson(reader)
                59 -> welcomeShowTime = integerAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name must be skipped before its value, and skipValue consumes
                    // nested objects or arrays whole, so unknown keys of any shape are ignored
                    // without disturbing the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject checks that the object is closed, so it must run after the loop has consumed
        // every name and value.
        reader.endObject()
        // Arguments are positional and must follow the AppConfigData constructor's parameter
        // order; many neighbours share a type (Int?, String?, Any?), so a swap would compile yet
        // put values in the wrong properties. Only welcome_show_time has a default: when the key
        // is absent or decodes to null, the last argument becomes 4, while an explicit 0 stays 0.
        return AppConfigData(
                aboutArticle,
                allowScheme,
                allowSchemeToast,
                appAudit,
                appAuditBuild,
                appId,
                captchaSwitch,
                appName,
                appPcDesc,
                auditSetting,
                contentCss,
                contentJs,
                defaultImage,
                description,
                detail,
                huodong,
                refresh,
                imageurl,
                implementationStatus,
                bg,
                orgId,
                orgName,
                orgType,
                orginalSetting,
                originalCustom,
                packet,
                patrolSetting,
                refreshBg,
                scheme,
                share,
                shareLogoSetting,
                sharedesc,
                video,
                showAr,
                showInBigScreen,
                showListComment,
                showListPv,
                showPv,
                sort,
                color,
                tabs,
                uidComemt,
                update,
                showAlibaba,
                urlPathname,
                xhnLboNum,
                tvCateId,
                radioCateId,
                refreshBgImage,
                theme,
                lboTime,
                agent,
                topTabs,
                newsIndicatorBg,
                smartCard,
                govList,
                govLbtId,
                zhengwuClassid,
                serviceLbtId,
                welcomeShowTime ?: 4
        )
    }

    /**
     * Throws on a null object, so callers needing nullable output must wrap this adapter with
     * nullSafe; each property is then written under its options key as one name call followed by
     * one delegate call, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: AppConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null property still has its name written first; whether the pair appears in the output
        // then depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("about_article")
        aboutArticleAdapter.toJson(writer, value_.aboutArticle)
        writer.name("allow_scheme")
        stringListAdapter.toJson(writer, value_.allowScheme)
        writer.name("allow_scheme_toast")
        stringListAdapter.toJson(writer, value_.allowSchemeToast)
        writer.name("app_audit")
        integerAdapter.toJson(writer, value_.appAudit)
        writer.name("app_audit_build")
        aboutArticleAdapter.toJson(writer, value_.appAuditBuild)
        writer.name("app_id")
        integerAdapter.toJson(writer, value_.appId)
        writer.name("captcha_switch")
        // Property names on value_ are not uniform: this one and most from tv_cate_id onwards are
        // snake_case while the others are camelCase, so each must match the property declared in
        // AppConfigData.
        integerAdapter.toJson(writer, value_.captcha_switch)
        writer.name("app_name")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("app_pc_desc")
        stringAdapter.toJson(writer, value_.appPcDesc)
        writer.name("audit_setting")
        integerAdapter.toJson(writer, value_.auditSetting)
        writer.name("content_css")
        stringAdapter.toJson(writer, value_.contentCss)
        writer.name("content_js")
        stringAdapter.toJson(writer, value_.contentJs)
        writer.name("default_image")
        integerAdapter.toJson(writer, value_.defaultImage)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("detail")
        detailAdapter.toJson(writer, value_.detail)
        writer.name("huodong")
        huodongAdapter.toJson(writer, value_.huodong)
        writer.name("icon_refresh")
        // The property here is iconRefresh, although fromJson's local is refresh; the same naming
        // gap applies to newsTopBg, shortVideo and tabTextColor.
        iconRefreshAdapter.toJson(writer, value_.iconRefresh)
        writer.name("imageurl")
        stringAdapter.toJson(writer, value_.imageurl)
        writer.name("implementation_status")
        integerAdapter.toJson(writer, value_.implementationStatus)
        writer.name("news_top_bg")
        newsTopBgAdapter.toJson(writer, value_.newsTopBg)
        writer.name("org_id")
        integerAdapter.toJson(writer, value_.orgId)
        writer.name("org_name")
        stringAdapter.toJson(writer, value_.orgName)
        writer.name("org_type")
        integerAdapter.toJson(writer, value_.orgType)
        writer.name("orginal_setting")
        integerAdapter.toJson(writer, value_.orginalSetting)
        writer.name("original_custom")
        stringAdapter.toJson(writer, value_.originalCustom)
        writer.name("packet")
        // packet, sharedesc and url_pathname go through the Any adapter, so whatever map, list or
        // scalar was read is written back in that shape, with numbers as doubles: a 1 read earlier
        // comes back as 1.0.
        aboutArticleAdapter.toJson(writer, value_.packet)
        writer.name("patrol_setting")
        integerAdapter.toJson(writer, value_.patrolSetting)
        writer.name("refresh_bg")
        refreshBgListAdapter.toJson(writer, value_.refreshBg)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.name("share")
        shareAdapter.toJson(writer, value_.share)
        writer.name("share_logo_setting")
        integerAdapter.toJson(writer, value_.shareLogoSetting)
        writer.name("sharedesc")
        aboutArticleAdapter.toJson(writer, value_.sharedesc)
        writer.name("short_video")
        shortVideoAdapter.toJson(writer, value_.shortVideo)
        writer.name("show_ar")
        integerAdapter.toJson(writer, value_.showAr)
        writer.name("show_in_big_screen")
        integerAdapter.toJson(writer, value_.showInBigScreen)
        writer.name("show_list_comment")
        integerAdapter.toJson(writer, value_.showListComment)
        writer.name("show_list_pv")
        integerAdapter.toJson(writer, value_.showListPv)
        writer.name("show_pv")
        integerAdapter.toJson(writer, value_.showPv)
        writer.name("sort")
        integerAdapter.toJson(writer, value_.sort)
        writer.name("tab_text_color")
        tabTextColorAdapter.toJson(writer, value_.tabTextColor)
        writer.name("tabs")
        tabListAdapter.toJson(writer, value_.tabs)
        writer.name("uid_comemt")
        uidComemtListAdapter.toJson(writer, value_.uidComemt)
        writer.name("update")
        integerAdapter.toJson(writer, value_.update)
        writer.name("show_alibaba")
        integerAdapter.toJson(writer, value_.showAlibaba)
        writer.name("url_pathname")
        aboutArticleAdapter.toJson(writer, value_.urlPathname)
        writer.name("xhn_lbo_num")
        integerAdapter.toJson(writer, value_.xhnLboNum)
        writer.name("tv_cate_id")
        integerAdapter.toJson(writer, value_.tv_cate_id)
        writer.name("radio_cate_id")
        integerAdapter.toJson(writer, value_.radio_cate_id)
        writer.name("refresh_bg_image")
        refreshBgImageListAdapter.toJson(writer, value_.refreshBgImage)
        writer.name("theme")
        stringAdapter.toJson(writer, value_.theme)
        writer.name("lbo_time")
        integerAdapter.toJson(writer, value_.lbo_time)
        writer.name("agent")
        agentAdapter.toJson(writer, value_.agent)
        writer.name("top_tabs")
        topTabsListAdapter.toJson(writer, value_.top_tabs)
        writer.name("news_indicator_bg")
        stringAdapter.toJson(writer, value_.news_indicator_bg)
        writer.name("smart_card")
        smartCardAdapter.toJson(writer, value_.smart_card)
        writer.name("gov_list")
        stringListAdapter.toJson(writer, value_.gov_list)
        writer.name("gov_lbt_id")
        integerAdapter.toJson(writer, value_.gov_lbt_id)
        writer.name("zhengwu_classid")
        integerAdapter.toJson(writer, value_.zhengwu_classid)
        writer.name("service_lbt_id")
        integerAdapter.toJson(writer, value_.service_lbt_id)
        writer.name("welcome_show_time")
        // No default is applied on writing; the default of 4 exists only in fromJson.
        integerAdapter.toJson(writer, value_.welcome_show_time)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 is exactly the length of the appended text.
        return buildString(35) { append("GeneratedJsonAdapter(AppConfigData)") }
    }
}
