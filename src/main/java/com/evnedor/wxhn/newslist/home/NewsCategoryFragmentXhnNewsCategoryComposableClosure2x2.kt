/*
 * Wraps a horizontal pager as a composable function object, so it can be passed wherever a
 * `@Composable () -> Unit` is expected. Calling `invoke` renders a full-width `HorizontalPager`
 * driven by `pagerState`. Each page builds a
 * `NewsCategoryFragmentXhnNewsCategoryComposableClosure2x2x1` from the same params, classes, pager
 * state and status, then calls it.
 */
package com.evnedor.wxhn.newslist.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean

internal class NewsCategoryFragmentXhnNewsCategoryComposableClosure2x2(
    val params: NewsListParams,
    val pagerState: PagerState,
    val classes: List<ChannelTagListBean.Clas>,
    val status: State<ComposableStatus>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            userScrollEnabled = params.userScrollEnabled,
            pageContent = { page -> NewsCategoryFragmentXhnNewsCategoryComposableClosure2x2x1(
                params,
                classes,
                pagerState,
                status
            )(this, page) }
        )

    }
}
