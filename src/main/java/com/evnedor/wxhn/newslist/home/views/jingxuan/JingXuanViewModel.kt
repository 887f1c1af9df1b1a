/*
 * Holds mutable state for a list section as plain fields, plus a nested item type and a JSON
 * parser that builds those items. parseItems turns a JSON array string into JingXuanItemViewModel
 * objects. Each item can later produce a BaseRouter for navigation, and picture URLs are gathered
 * from the data list.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan

import android.text.SpannableStringBuilder
import android.text.TextUtils
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.api.zimeitihao.TitleTag
import cn.com.elrotor.mobile.common.api.zimeitihao.Video
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import org.json.JSONArray
import org.json.JSONException

/**
 * Every field has a default, so a new instance starts with empty lists, hasMore set to true and
 * scaleMode set to "0"; nothing in this class fills them.
 */
open class JingXuanViewModel : BaseViewModel() {
    var tid: String? = null
    var pushtime: Long = 0
    /** 竖版精选的样式 */
    var vertical_type = 0
    /** 横版精选的样式 */
    var horizontal_class_id = 0
    /**
     * The pager card indexes this list by page modulo pageCount. It is a separate list from data,
     * and getModelPictureUrls reads only data.
     */
    var jingXuanItems: ArrayList<JingXuanItemViewModel> = arrayListOf()
    var scaleMode: String = "0"
    var groupIdsJson: String? = null
    var scheme: String? = null
    var showNum = false

    var pageIndex = 0
    var cursor: String? = null
    var isLoading: Boolean = false
    var type = 0

    var title = SpannableStringBuilder()
    var id: String = ""
    var data: ArrayList<JingXuanItemViewModel> = arrayListOf()
    var hasMore = true
    var categoryName: String = ""
    var channels: ArrayList<News_list> = arrayListOf()
    var collection: Collection = Collection()
    /**
     * Builds a new list on each call, in data order. An empty data list gives an empty result.
     */
    override fun getModelPictureUrls(): MutableList<String> {
        return data.map { it.pic }.toMutableList()
    }

    /**
     * Plain holder; count is a separate field, and nothing here keeps it equal to news.size.
     */
    @NotProguard
    class Collection {
        var collection_ui_type: String? = null
        var count: Int = 0
        var news: ArrayList<BaseViewModel> = arrayListOf()
    }

    /**
     * parseItems sets only newsId, title, classId, classCn, pic, isAtlas, url and witness; every
     * other field keeps its default unless set elsewhere.
     */
    class JingXuanItemViewModel : BaseViewModel() {
        var baseViewModel: BaseViewModel? = null
        var tid: String? = null
        var titleString: String? = null
        var class_id: String = ""
        var class_name: String = ""
        var pictureUrl: String = ""
        var read_number: String = ""
        var showVideoTitle = false
        var supportNumber = ""

        var witness: Witness? = null
        var newsType: NewsType? = null
        var video: Video? = null
        var content: BaseViewModel? = null
        var titleTag: TitleTag? = null
        var isAtlas = -1
        var title = SpannableStringBuilder()
        var classId = ""
        var pic = ""
        var url = ""
        var viewCount = -1
        var sourceType = -1
        var classCn = ""
        var newsId: String = ""
        var commentNum: String = ""
        var publishDate: String = ""

        /**
         * An empty string and "0" both count as no comments. "12" gives true, and so does "00",
         * because only the exact text "0" is excluded.
         */
        fun hasComments(): Boolean {
            return commentNum.isNotEmpty() && commentNum != "0"
        }

        /**
         * An empty string gives 0. Text that is not a plain integer, such as "1.2k", makes toInt
         * throw NumberFormatException.
         */
        fun getCommentNumAsInt(): Int {
            return if (commentNum.isNotEmpty()) commentNum.toInt() else 0
        }

        /**
         * 显示封面图片
         */
        var showCover: Boolean = true

        /**
         * 封面图
         */
        var coverImage: String? = ""

        /**
         * 视频封面图，视频类型
         */
        val cover: String
            get() {
                // For video content with a videoPackage, this returns the package's cover when its
                // video is present and pic otherwise. Any other content, a null videoPackage or an
                // exception falls through to pic.
                try {
                    if (content != null && content is VideoViewModel) {
                        (content as VideoViewModel).videoPackage?.let {
                            // 视频封面图
                            return if (it.video != null) it.cover else pic
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return pic
            }

        /**
         * A router that is already set is returned as it is. Otherwise a new BaseRouter is built
         * on every call and is not stored, and witnessJson is set only when witness is non-null.
         */
        override fun getRouter(): BaseRouter {
            router?.let {
                return it
            }
            return BaseRouter().also { router ->
                witness?.let { router.witnessJson = GsonUtils.toJson(it) }
                router.isAtlas = isAtlas
                router.title = title.toString()
                router.newsId = newsId
                router.classId = classId
                router.url = url
                router.smallPicUrl = pic
                router.classCn = classCn
                router.newsType = newsType
            }
        }
    }

    companion object {
        /**
         * Null or empty input gives an empty list. Because the catch sits outside the loop, the
         * first bad element stops parsing but keeps the items before it: with 3 elements where the
         * second lacks "Url", the result holds only the first.
         */
        fun parseItems(jsResult: String?): ArrayList<JingXuanItemViewModel> {
            val items = ArrayList<JingXuanItemViewModel>()
            if (!TextUtils.isEmpty(jsResult)) {
                try {
                    val jsonArray = JSONArray(jsResult)
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val viewModel = JingXuanItemViewModel()
                        val gsonItem = jsonArray.getJSONObject(i)
                        viewModel.newsId = gsonItem.getString("NewsID")
                        // title is a fresh builder on each new item, so after this append it holds
                        // exactly the JSON title.
                        viewModel.title.append(gsonItem.getString("title"))
                        viewModel.classId = gsonItem.getString("ClassID")
                        viewModel.classCn = gsonItem.getString("ClassCn")
                        viewModel.pic = gsonItem.getString("Pic")
                        viewModel.isAtlas = gsonItem.getInt("IsAtlas")
                        viewModel.url = gsonItem.getString("Url")
                        // If "mjz" is present but is not a JSON object, getJSONObject throws,
                        // which stops the parse for this element and all later ones.
                        if (gsonItem.has("mjz") && !TextUtils.isEmpty(
                                gsonItem.getJSONObject("mjz").toString()
                            )
                        ) {
                            viewModel.witness = GsonUtils.fromJson(
                                gsonItem.getJSONObject("mjz").toString(), Witness::class.java
                            )
                        }
                        items.add(viewModel)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return items
        }
    }
}
