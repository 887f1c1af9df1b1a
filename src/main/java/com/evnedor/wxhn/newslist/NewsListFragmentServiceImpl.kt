/*
 * Implements the news-list service that other modules reach through INewsListFragmentService;
 * @AutoService registers it for java.util.ServiceLoader lookup. Embedded lists are built as
 * NewsCategoryComposableFragment from a NewsListParams. Every full-page list is opened through
 * openList, which starts ReadHistoryActivity with the list type, title and optional id as extras.
 * Both openList and openContentTheme start activities from the application instance, so that
 * instance must already be set, and both add FLAG_ACTIVITY_NEW_TASK.
 */
package com.evnedor.wxhn.newslist

import android.content.Intent
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import com.evnedor.wxhn.newslist.home.NewsCategoryComposableFragment
import com.evnedor.wxhn.newslist.home.views.theme.activitys.ContentThemeActivity
import com.evnedor.wxhn.newslist.readhistory.ReadHistoryActivity
import com.google.auto.service.AutoService

/**
 * 新闻列表服务（SPIInstance.newsListFragment）：列表页 Fragment，以及按列表类型打开的整页列表。
 */
@AutoService(INewsListFragmentService::class)
class NewsListFragmentServiceImpl : INewsListFragmentService {

    override fun createFragment(params: NewsListParams): Fragment = NewsCategoryComposableFragment.newInstance(params)

    override fun getTopicFragment(isFocus: Boolean): Fragment =
        createFragment(NewsListParams().apply {
            listType = NewsListStringType.HUATI.value
            type = NewsListStringType.HUATI.value
        })

    /**
     * The id becomes the list-id extra; e.g. openQuickZhuanti("12", "T", u) opens the FAST_ZHUANTI
     * list titled T for id 12.
     */
    override fun openQuickZhuanti(id: String?, title: String?, url: String?) =
        openList(NewsListStringType.FAST_ZHUANTI.value, title, id)

    override fun openRelatedNewsList(title: String?, relatedId: String?) =
        openList(NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.value, title, relatedId)

    override fun openPushNewsList(title: String?) = openList(NewsListStringType.YAO_WEN_TUI_SONG.value, title)

    override fun openNewsList(title: String?) = openList(NewsListStringType.MAIN_EDITOR_RECOMMEND.value, title)

    /**
     * A null type falls back to the NORMAL list.
     */
    override fun openTypedNewsList(title: String?, type: String?) =
        openList(type ?: NewsListStringType.NORMAL.value, title)

    override fun openReadHistory() = openList(NewsListStringType.READ_HISTORY.value, null)

    /**
     * Both versions open the same READ_HISTORY list.
     */
    override fun openReadHistoryV2() = openReadHistory()

    override fun openContentTheme() {
        // The !! operator throws if the application instance has not been set yet.
        val context = ComposeBaseApplication.instance!!
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an application
        // context rather than an activity.
        context.startActivity(Intent(context, ContentThemeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun openFavorites() = openList(NewsListStringType.MY_FAVORITE.value, null)

    /**
     * listId defaults to null; a null title or id is still put as an extra, so the activity reads
     * it back as null.
     */
    private fun openList(listType: String, title: String?, listId: String? = null) {
        val context = ComposeBaseApplication.instance!!
        context.startActivity(
            Intent(context, ReadHistoryActivity::class.java)
                .putExtra(ReadHistoryActivity.EXTRA_LIST_TYPE, listType)
                .putExtra(ReadHistoryActivity.EXTRA_TITLE, title)
                .putExtra(ReadHistoryActivity.EXTRA_LIST_ID, listId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
