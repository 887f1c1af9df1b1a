/*
 * Declares the JSON payload shapes that Moshi decodes for a set of page modules, all nested under
 * one sealed base type, Module. Wrapper types pair a data payload with display fields such as
 * title and show_title. The payload types they hold, such as AiBroadcastData, MorningData and
 * JinRiLaPingData, also extend Module, so one collection of Module can hold either kind. Each
 * @Json name ties a Kotlin property to a JSON key. Every property is nullable, so an absent key
 * becomes null, or the declared default where one is given, rather than a decoding error.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.beans.Complaint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because Module is sealed and its subclasses are nested here, a when over Module can be
 * exhaustive without an else branch. Adding a subclass makes such when expressions fail to compile
 * until they handle it. Module has no field that names its own subtype, so whoever decodes a JSON
 * object must choose which subclass it becomes.
 */
sealed class Module {
    @JsonClass(generateAdapter = true)
    data class BannerBean(
        @Json(name = "data") val data: XhnRmtBannerData?,
        @Json(name = "title") val title: String?,
        @Json(name = "show_title") val showTitle: Boolean?) : Module()

    /**
     * Has the same three keys as BannerBean, but its data key decodes into a FunctionData payload.
     */
    @JsonClass(generateAdapter = true)
    data class FunctionEntrances(
        @Json(name = "data") val data: FunctionData?,
        @Json(name = "title") val title: String?,
        @Json(name = "show_title") val showTitle: Boolean?): Module()

    @JsonClass(generateAdapter = true)
    data class News(
        @Json(name = "data") val data: XhnRmtNewsItem?,
        @Json(name = "title") val title: String?,
        @Json(name = "show_title") val showTitle: Boolean?) : Module()

    /**
     * CityListCard, TwentyForHoursListCard and MainEditorCard have identical fields. Data class
     * equals also checks the class, so two of them with equal field values still compare unequal.
     */
    @JsonClass(generateAdapter = true)
    data class CityListCard(
        @Json(name = "data") val data: ListCardData?,
        @Json(name = "title") val title: String?,
        @Json(name = "show_title") val showTitle: Boolean?) : Module()

    @JsonClass(generateAdapter = true)
    data class TwentyForHoursListCard(
        @Json(name = "data") val data: ListCardData?,
        @Json(name = "title") val title: String?,
        @Json(name = "show_title") val showTitle: Boolean?) : Module()

    @JsonClass(generateAdapter = true)
    data class MainEditorCard(
        @Json(name = "data") val data: ListCardData?,
        @Json(name = "title") val title: String?,
        @Json(name = "show_title") val showTitle: Boolean?) : Module()

    /**
     * Has no title or show_title. It carries a typed list of XiangWenListData under "list" and a
     * flat list of news items under "data", plus two scheme strings. XiangWenModule wraps it.
     */
    @JsonClass(generateAdapter = true)
    data class XiangWenData(
        @Json(name = "list") val list: List<XiangWenListData>?,
        @Json(name = "scheme") val scheme: String?,
        @Json(name = "scheme_more") val scheme_more: String?,
        @Json(name = "data") val data: List<XhnRmtNewsItem>?) : Module()

    /**
     * Here index is Int?, while AiBroadcastModule, ServiceModule, DuanShiPin and others declare
     * index as String?. When fields are moved between these classes, each must keep the type its
     * JSON sends.
     */
    @JsonClass(generateAdapter = true)
    data class XiangWenComponentModuleV32(
        @Json(name = "data") val data: XiangWenComponentV32Data?,
        @Json(name = "title") val title: String?,
        @Json(name = "content") val content: String?,
        @Json(name = "index") val index: Int?,
        @Json(name = "show_title") val showTitle: Boolean?,
        @Json(name = "module_type") val module_type: String?) : Module()

    /**
     * Over V32 it adds id, lock and module_name, and it takes the V33 payload type.
     */
    @JsonClass(generateAdapter = true)
    data class XiangWenComponentModuleV33(
        @Json(name = "data") val data: XiangWenComponentV33Data?,
        @Json(name = "id") val id: String?,
        @Json(name = "lock") val lock: Boolean?,
        @Json(name = "title") val title: String?,
        @Json(name = "content") val content: String?,
        @Json(name = "index") val index: Int?,
        @Json(name = "show_title") val showTitle: Boolean?,
        @Json(name = "module_type") val module_type: String?,
        @Json(name = "module_name") val module_name: String?): Module()

    /**
     * class_id is decoded as a list of strings, not as a single value.
     */
    @JsonClass(generateAdapter = true)
    data class XiangWenListData(
        @Json(name = "class_id") val class_id: List<String>?,
        @Json(name = "title") val title: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "more") val more: String?,
        @Json(name = "img_url") val img_url: String?) : Module()

    /**
     * The V33 payload keeps its Complaint entries in a single list under "data", alongside
     * ts_type. The V32 payload below splits them into ts_list and feedback_list.
     */
    @JsonClass(generateAdapter = true)
    data class XiangWenComponentV33Data(
        @Json(name = "ts_from") val ts_from: String?,
        @Json(name = "ts_type") val ts_type: String?,
        @Json(name = "show_num") val show_num: Int?,
        @Json(name = "data") val data: List<Complaint>?) : Module()

    @JsonClass(generateAdapter = true)
    data class XiangWenComponentV32Data(
        @Json(name = "ts_from") val ts_from: String?,
        @Json(name = "show_num") val show_num: Int?,
        @Json(name = "ts_list") val ts_list: List<Complaint>?,
        @Json(name = "feedback_list") val feedback_list: List<Complaint>?) : Module()

    @JsonClass(generateAdapter = true)
    data class HeXinYaoWen(
        @Json(name = "data") val data: HeXinYaoWenData?,
        @Json(name = "title") val title: String?,
        @Json(name = "show_title") val showTitle: Boolean?): Module()

    /**
     * Unlike most wrappers, it reads an id and has no show_title key.
     */
    @JsonClass(generateAdapter = true)
    data class XinHuNanHaoRecommend(
        @Json(name = "id") val id: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "data") val data: XinHuNanHaoRecommendData?): Module()

    data class BaseModule(
        @Json(name = "title") val title: String?,
        @Json(name = "show_title") val showTitle: Boolean?
    ): Module()

    /**
     * Reads only module_name. The generated adapter skips every other key in the object, unless
     * the reader is set to fail on unknown names.
     */
    @JsonClass(generateAdapter = true)
    data class DefaultModuleData(
        @Json(name="module_name") val module_name:String?
    ):Module()

    /**
     * A missing show_title key leaves the default true, while an explicit "show_title": null sets
     * null. For example, {"title":"x"} decodes with showTitle == true.
     */
    @JsonClass(generateAdapter = true)
    data class  AiBroadcastModule(
        @Json(name = "data") val data:AiBroadcastData?,
        @Json(name = "id") val id:String?,
        @Json(name = "lock") val lock:Boolean?,
        @Json(name = "title") val title:String?,
        @Json(name = "module_name") val module_name:String?,
        @Json(name = "index") val index:String?,
        @Json(name = "show_title") val showTitle:Boolean? = true,
    ):Module()

    /**
     * hour, hot and recommend hold news items, while morning and evening hold AiBroadcastItemData
     * entries that carry audio fields.
     */
    @JsonClass(generateAdapter = true)
    data class AiBroadcastData(    //实际的data
        @Json(name = "hour") val hour:List<XhnRmtNewsItem>?,
        @Json(name = "morning") val morning:List<AiBroadcastItemData>?,
        @Json(name = "evening") val evening:List<AiBroadcastItemData>?,
        @Json(name = "hot") val hot:List<XhnRmtNewsItem>?,
        @Json(name = "recommend") val recommend:List<XhnRmtNewsItem>?,
        @Json(name = "img_url") val img_url:String?,
        @Json(name = "hot_url") val hot_url:String?
        ):Module()

    /**
     * type is Int? here but String? in MorningListData, which otherwise has the same keys. A JSON
     * number decodes into either type, but a non-numeric string fails for this Int.
     */
    @JsonClass(generateAdapter = true)
    data class AiBroadcastItemData(    //item的data
        @Json(name = "title") val title:String?,
        @Json(name = "content") val content:String?,
        @Json(name = "url") val url:String?,
        @Json(name = "pic") val pic:String?,
        @Json(name = "type") val type:Int?,
        @Json(name = "audioUrl") val audioUrl:String?
    ):Module()

    /**
     * show_title is String? here, not the Boolean? used by most modules. A JSON true or false
     * under this key therefore fails to decode for MorningModule.
     */
    @JsonClass(generateAdapter = true)
    data class MorningModule(
        @Json(name = "data") val data:MorningData?,
        @Json(name = "content") val content:String?,
        @Json(name = "id") val id:String?,
        @Json(name = "index") val index:String?,
        @Json(name = "lock") val lock:Boolean?,
        @Json(name = "module_type") val module_type:String?,
        @Json(name = "show_title") val show_title:String?,
        @Json(name = "title") val title:String?,
        @Json(name = "module_name") val module_name:String?
    ):Module()

    /**
     * isLoadMore and show_num arrive as strings, so a caller that needs a flag or a count must
     * parse them.
     */
    @JsonClass(generateAdapter = true)
    data class MorningData(
        @Json(name = "data") val data:List<MorningListData>?,
        @Json(name = "isLoadMore") val isLoadMore:String?,
        @Json(name = "scheme") val scheme:String?,
        @Json(name = "icon") val icon:String?,
        @Json(name = "show_num") val show_num:String?,
    ):Module()

    @JsonClass(generateAdapter = true)
    data class MorningListData(
        @Json(name = "title") val title:String?,
        @Json(name = "content") val content:String?,
        @Json(name = "pic") val pic:String?,
        @Json(name = "url") val url:String?,
        @Json(name = "type") val type:String?,
        @Json(name = "audioUrl") val audioUrl:String?
    ):Module()

    /**
     * Wraps one JinRiLaPingData, which nests the entry list and show_num one level further down.
     */
    @JsonClass(generateAdapter = true)
    data class JinRiLaPing(
        @Json(name = "data") val data: JinRiLaPingData?,
        @Json(name = "id") val id: String?,
        @Json(name = "lock") val lock: Boolean?,
        @Json(name = "title") val title: String?,
        @Json(name = "content") val content: String?
    ): Module()

    /**
     * Here show_num is Int?, while MorningData reads the same key as String?.
     */
    @JsonClass(generateAdapter = true)
    data class JinRiLaPingData(
        @Json(name = "data") val data: List<JinRiLaPingItemData>?,
        @Json(name = "show_num") val show_num: Int?
    ): Module()

    /**
     * The Kotlin property data is read from the JSON key "news", not "data". isreply is the only
     * var in the file, so it can change after decoding. Since it takes part in equals and
     * hashCode, changing it on an instance stored in a HashSet or used as a HashMap key leaves
     * that entry under its old hash. isreply and issupport become 1 when their keys are absent and
     * null when sent as null.
     */
    @JsonClass(generateAdapter = true)
    data class JinRiLaPingItemData(
        @Json(name = "news") val data: XhnRmtNewsItem?,
        @Json(name = "ID") val ID: String?,
        @Json(name = "NewsID") val NewsID: String?,
        @Json(name = "UserName") val UserName: String?,
        @Json(name = "Content") val Content: String?,
        @Json(name = "UserID") val UserID: String?,
        @Json(name = "CommentID") val CommentID: String?,
        @Json(name = "images") val images: String?,
        @Json(name = "reply_num") val reply_num: String?,
        @Json(name = "upvote") val upvote: String?,
        @Json(name = "update_time") val update_time: String?,
        @Json(name = "isguest") val isguest: String?,
        @Json(name = "IP") val IP: String?,
        @Json(name = "score") val score: Int?,
        @Json(name = "desc") val desc: String?,
        @Json(name = "avatar") val avatar: String?,
        @Json(name = "isreply") var isreply: Int? = 1,
        @Json(name = "issupport") val issupport: Int? = 1
    ): Module()

    /**
     * Data nests three levels deep: this module holds GovDeptPublishData, which holds a list of
     * GovDeptPublishListData, and each of those holds its own news_data list.
     */
    @JsonClass(generateAdapter = true)
    data class GovDeptPublishModule(
        @Json(name = "id") val id: String?,
        @Json(name = "module_type") val module_type: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "data") val data: GovDeptPublishData?
    ): Module()

    @JsonClass(generateAdapter = true)
    data class GovDeptPublishData(
        @Json(name = "data") val data: List<GovDeptPublishListData>?,
        @Json(name = "scheme") val scheme: String?,
        @Json(name = "isLoadMore") val isLoadMore: String?
    ): Module()

    @JsonClass(generateAdapter = true)
    data class GovDeptPublishListData(
        @Json(name = "news_data") val news_data: List<XhnRmtNewsItem>?,
        @Json(name = "title") val title: String?,
        @Json(name = "img_url") val img_url: String?
    ): Module()

    /*** 互动组件 */
    @JsonClass(generateAdapter = true)
    data class ReporterAskComponentModule(
        @Json(name = "data") val data: ReporterAskComponentData?,
        @Json(name = "title") val title: String?) :Module()

    /**
     * Here data is a list of ServiceData read directly, not a single payload object as in most
     * wrappers. showTitle defaults to true when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class ServiceModule(
        @Json(name = "data") val data:List<ServiceData>?,
        @Json(name = "id") val id:String?,
        @Json(name = "lock") val lock:Boolean?,
        @Json(name = "title") val title:String?,
        @Json(name = "content") val content:String?,
        @Json(name = "index") val index:String?,
        @Json(name = "show_title") val showTitle:Boolean? = true
    ):Module()

    /**
     * Each entry groups its own news_data list with a title, an image and a more string.
     */
    @JsonClass(generateAdapter = true)
    data class ServiceData(
        @Json(name = "news_data") val news_data:List<XhnRmtNewsItem>?,
        @Json(name = "id") val id:String?,
        @Json(name = "title") val title:String?,
        @Json(name = "img_url") val img_url:String?,
        @Json(name = "more") val more:String?
    ):Module()

    /**
     * Reuses ListCardData like the three card classes above, and adds the collection keys.
     */
    @JsonClass(generateAdapter = true)
    data class JingXuan(
        @Json(name = "data") val data:ListCardData?,
        @Json(name = "title") val title:String?,
        @Json(name = "show_title") val showTitle:Boolean?,
        @Json(name = "collection_id") val collection_id:List<String>?, //组件拆分的className
        @Json(name = "collection_title") val collection_title:String?,//专题模块 提供的title
        @Json(name = "collection_url") val collection_url:String?//专题模块 提供的scheme
    ):Module()

    /**
     * Has the same id, lock, title, content, index and show_title keys as the other wrapper
     * modules, but here showTitle has no default, so a missing key gives null.
     */
    @JsonClass(generateAdapter = true)
    data class DuanShiPin(
        @Json(name = "data") val data:XhnRmtDuanShiPinData?,
        @Json(name = "id") val id:String?,
        @Json(name = "lock") val lock:Boolean?,
        @Json(name = "title") val title:String?,
        @Json(name = "content") val content:String?,
        @Json(name = "index") val index:String?,
        @Json(name = "show_title") val showTitle:Boolean?
    ):Module()

    /**
     * Wraps XiangWenData. Like AiBroadcastModule, it treats an absent show_title as true.
     */
    @JsonClass(generateAdapter = true)
    data class XiangWenModule(
        @Json(name = "data") val data:XiangWenData?,
        @Json(name = "id") val id:String?,
        @Json(name = "lock") val lock:Boolean?,
        @Json(name = "title") val title:String?,
        @Json(name = "module_name") val module_name:String?,
        @Json(name = "index") val index:String?,
        @Json(name = "show_title") val showTitle:Boolean? = true
    ):Module()


    /**
     * 次条倒计时组件
     */
    @JsonClass(generateAdapter = true)
    data class CutdownTimerModule(
        @Json(name = "data") val data: CutdownTimerData?,
        @Json(name = "id") val id: String?,
        @Json(name = "lock") val lock: Boolean?,
        @Json(name = "title") val title: String?,
        @Json(name = "content") val content: String?,
        @Json(name = "index") val index: String?,
        @Json(name = "show_title") val showTitle: Boolean? = true
    ) : Module()

    /**
     * end_time is a Long defaulting to 0, so a missing key gives 0, while "end_time": null gives
     * null; code that reads it must handle both. For example, {"news_id":"7"} decodes with
     * end_time 0, news_id "7" and every other field null.
     */
    @JsonClass(generateAdapter = true)
    data class CutdownTimerData(
        @Json(name = "data") val data: XhnRmtNewsItem?,
        @Json(name = "picture_url") val picture_url: String?,
        @Json(name = "news_id") val news_id: String?,
        @Json(name = "end_time") val end_time: Long? = 0,
        @Json(name = "news_url") val news_url: String?,
        @Json(name = "news_title") val news_title: String?,
    ) : Module()
}
