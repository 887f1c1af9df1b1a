/*
 * Holds the app's configuration, decoded from one JSON object into an immutable data class where
 * each constructor parameter maps one snake_case key. Every property names its key for both Gson
 * (@SerializedName) and Moshi (@Json), so either library can read the same payload. Each library
 * reads only its own annotation, so the two strings must stay identical or one parser will
 * silently leave the property empty. Key spellings are matched exactly as written, so
 * "orginal_setting" and "uid_comemt" must match the server keys character for character. Nearly
 * every property is nullable with no default, so a missing key yields null and callers must handle
 * null for each one. The government, service and splash properties at the end have defaults, so
 * direct constructor calls may omit them.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@NotProguard
@JsonClass(generateAdapter = true)
data class AppConfigData(
    @Expose
    @SerializedName("about_article")
    @Json(name = "about_article")
    val aboutArticle: Any?,
    @Expose
    @SerializedName("allow_scheme")
    @Json(name = "allow_scheme")
    val allowScheme: List<String>?,
    @Expose
    @SerializedName("allow_scheme_toast")
    @Json(name = "allow_scheme_toast")
    val allowSchemeToast: List<String>?,
    @Expose
    @SerializedName("app_audit")
    @Json(name = "app_audit")
    val appAudit: Int?,
    @Expose
    @SerializedName("app_audit_build")
    @Json(name = "app_audit_build")
    val appAuditBuild: Any?,
    @Expose
    @SerializedName("app_id")
    @Json(name = "app_id")
    val appId: Int?,
    @Expose
    @SerializedName("captcha_switch")
    @Json(name = "captcha_switch")
    val captcha_switch: Int?,
    @Expose
    @SerializedName("app_name")
    @Json(name = "app_name")
    val appName: String?,
    @Expose
    @SerializedName("app_pc_desc")
    @Json(name = "app_pc_desc")
    val appPcDesc: String?,
    @Expose
    @SerializedName("audit_setting")
    @Json(name = "audit_setting")
    val auditSetting: Int?,
    @Expose
    @SerializedName("content_css")
    @Json(name = "content_css")
    val contentCss: String?,
    @Expose
    @SerializedName("content_js")
    @Json(name = "content_js")
    val contentJs: String?,
    @Expose
    @SerializedName("default_image")
    @Json(name = "default_image")
    val defaultImage: Int?,
    @Expose
    @SerializedName("description")
    @Json(name = "description")
    val description: String?,
    @Expose
    @SerializedName("detail")
    @Json(name = "detail")
    val detail: Detail?,
    @Expose
    @SerializedName("huodong")
    @Json(name = "huodong")
    val huodong: MoshiHuodong?,
    @Expose
    @SerializedName("icon_refresh")
    @Json(name = "icon_refresh")
    val iconRefresh: IconRefresh?,
    @Expose
    @SerializedName("imageurl")
    @Json(name = "imageurl")
    val imageurl: String?,
    @Expose
    @SerializedName("implementation_status")
    @Json(name = "implementation_status")
    val implementationStatus: Int?,
    @Expose
    @SerializedName("news_top_bg")
    @Json(name = "news_top_bg")
    val newsTopBg: MoshiNewsTopBg?,
    @Expose
    @SerializedName("org_id")
    @Json(name = "org_id")
    val orgId: Int?,
    @Expose
    @SerializedName("org_name")
    @Json(name = "org_name")
    val orgName: String?,
    @Expose
    @SerializedName("org_type")
    @Json(name = "org_type")
    val orgType: Int?,
    @Expose
    @SerializedName("orginal_setting")
    @Json(name = "orginal_setting")
    val orginalSetting: Int?,
    @Expose
    @SerializedName("original_custom")
    @Json(name = "original_custom")
    val originalCustom: String?,
    @Expose
    @SerializedName("packet")
    @Json(name = "packet")
    val packet: Any?,
    @Expose
    @SerializedName("patrol_setting")
    @Json(name = "patrol_setting")
    val patrolSetting: Int?,
    @Expose
    @SerializedName("refresh_bg")
    @Json(name = "refresh_bg")
    val refreshBg: List<MoshiRefreshBg>?,
    @Expose
    @SerializedName("scheme")
    @Json(name = "scheme")
    val scheme: String?,
    @Expose
    @SerializedName("share")
    @Json(name = "share")
    val share: Share?,
    @Expose
    @SerializedName("share_logo_setting")
    @Json(name = "share_logo_setting")
    val shareLogoSetting: Int?,
    @Expose
    @SerializedName("sharedesc")
    @Json(name = "sharedesc")
    val sharedesc: Any?,
    @Expose
    @SerializedName("short_video")
    @Json(name = "short_video")
    val shortVideo: MoshiShortVideo?,
    @Expose
    @SerializedName("show_ar")
    @Json(name = "show_ar")
    val showAr: Int?,
    @Expose
    @SerializedName("show_in_big_screen")
    @Json(name = "show_in_big_screen")
    val showInBigScreen: Int?,
    @Expose
    @SerializedName("show_list_comment")
    @Json(name = "show_list_comment")
    val showListComment: Int?,
    @Expose
    @SerializedName("show_list_pv")
    @Json(name = "show_list_pv")
    val showListPv: Int?,
    @Expose
    @SerializedName("show_pv")
    @Json(name = "show_pv")
    val showPv: Int?,
    @Expose
    @SerializedName("sort")
    @Json(name = "sort")
    val sort: Int?,
    @Expose
    @SerializedName("tab_text_color")
    @Json(name = "tab_text_color")
    val tabTextColor: TabTextColor?,
    @Expose
    @SerializedName("tabs")
    @Json(name = "tabs")
    val tabs: List<Tab>?,
    @Expose
    @SerializedName("uid_comemt")
    @Json(name = "uid_comemt")
    val uidComemt: List<Int>?,
    @Expose
    @SerializedName("update")
    @Json(name = "update")
    val update: Int?,
    @Expose
    @SerializedName("show_alibaba")
    @Json(name = "show_alibaba")
    val showAlibaba: Int?,
    @Expose
    @SerializedName("url_pathname")
    @Json(name = "url_pathname")
    val urlPathname: Any?,
    @Expose
    @SerializedName("xhn_lbo_num")
    @Json(name = "xhn_lbo_num")
    val xhnLboNum: Int?,
    @Expose
    @SerializedName("tv_cate_id")
    @Json(name = "tv_cate_id")
    val tv_cate_id: Int?,
    @Expose
    @SerializedName("radio_cate_id")
    @Json(name = "radio_cate_id")
    val radio_cate_id: Int?,
    @Expose
    @SerializedName("refresh_bg_image")
    @Json(name = "refresh_bg_image")
    val refreshBgImage: List<RefreshBackgroundImage>?,
    @Expose
    @SerializedName("theme")
    @Json(name = "theme")
    val theme: String?,
    @Expose
    @SerializedName("lbo_time")
    @Json(name = "lbo_time")
    val lbo_time: Int?,
    @Expose
    @SerializedName("agent")
    @Json(name = "agent")
    val agent: Agent?,
    @Expose
    @SerializedName("top_tabs")
    @Json(name = "top_tabs")
    val top_tabs: List<TopTabsData>?,
    @Expose
    @SerializedName("news_indicator_bg")
    @Json(name = "news_indicator_bg")
    val news_indicator_bg: String?,
    @Expose
    @SerializedName("smart_card")
    @Json(name = "smart_card")
    val smart_card: SmartCardData?,
    // 政务 tab (XZZWZFragment): 政务精选列表, 政务 banner 模块 id, 政务新闻 classid
    @Expose
    @SerializedName("gov_list")
    @Json(name = "gov_list")
    val gov_list: List<String>? = null,
    @Expose
    @SerializedName("gov_lbt_id")
    @Json(name = "gov_lbt_id")
    val gov_lbt_id: Int? = null,
    @Expose
    @SerializedName("zhengwu_classid")
    @Json(name = "zhengwu_classid")
    val zhengwu_classid: Int? = null,
    // 服务 tab (ServiceFragment): 服务轮播图模块 id
    @Expose
    @SerializedName("service_lbt_id")
    @Json(name = "service_lbt_id")
    val service_lbt_id: Int? = null,
    // 启动页展示时长（秒），默认 4 秒
    @Expose
    @SerializedName("welcome_show_time")
    @Json(name = "welcome_show_time")
    val welcome_show_time: Int = 4
)
