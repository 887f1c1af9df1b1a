/*
 * Full-page list screen whose content is one news-list composable configured from the intent
 * extras. The list type, title and id are read from the intent when the content renders, and a
 * Compose state carries the activity's resume and pause to the list.
 */
package com.evnedor.wxhn.newslist.readhistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnedor.wxhn.newslist.home.XhnNewsListComposable

/**
 * 阅读历史（/readhistory/act），也是 INewsListFragmentService 打开的其他整页列表（收藏、推送、相关新闻…）：
 * EXTRA_LIST_TYPE 取 NewsListStringType 的值（缺省 READ_HISTORY），EXTRA_LIST_ID / EXTRA_TITLE 可选。
 * 列表本身是 XhnNewsListComposable，由 NewsListWithBannerComposableModel 按列表类型选数据模型。
 */
@Route(path = "/readhistory/act")
class ReadHistoryActivity : BaseComposeActivity() {

    /**
     * Shared with the list composable; it starts at ON_CREATE and is then overwritten by onResume
     * and onPause.
     */
    private val status = mutableStateOf(ComposableStatus.ON_CREATE)

    /**
     * Read from the intent on every access, so it follows a replaced intent. With no extra it is
     * the read-history list.
     */
    private val listType: String
        get() = intent.getStringExtra(EXTRA_LIST_TYPE) ?: NewsListStringType.READ_HISTORY.value

    /**
     * An explicit title extra always wins. Otherwise the favourites type gets 我的收藏 and every other
     * type gets 阅读历史.
     */
    override fun getActionBarTitle(): String = intent.getStringExtra(EXTRA_TITLE)
        ?: if (NewsListStringType.MY_FAVORITE.value == listType) "我的收藏" else "阅读历史"

    @Composable
    override fun renderContent() {
        val params = NewsListParams().apply {
            type = this@ReadHistoryActivity.listType
            this.listType = this@ReadHistoryActivity.listType
            listId = intent.getStringExtra(EXTRA_LIST_ID)
            channelName = getActionBarTitle()
        }
        XhnNewsListComposable(null, 0, false, params, status)
    }

    override fun onResume() {
        super.onResume()
        status.value = ComposableStatus.ON_RESUMED
    }

    override fun onPause() {
        super.onPause()
        status.value = ComposableStatus.ON_PAUSED
    }

    companion object {
        const val EXTRA_LIST_TYPE = "list_type"
        const val EXTRA_LIST_ID = "list_id"
        const val EXTRA_TITLE = "title"
    }
}
