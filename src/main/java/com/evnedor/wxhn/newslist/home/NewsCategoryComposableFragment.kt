/*
 * Hosts one channel's Compose news list inside a fragment. newInstance writes the NewsListParams
 * into the arguments as JSON, and params reads them back the first time renderContent or
 * getFragmentTag needs them.
 */
package com.evnedor.wxhn.newslist.home

import android.os.Bundle
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListComposableFragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.utils.GsonUtils

/**
 * 在 Fragment 中显示一个频道的新闻列表（XhnNewsCategoryComposable），给仍按 Fragment 取列表页的调用方用。
 */
class NewsCategoryComposableFragment : BaseNewsListComposableFragment() {

    /**
     * A null parse result falls back to default NewsListParams. requireArguments throws if the
     * fragment was created without arguments.
     */
    private val params: NewsListParams by lazy {
        GsonUtils.fromJson(requireArguments().getString(ARG_PARAMS), NewsListParams::class.java) ?: NewsListParams()
    }

    @Composable
    override fun renderContent() {
        XhnNewsCategoryComposable(params, status)
    }

    /**
     * A null channel name gives only the prefix, so two such fragments share one tag.
     */
    override fun getFragmentTag(): String = "NewsCategoryComposableFragment_" + (params.channelName ?: "")

    companion object {
        private const val ARG_PARAMS = "NewsListFragmentParams"

        @JvmStatic
        fun newInstance(params: NewsListParams): NewsCategoryComposableFragment =
            NewsCategoryComposableFragment().apply {
                arguments = Bundle().apply { putString(ARG_PARAMS, GsonUtils.toJson(params)) }
            }
    }
}
