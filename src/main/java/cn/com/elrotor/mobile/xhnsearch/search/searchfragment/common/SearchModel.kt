/*
 * Builds the list of search-result view models for a keyword. It merges two network requests that
 * run at the same time with channels matched locally by name or pinyin. The constructor reads the
 * channel table once into channelItems and builds a pinyin string for each title. setKeyword
 * stores the keyword and then calls refresh. fetchData waits for both requests, puts the items
 * from buildZhuantiItems first and the news and leader items after them, and delivers everything
 * through postResult, or through loadFail when nothing was built and the search request failed.
 * Every builder reads the keyword field, so it has to be set before a load.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import com.j256.ormlite.dao.RuntimeExceptionDao
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.common.beans.Complaint
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.search.SearchKeywordUtil
import cn.com.elrotor.mobile.xhnsearch.api.beans.ServiceActivityZhuantiBean
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnHaoData
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnHaoSubData
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnRmtSearchBean
import cn.com.elrotor.mobile.xhnsearch.api.beans.XiangWenData
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview.ChannelItemViewViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.xhnhaotitleview.SearchMoreLabelTitleViewModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import com.github.promeg.pinyinhelper.Pinyin
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * autoLoad is false, so nothing loads until setKeyword calls refresh. An empty mSearchType turns
 * on the news label and the channel matches built below.
 */
class SearchModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mSearchType: String, // Route中指定的查询类型,为空时表示聚合查询
) : MvvmBaseModel<XhnRmtSearchBean, List<BaseViewModel>>(pagingEnabled = true, listener = iBaseModelListener, autoLoad = false) {

    /**
     * Stays null until setKeyword is called, and each builder passes it into the items it creates.
     */
    private var keyword: String? = null
    val searchType: String get() = mSearchType
    fun getKeyword(): String? = keyword
    /**
     * Filled once in init. It is declared as List but backed by an ArrayList, which init casts in
     * order to add to it. filterChannels writes the keyword onto these same shared instances.
     */
    var channelItems: List<ChannelItemViewViewModel> = ArrayList()

    /**
     * Errors reported by the base model go straight to loadFail with only their message.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    init {
        // 初始化频道列表
        val list = ArrayList<Dingyue_list_base>()
        // The flag picks the table: Dingyue_list_xhn rows are used as they are, and Dingyue_list
        // rows are converted first.
        if (ComposeBaseApplication.isChannelNine) {
            list.addAll(
                NewsDBHelper.getInstance(ComposeBaseApplication.instance).getDBDao<RuntimeExceptionDao<Dingyue_list_xhn, *>, Dingyue_list_xhn>(
                    Dingyue_list_xhn::class.java
                ).queryForAll()
            )
        } else {
            // Each row becomes a new Dingyue_list_base whose displayName holds classid as a
            // string; classType keeps its default.
            list.addAll(
                NewsDBHelper.getInstance(ComposeBaseApplication.instance).getDBDao<RuntimeExceptionDao<Dingyue_list, *>, Dingyue_list>(
                    Dingyue_list::class.java
                ).queryForAll().map { channel -> Dingyue_list_base().apply { title = channel.title; displayName = channel.classid.toString() } }
            )
        }
        // Pinyin.toPinyin returns uppercase pinyin for a Chinese character and the character
        // itself otherwise. The pinyin of each title character is appended to whatever pingyin
        // already holds, with no separator, so a two-character title gives two joined uppercase
        // syllables.
        list.forEach {
            val channelItem = ChannelItemViewViewModel()
            channelItem.displayName = it.displayName.toString()
            channelItem.channelName = it.title
            channelItem.classType = it.classType
            // 解析拼音
            it.title.toCharArray().forEach { ch ->
                channelItem.pingyin = channelItem.pingyin + Pinyin.toPinyin(ch)
            }

            (channelItems as ArrayList<ChannelItemViewViewModel>).add(channelItem)
        }
    }

    /**
     * The keyword must be stored before refresh, because the load reads it.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        refresh()
    }

    /**
     * A channel matches when its pinyin contains the uppercased keyword, or its name contains the
     * keyword as typed. For example, "xw" is compared as "XW" against the pinyin string. The
     * function returns null when nothing matches, so callers add no channel row.
     */
    private fun filterChannels(keyword: String): SearchResultChannelViewModel? {

        val viewModels = ArrayList<ChannelItemViewViewModel>()
        // 匹配频道
        for (channelItem in channelItems) {
            if (channelItem.pingyin.contains(keyword.uppercase()) || channelItem.channelName.contains(
                    keyword
                )
            ) {
                channelItem.keyword = keyword
                viewModels.add(channelItem)
            }
        }
        // All matches go into one SearchResultChannelViewModel under a single title, rather than
        // one row per channel.
        return if(viewModels.size > 0){
            val searchResultChannelViewModel = SearchResultChannelViewModel()
            searchResultChannelViewModel.title = "频道"
            searchResultChannelViewModel.channelList.addAll(viewModels)
            searchResultChannelViewModel
        }else{
            null
        }
    }
    /**
     * Converts the news entries, then adds a label in front on the first page of an aggregated
     * search, then puts the leaders in front of that. The result order is leaders, label, news.
     */
    private fun buildNewsItems(searchResult: XhnRmtSearchBean?): List<BaseViewModel> {
        val newsItems = ArrayList<BaseViewModel>()
        val searchBeanData = searchResult?.data
        if (searchResult != null && searchBeanData != null) {
            val news = searchBeanData.news
            if (news != null
            ) {
                val contents: List<XhnRmtNewsItem>? = news.data
                if (contents != null) {
                    for (content in contents) {
                        val title = content.title
                        // The keyword is set on each entry before conversion. Entries for which
                        // createViewModel returns null are dropped.
                        content.keyword = this.keyword
                        val newsListItem: BaseViewModel? =
                            XhnRmtNewsListConverterUtil.createViewModel(content, "")
                        if (newsListItem != null) {
                            newsListItem.router =
                                XhnRmtNewsListConverterUtil.createBaseRouter(content)
                        }
                        // The router's title is replaced with the entry's own title after the
                        // router is created.
                        newsListItem?.router?.title = title
                        if (newsListItem != null) {
                            newsItems.add(newsListItem)
                        }
                    }
                }
            }
        }
        // 新闻标签
        if (TextUtils.isEmpty(mSearchType) && newsItems.size > 0 && isFirstPage()) {
            val newsLabelItem = LabelViewModel("新闻")
            // hasTag is true only when the first news entry carries a non-empty tag name.
            if (searchResult?.data?.news?.data?.getOrNull(0)?.titleTag?.tagName.isNullOrEmpty()
                    .not()
            ) {
                newsLabelItem.hasTag = true
            }
            newsItems.add(0, newsLabelItem)
        }
        val searchBeanData2 = searchResult?.data
        if (searchResult != null && searchBeanData2 != null) {
            val leaders: List<XhnRmtNewsItem>? = searchBeanData2.leader

            if (leaders != null && leaders.isNotEmpty()) {
                val leaderViewModels: MutableList<BaseViewModel> = ArrayList()
                for (leaderItem in leaders) {
                    val model = LeaderViewModel()
                    // The title text is added with the keyword highlighted, while the plain title
                    // goes into newsItem.
                    model.titleBuilder.append(
                        SearchKeywordUtil.highlightKeyword(
                            this.keyword,
                            leaderItem.title
                        )
                    )
                    model.pictureUrl = leaderItem.pictureUrl
                    model.tagName = leaderItem.titleTag?.tagName
                    model.tagBackgroundColor = leaderItem.titleTag?.tagBackgroundColor
                    model.tagFontColor = leaderItem.titleTag?.tagFontColor
                    model.newsItem.setTitle(leaderItem.title)
                    model.newsItem.setId(leaderItem.tid.toString())
                    model.newsItem.setAbsContent(leaderItem.description)
                    model.newsItem.setClassID(leaderItem.classId)
                    // A tid that is null or not numeric gives a did of 0, while setId receives
                    // tid.toString(), which is "null" for a null tid.
                    model.newsItem.setDid(leaderItem.tid?.toIntOrNull() ?: 0)
                    model.newsItem.setPicUrl(leaderItem.pictureUrl)
                    model.newsItem.setKeyWords(this.keyword)
                    leaderViewModels.add(model)
                }

                // Inserting at index 0 places all leaders, in their own order, ahead of the label
                // and the news.
                newsItems.addAll(0, leaderViewModels)
            }
        }
        return newsItems
    }

    /**
     * Appends sections in this fixed order: recommends, matched channels, authors, xiangWen, media
     * accounts, then activities.
     */
    private fun buildZhuantiItems(data: ServiceActivityZhuantiBean?): List<BaseViewModel> {

        val viewModels = ArrayList<BaseViewModel>()
        if (data?.data?.recommends != null) {
            val recommends = data?.data?.recommends
            if (recommends != null && recommends.size > 0) {
                val recommendViewModels = ArrayList<BaseViewModel>()
                recommends.forEach {
                    // Each recommend gets its own RecommendViewModel carrying the current keyword.
                    val recommendViewModel = RecommendViewModel(0).apply {
                        recommend = it
                        keyword = this@SearchModel.keyword
                    }
                    recommendViewModels.add(recommendViewModel)
                }
                // viewModels is still empty here, so inserting at 0 is the same as appending.
                viewModels.addAll(0, recommendViewModels)
            }
        }
        // 推荐搜索的频道
        if (TextUtils.isEmpty(mSearchType) && isFirstPage() && !TextUtils.isEmpty(keyword)) {
            filterChannels(keyword!!)?.also {
                viewModels.add(it)
            }
        }
        // data must be non-null from here on; fetchData only passes the body of a successful
        // response.
        if (data!!.data?.author != null) {
            val authorData: List<XhnRmtNewsItem>? = data.data?.author?.authorData
            // Author entries are converted like news entries. The header is added only when the
            // list is non-empty.
            if (authorData != null && authorData.isNotEmpty()) {
                val labelViewModel =
                    SearchMoreLabelTitleViewModel("作者/编辑", true, 3)
                viewModels.add(labelViewModel)
                for (authorItem in authorData) {
                    val title = authorItem.title
                    authorItem.keyword = this.keyword
                    val authorViewModel: BaseViewModel? =
                        XhnRmtNewsListConverterUtil.createViewModel(authorItem, "")
                    if (authorViewModel != null) {
                        authorViewModel.router =
                            XhnRmtNewsListConverterUtil.createBaseRouter(authorItem)
                    }
                    authorViewModel?.router?.title = title
                    if (authorViewModel != null) {
                        viewModels.add(authorViewModel)
                    }
                }
            }
        }
        val xiangWen: XiangWenData? = data.data?.xiangWen
        if (xiangWen != null) {

            val xiangwenData: List<Complaint>? = xiangWen.xiangwenData
            if (xiangwenData != null && xiangwenData.isNotEmpty()) {
                val labelViewModel =
                    SearchMoreLabelTitleViewModel("湘问", true, 6)
                viewModels.add(labelViewModel)
                // Each complaint gets the keyword first. When SPIInstance.xiangWen is null or
                // returns null, that item is skipped and the header stays.
                for (xiangwen in xiangwenData) {
                    xiangwen.keyword = keyword
                    val xiangwenitem: BaseViewModel? =
                        SPIInstance.xiangWen?.createComplaintViewModel(xiangwen)
                    if (xiangwenitem != null) {
                        viewModels.add(xiangwenitem)
                    }
                }
            }
        }
        val media: XhnHaoData? =
            data.data?.media

        if (media != null) {
            // count must be non-null. The header appears from a count of 1 upward, and isOpen is
            // true only above 1: a count of 1 gives false and a count of 3 gives true.
            if (media.count!! >= 1) {
                val isOpen = media.count!! > 1
                val labelViewModel = SearchMoreLabelTitleViewModel("新湖南号", isOpen, 5)

                viewModels.add(labelViewModel)
                // A separate view model instance is created for each account.
                val mediaDatas: List<XhnHaoSubData>? =
                    media.data
                if (mediaDatas != null) {
                    for (mediaDataItem in mediaDatas) {
                        // Each account becomes its own item, with isFocus stored as a string in
                        // countState.
                        val itemViewModel = XinHuNanHaoRecommendItemViewModel()
                        itemViewModel.account_id = mediaDataItem.accountId.toString()
                        itemViewModel.desc = mediaDataItem.desc
                        itemViewModel.account_name = mediaDataItem.accountName
                        itemViewModel.avatar = mediaDataItem.avatar
                        itemViewModel.countState.value = mediaDataItem.isFocus.toString()
                        viewModels.add(itemViewModel)
                    }
                }
            }
        }
        val square = data.data?.square
        if (square != null) {

            val squareDatas = square.data
            if (squareDatas != null) {
                for (squareDataItem in squareDatas) {
                    val activityViewModel = ActivityViewModel("活动")
                    // indexOf marks the activity at position 0 as first. For three distinct
                    // activities the values are true, false, false.
                    activityViewModel.isFirst = squareDatas.indexOf(squareDataItem) == 0
                    activityViewModel.title = squareDataItem.name
                    activityViewModel.picUrl = squareDataItem.pic
                    // The start and end times are joined with "-" after the label text.
                    activityViewModel.activityTime =
                        "活动时间：" + squareDataItem.startTime + "-" + squareDataItem.endTime
                    // state must be non-null for every activity.
                    activityViewModel.state = squareDataItem.state!!
                    activityViewModel.activityId = squareDataItem.id.toString()
                    activityViewModel.url = squareDataItem.url
                    viewModels.add(activityViewModel)
                }
            }
        }

        return viewModels
    }



    override fun onResult(t: XhnRmtSearchBean, isFromCache: Boolean) {
        // 结果在 load 中直接通过 postResult 回传
    }
    /**
     * The work is launched in GlobalScope, so fetchData returns at once; results come later
     * through postResult or loadFail.
     */
    override suspend fun fetchData() {
        GlobalScope.launch {
            // Both requests start with async before either is awaited, so they run in parallel;
            // awaiting them in order does not serialize them.
            val searchResultDeferred = async(block = SearchModelLoadSearchResultClosure2x1(this@SearchModel))
            val ztitleResultDeferred = async(
                block = SearchModelLoadServiceActivityZhuantiSearchResultClosure2x1(this@SearchModel)
            )

            val searchResult = searchResultDeferred.await()
            val ztitleResult = ztitleResultDeferred.await()
            val viewModels: MutableList<BaseViewModel> = ArrayList()
            // A failed second request adds nothing and is not reported; only a Success contributes
            // items.
            when (ztitleResult) {
                is NetworkResponse.ApiError -> {

                }
                is NetworkResponse.NetworkError -> {
                }
                is NetworkResponse.UnknownError -> {
                }
                is NetworkResponse.Success -> {
                    val data = ztitleResult.body
                    // 专题
                    viewModels.addAll(buildZhuantiItems(data))
                }
            }
            // 推荐搜索的频道
            if (ztitleResult !is NetworkResponse.Success
            ) {
                if(TextUtils.isEmpty(mSearchType) && isFirstPage() && !TextUtils.isEmpty(keyword)) {
                    filterChannels(keyword!!)?.also {
                        viewModels.add(it)
                    }
                }
            }
            // A failed search only reaches loadFail when nothing else was built. For example,
            // recommends from a successful second request plus a network error on the search still
            // get posted.
            when (searchResult) {
                is NetworkResponse.ApiError -> {
                    if (viewModels.isEmpty()) {
                        // For ApiError the failure text is the error body's toString.
                        loadFail(searchResult.body?.toString())
                    } else {
                        postResult(null, viewModels, false)
                    }
                }

                is NetworkResponse.NetworkError -> {
                    if (viewModels.isEmpty()) {
                        loadFail(searchResult.error?.message)
                    } else {
                        postResult(null, viewModels, false)
                    }
                }

                is NetworkResponse.UnknownError -> {
                    if (viewModels.isEmpty()) {
                        loadFail(searchResult.error?.message)
                    } else {
                        postResult(null, viewModels, false)
                    }
                }

                is NetworkResponse.Success -> {
                    val data = searchResult.body
                    // 搜索新闻列表
                    viewModels.addAll(buildNewsItems(data))
                    postResult(null, viewModels, false)
                }
            }
        }
    }

}
