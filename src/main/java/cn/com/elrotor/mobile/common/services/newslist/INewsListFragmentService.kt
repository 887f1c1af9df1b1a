/*
 * Builds and opens news list pages for modules that can't depend on the news list module.
 * Fragments are created from the NewsListParams of the composebase package, not from the router
 * class of the same name.
 */
package cn.com.elrotor.mobile.common.services.newslist

import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams

/**
 * 新闻列表服务（SPI，实现在 newslist 模块，经 SPIInstance.newsListFragment / VocServiceLoader 加载）
 *
 * createFragment is the list-page factory; getFragment and newFragment are the names other
 * callers use for it.
 */
interface INewsListFragmentService {
    /** 按参数创建新闻列表页 */
    fun createFragment(params: NewsListParams): Fragment

    /**
     * Declared nullable, yet this default never returns null, because it returns createFragment's
     * non-null result.
     */
    fun getFragment(params: NewsListParams): Fragment? = createFragment(params)

    fun newFragment(params: NewsListParams): Fragment? = createFragment(params)

    /** 关注的话题列表页 */
    fun getTopicFragment(isFocus: Boolean): Fragment

    /** 快速专题详情 */
    fun openQuickZhuanti(id: String?, title: String?, url: String?)

    /** 相关新闻列表 */
    fun openRelatedNewsList(title: String?, relatedId: String?)

    /** 推送新闻列表 */
    fun openPushNewsList(title: String?)

    /** 新闻列表页（主编推荐等） */
    fun openNewsList(title: String?)

    /** 按类型打开新闻列表页 */
    fun openTypedNewsList(title: String?, type: String?)

    /** 阅读历史 */
    fun openReadHistory()

    fun openReadHistoryV2()

    /** 内容主题 */
    fun openContentTheme()

    /** 我的收藏 */
    fun openFavorites()
}
