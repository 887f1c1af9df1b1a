/*
 * Renders one pager page of a channel's second-level tags. For each page index it deep-copies the
 * base params through a Gson round trip and replaces the channel fields with that page's tag. It
 * then shows a child news list tied to the shared pager state and screen status.
 */
package com.evnedor.wxhn.newslist.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean

/**
 * 新闻列表
 */
internal class NewsCategoryFragmentXhnNewsCategoryComposableClosure2x2x1(
    private val baseParams: NewsListParams,
    private val list: List<ChannelTagListBean.Clas>,
    private val pagerState: PagerState,
    private val listStatus: State<ComposableStatus>,
) : @Composable (PagerScope, Int) -> Unit {

    /**
     * The copy keeps baseParams unchanged for the other pages. It also gives each page distinct
     * params JSON, which is the view model key.
     */
    @Composable
    override fun invoke(pagerScope: PagerScope, pageIndex: Int) {
        // 复制一份参数，换成当前分页的分类信息
        val newsListParams =
            GsonUtils.fromJson<NewsListParams>(
                GsonUtils.toJson(baseParams),
                NewsListParams::class.java
            )!!.apply {
                // pageIndex indexes list directly, so list must have at least as many items as the
                // pager has pages.
                this.channelName = list[pageIndex].title
                this.channelId = list[pageIndex].classId
                this.channelCode = list[pageIndex].lbo
                this.channelGroup = list[pageIndex].from
                this.channelStyle = list[pageIndex].classTag
            }
        // Passing isChild true adds the top offset and pauses this page whenever it is not the
        // pager's current page.
        XhnNewsListComposable(pagerState, pageIndex, true, newsListParams, listStatus)
    }
}
