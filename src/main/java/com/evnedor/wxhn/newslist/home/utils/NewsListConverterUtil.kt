/*
 * Turns News_list rows into list item view models, and builds the header models and counts used
 * around them. convertToViewModels walks the rows, skips nulls and hands each row to
 * convertToViewModel. That method picks the video, big-picture or normal style from IsAtlas and
 * IsBigPic, then sets the router, the annotated title and the row's JSON on whichever model it
 * built. The other public converters wrap menus, a subscription or a city name into one-item
 * lists.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.text.SpannableStringBuilder
import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.utils.TagUtil
import com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel
import com.evnedor.wxhn.newslist.home.views.city.CityViewModel
import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * 把本地 / 云端接口的 News_list 转成列表条目（Compose 列表插件的视图模型）。
 * 类型判断与旧版 newslistfragment.utils.NewsListConverterUtil.createViewModel 一致：
 * 4 视频、14 且大图为视频、其余大图为大图样式，其他为普通新闻。
 */
object NewsListConverterUtil {

    @JvmStatic
    @JvmOverloads
    fun convertToViewModels(datas: List<News_list?>?, channelId: String? = null): ArrayList<BaseViewModel> {
        val viewModels = ArrayList<BaseViewModel>()
        datas?.forEach { data ->
            if (data != null) {
                // A null channelId becomes "-1", which convertToViewModel uses as the class id
                // when the row has none.
                convertToViewModel(data, channelId ?: "-1")?.let { viewModels.add(it) }
            }
        }
        return viewModels
    }

    /**
     * These three are aliases that pass no channel id, so rows without a ClassID get "-1".
     */
    @JvmStatic
    fun convertNewsList(datas: List<News_list?>?): ArrayList<BaseViewModel> = convertToViewModels(datas)

    @JvmStatic
    fun convert(datas: List<News_list?>?): ArrayList<BaseViewModel> = convertToViewModels(datas)

    @JvmStatic
    fun toViewModels(datas: List<News_list?>?): ArrayList<BaseViewModel> = convertToViewModels(datas)

    @JvmStatic
    fun convertToViewModel(data: News_list, channelId: String?): BaseViewModel? {
        // An empty or null ClassID falls back to the channel id, so rows shown on a channel page
        // still carry that channel.
        val classId = if (TextUtils.isEmpty(data.ClassID)) channelId ?: "-1" else data.ClassID
        val viewModel: BaseViewModel = when {
            // Order matters here. IsAtlas 14 with IsBigPic 1 is caught as video before the
            // big-picture branch is reached, while IsAtlas 14 with IsBigPic 0 falls through to
            // normal.
            data.IsAtlas == 4 || (data.IsAtlas == 14 && data.IsBigPic == 1) -> toVideoViewModel(data, classId)
            data.IsBigPic == 1 -> createBigPictureViewModel(data)
            else -> createNewsNormalViewModel(data, classId)
        }
        // These fields are set after the branch, so every style gets them. newsListString keeps
        // the whole row as JSON.
        viewModel.router = data.getRouter()
        viewModel.composeTitle = TagUtil.buildTitleAnnotation(data.title, null)
        viewModel.newsListString = GsonUtils.toJson(data)
        return viewModel
    }

    @JvmStatic
    fun toVideoViewModel(data: News_list, classId: String?): VideoViewModel {
        return VideoViewModel().apply {
            title = data.title
            pic = data.pic
            id = data.newsID
            news_id = data.newsID
            channel_id = classId
            channel_name = data.ClassCn
            url = data.Url
            publish_time = data.PublishTime
            replynumber = data.replynumber
            support = data.support
            ClassIcon = data.ClassIcon
            isreply = data.isreply
            IsAtlas = data.IsAtlas
            videoPackage = data.videoPackage
            router = data.getRouter()
        }
    }

    private fun createNewsNormalViewModel(data: News_list, classId: String?): NewsNormalViewModel {
        return NewsNormalViewModel().apply {
            newsId = data.newsID
            this.classId = classId
            title = SpannableStringBuilder(data.title)
            summary = data.absContent
            source = data.ClassCn
            newsType = data.IsAtlas
            // Only a row flagged IsPic 1 with a non-empty pic gets a thumbnail. Otherwise imageUrl
            // stays null.
            imageUrl = if (data.IsPic == 1 && !TextUtils.isEmpty(data.pic)) data.pic else null
            // Null and empty URLs are dropped and the order 1, 2, 3 is kept. For example (a, "",
            // c) gives [a, c].
            pictureUrls = listOfNotNull(data.ImageUrl1, data.ImageUrl2, data.ImageUrl3).filter { it.isNotEmpty() }
            // show holds the count as a string, and a null or non-numeric value gives 0.
            readCount = data.show?.toIntOrNull() ?: 0
            publishTime = data.PublishTime.toString()
        }
    }

    private fun createBigPictureViewModel(data: News_list): BigPictureViewModel {
        return BigPictureViewModel().apply {
            // BigPic is used when non-empty, otherwise pic. pictureUrls is null only if the chosen
            // URL is null too.
            imageUrl = if (TextUtils.isEmpty(data.BigPic)) data.pic else data.BigPic
            summary = SpannableStringBuilder(data.title)
            pictureUrls = imageUrl?.let { listOf(it) }
        }
    }

    /** 频道的功能菜单（栏目入口）放在列表头部 */
    @JvmStatic
    fun convertNewsMenus(menus: ArrayList<NewsMenu>): ArrayList<BaseViewModel> =
        arrayListOf(FunctionMenuViewModel().apply { data = menus })

    /** 地区频道（isArea）的城市头：频道名与图片 */
    @JvmStatic
    fun convertDingyue(dingyue: Dingyue_list_base): ArrayList<BaseViewModel> =
        arrayListOf(CityViewModel().apply {
            title = dingyue.title ?: ""
            imageUrl = dingyue.image ?: ""
            classId = dingyue.displayName ?: ""
        })

    /** 列表参数带城市名时的城市头 */
    @JvmStatic
    fun convertCity(city: String): ArrayList<BaseViewModel> =
        arrayListOf(CityViewModel().apply { title = city })

    /** 列表中的内容条目数，不计标题标签 */
    @JvmStatic
    fun getTotalCount(list: List<BaseComposableModel?>?): Int =
        list?.count { it != null && it !is TitleLabelViewModel } ?: 0

    /**
     * True for a null list, or for one holding only nulls and TitleLabelViewModel entries.
     */
    @JvmStatic
    fun hasNoModels(list: List<BaseComposableModel?>?): Boolean = getTotalCount(list) == 0
}
