/*
 * Holds the personal page payload of a self-media account as decoded from the data object: names,
 * ids, image addresses, a description, the share title and URL, counters and a tag list. Every
 * field is nullable, and the counters and the follow flag are kept as strings, so a missing or
 * null JSON value becomes null rather than failing decoding. The annotation makes Moshi look up
 * the class named XinHuNanHaoPersonalPageDataJsonAdapter, which maps each @Json key to its
 * property. Only isFocus is a var, so it alone can change after decoding.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XinHuNanHaoPersonalPageData(
        //自媒体账号名称
        @Json(name = "account_name")
        val accountName: String?,
        //自媒体号账号id
        @Json(name = "account_id")
        val accountId: String?,
        //自媒体号头像地址
        @Json(name = "avatar")
        val avatar: String?,
        //用户ip地址
        @Json(name = "ip")
        val ip: String?,
        //自媒体号背景地址
        @Json(name = "bgimage")
        val bgImage: String?,
        //自媒体号介绍文字
        @Json(name = "desc")
        val desc: String?,
        //自媒体增加认证名称
        @Json(name = "certificate_name")
        val certificateName: String?,
        //自媒体号个人主页分享url
        @Json(name = "share_url")
        val shareUrl: String?,
        //自媒体号粉丝人数
        @Json(name = "fans")
        val fans: String?,
        //是否已经关注
        @Json(name = "is_focus")
        var isFocus: String?,
        //自媒体号点赞人数
        @Json(name = "supports")
        val supports: String?,
        //自媒体号新闻总篇数
        @Json(name = "news_num")
        val newsNum: String?,
        //自媒体号个人主页分享标题
        @Json(name = "share_title")
        val shareTitle: String?,
        //自媒体号tag列表
        @Json(name = "alltype")
        val allType: List<typeData>?
) {

    /**
     * Replaces the data class toString and labels values with JSON keys instead of property names,
     * though the news count is labeled news_nums. Null values and the tag list go through
     * StringBuilder.append, so a null prints as null.
     */
    override fun toString(): String = buildString() {
        append("XinHuNanHaoPersonalPageData(")
        append("account_name=")
        append(accountName)
        append(", ")
        append("account_id=")
        append(accountId)
        append(", ")
        append("avatar=")
        append(avatar)
        append(", ")
        append("ip=")
        append(ip)
        append(", ")
        append("bgimage=")
        append(bgImage)
        append(", ")
        append("desc=")
        append(desc)
        append(", ")
        append("certificate_name=")
        append(certificateName)
        append(", ")
        append("share_url=")
        append(shareUrl)
        append(", ")
        append("fans=")
        append(fans)
        append(", ")
        append("is_focus=")
        append(isFocus)
        append(", ")
        append("supports=")
        append(supports)
        append(", ")
        append("news_nums=")
        append(newsNum)
        append(", ")
        append("share_title=")
        append(shareTitle)
        append(", ")
        append("alltype=")
        append(allType)
        append(")")
    }


}
