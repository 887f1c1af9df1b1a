/*
 * Shows one channel's news page, either as a web view when the params are in url mode or as a news
 * list wrapped in XhnTheme. The news list is split into one pager page per second-level tag when
 * the channel has tags and is a plain channel. XhnNewsListComposable gets its view model from the
 * hosting context's ViewModelStore. It picks the class by the params' type and keys the instance
 * by the params' JSON plus the current city class id, so each distinct parameter set and city
 * keeps its own instance across recompositions. The screen status flows down from listStatus, and
 * a child page counts as resumed only while it is the pager's current page.
 */
package com.evnedor.wxhn.newslist.home

import android.app.Activity
import android.text.TextUtils

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.SecondChannelListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType
import cn.com.elrotor.mobile.common.webview.VocWebViewComposable

import com.evnedor.wxhn.newslist.home.airefresh.ComposeAiRefreshNewsListComposableModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel
import com.evnedor.wxhn.newslist.home.toutiao.ToutiaoNewsListViewModel

@Composable
fun XhnNewsCategoryComposable(
    newsListParams: NewsListParams,
    listStatus: State<ComposableStatus>,
    pagerState: PagerState? = null
) {
    // isWebUrlParams has already confirmed that url is non-empty, so the url!! below does not
    // throw here.
    if (isWebUrlParams(newsListParams)) {
        VocWebViewComposable(
            url = newsListParams.url!!,
            refreshType = VocWebViewRefreshType.CUSTOM_REFRESH_LAYOUT,
            pagerState = pagerState
        )
        // The effect is keyed on the status value, so it restarts on every status change, but the
        // event is posted only when the status becomes ON_RESUMED; the event's tag carries the
        // channel name.
        LaunchedEffect(listStatus.value) {
            if (listStatus.value == ComposableStatus.ON_RESUMED) {
                RxBus.getInstance().post(
                    MainActivityBottomItemNewsButtonUpdateEvent(
                        false,
                        false,
                        "NewsCategoryFragment_" + newsListParams.channelName,
                    )
                )
            }
        }
    } else {
        XhnTheme {
            // 分类标题列表
            val listCategories = mutableListOf<String>()
            // The tag list may be null, and that case is handled separately below.
            val categories =
                ChannelTagInstance.instance.getTagList(newsListParams.channelId)
            // Tag titles become pager tabs only if the list is non-empty and the type is not one
            // of the types that isPlainChannel excludes; a null type is passed as "", which counts
            // as plain.
            if (!categories.isNullOrEmpty() && newsListParams.run {
                    isPlainChannel(
                        // 列表是否显示二级分类
                        this.type ?: ""
                    )
                }) {
                categories.forEach {
                    listCategories.add(it.title)
                }
            } else {
                // 显示一级频道
                listCategories.add(newsListParams.channelName.orEmpty())
            }
            // Only a null tag list skips the pager. With an empty list, or with tags on a
            // non-plain channel, listCategories holds just the channel name, so the pager shows
            // one page.
            if (categories == null) {
                XhnNewsListComposable(null, 0, false, newsListParams, listStatus)
            } else {
                // Zero or a negative selectedIndex starts the pager on page 0, for example -1
                // gives 0, while 2 gives 2. The page count is read lazily from listCategories.
                val newsCategoryPagerState = rememberPagerState(
                    // 一级，二级没有默认选中，有就选中
                    initialPage = if (newsListParams.selectedIndex <= 0) 0 else newsListParams.selectedIndex,
                    pageCount = {
                        listCategories.size
                    }
                )
                SecondChannelListComposable(
                    0,
                    newsCategoryPagerState,
                    listCategories,
                    content = { NewsCategoryFragmentXhnNewsCategoryComposableClosure2x2(
                        newsListParams,
                        newsCategoryPagerState,
                        categories,
                        listStatus,
                    )() }
                )
            }
        }
    }
}

/**
 * 新闻列表。单级频道列表和子页面需要使用的部件
 * @param isChild false 单级频道列表，true标识二级分类共用了列表组件
 */
@Composable
fun XhnNewsListComposable(
    pagerState: PagerState? = null,
    pageIndex: Int,
    isChild: Boolean = false,
    newsListParams: NewsListParams,
    listStatus: State<ComposableStatus>
) {
    val activity = LocalContext.current as Activity
    // Set before the lookup below, so the params' JSON (the view model's key) is the same on
    // every composition.
    if (ComposeBaseApplication.instance!!.appId.equals("122")) {
        newsListParams.isAppSpecific = true
    }
    // The current context must be a ViewModelStoreOwner, otherwise the cast throws.
    val viewModel =
        (LocalContext.current as ViewModelStoreOwner).run {
            // The type is compared without regard to case, and the same order of checks is
            // repeated in the factory, so the class requested always matches the instance created.
            val cls = if (NewsListStringType.TOUTIAO.value.equals(
                    newsListParams.type,
                    true
                )
            ) {
                ToutiaoNewsListViewModel::class.java
            } else if (NewsListStringType.TUIJIAN.value.equals(
                    newsListParams.type,
                    true
                )
            ) {
                // 推荐
                ComposeAiRefreshNewsListComposableModel::class.java
            } else {
                NewsListWithBannerComposableModel::class.java
            }
            // The factory runs only when no view model is stored under the key yet. It ignores
            // modelClass and rebuilds its choice from newsListParams.
            ViewModelProvider(
                this,
                factory = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return if (NewsListStringType.TOUTIAO.value.equals(newsListParams.type, true)) {
                            ToutiaoNewsListViewModel(newsListParams) as T
                        } else if (NewsListStringType.TUIJIAN.value.equals(
                                newsListParams.type,
                                true
                            )
                        ) {
                            ComposeAiRefreshNewsListComposableModel(newsListParams) as T
                        } else {
                            NewsListWithBannerComposableModel(newsListParams) as T
                        }
                    }
                }
            )[GsonUtils.toJson(newsListParams) + ChangeCityColumnLiveData.findClassIdByCity(), cls]
        }
    // Child pages get a 45 dp top offset via intDpToDimen, and a single-level list gets none.
    val paddingTop = if (isChild) 45.intDpToDimen() else 0.dp
    // 二级分类中只有当前选中页保持 ON_RESUMED
    val status = derivedStateOf {
        // For example, with listStatus ON_RESUMED, isChild true, currentPage 1 and pageIndex 0,
        // the page is ON_PAUSED. Any non-resumed screen status pauses every page.
        if (listStatus.value != ComposableStatus.ON_RESUMED || (isChild && pagerState != null && pagerState.currentPage != pageIndex)) {
            ComposableStatus.ON_PAUSED
        } else {
            ComposableStatus.ON_RESUMED
        }
    }
    NewsListComposable(
        offset = paddingTop.value,
        viewModel = viewModel,
        params = newsListParams,
        isVisible = status,
    ) { model, content ->
        content(model)
    }
}

/**
 *  是否是一级频道，用于判断列表是否显示二级分类
 */
internal fun isPlainChannel(channelKey: String): Boolean =
    !(NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.value == channelKey
            || NewsListStringType.READ_HISTORY.value == channelKey
            || NewsListStringType.MY_FAVORITE.value.equals(channelKey, true))

/**
 * 是否为 url 模式或 url=1 模式
 */
fun isWebUrlParams(newsListParams: NewsListParams): Boolean {
    // The type must be "url" or "1", ignoring case, and the url must be non-empty. A null type
    // matches neither value, so the result is false.
    return ("url".equals(newsListParams.type, true) || "1".equals(newsListParams.type, true)) && !TextUtils.isEmpty(newsListParams.url)
}
