/*
 * Holds the settings a news list screen is opened with as one mutable, Serializable object in
 * which every property has a default, so the no-arg constructor yields a usable instance. Most
 * properties carry @JvmField and appear to Java as public fields; the rest, such as showHeader,
 * listUrl and the channel properties, are reached through getters and setters. channelId, listId
 * and channelName store nothing themselves: the first two read and write classId and the last
 * reads and writes title, so setting one changes its partner.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * Only stored fields are serialized, so the aliased channel properties travel as classId and
 * title.
 */
class NewsListParams() : Serializable {
    @JvmField
    var newsId: String? = null

    /**
     * 新闻列表页参数（类型）
     */
    @JvmField
    var newsType: String? = null

    /**
     * 新闻列表页参数（title）
     */
    @JvmField
    var title: String? = null

    /**
     * 新闻列表页参数（栏目分类id）
     */
    @JvmField
    var classId: String? = null

    /**
     * 新闻列表页参数（父分类id）
     */
    @JvmField
    var columnId: String? = null

    /**
     * 新闻列表页参数（账号）
     */
    @JvmField
    var sourceId: String? = null

    /**
     * 新闻列表页大小
     */
    @JvmField
    var pageSize = 0

    /**
     * 搜索title
     */
    @JvmField
    var keyword: String? = null

    /**
     * 是否显示title
     */
    @JvmField
    var showTitle = false

    /**
     * 是否有缓存
     */
    @JvmField
    var cacheEnabled = false

    /**
     * 排序
     */
    @JvmField
    var sortType = 0

    /**
     * 是否需要footer
     */
    @JvmField
    var hasFooter = false

    /**
     * 专题id
     */
    @JvmField
    var tagId: String? = null

    /**
     * 搜 专题关键字
     */
    @JvmField
    var tagName: String? = null

    @JvmField
    var subtype: String? = null

    @JvmField
    var hideTop = false

    @JvmField
    var hideBottom = false

    @JvmField
    var isHot = false

    @JvmField
    var extra: String? = null

    var showHeader = false

    @JvmField
    var showDate = false // 是否显示日期

    var showFooter = false

    @JvmField
    var keepState = false

    /**
     * A string, not an int, with a default of "0".
     */
    @JvmField
    var menuId = "0"

    @JvmField
    var menuName = ""

    var listUrl: String = ""

    var labelA: String? = ""

    var labelB: String? = ""

    /**
     * Defaults to -1, unlike the other numeric fields, which start at 0.
     */
    @JvmField
    var position = -1

    /** 以两列网格显示 */
    var isGrid = false

    /** 以带吸顶标题的列表显示 */
    var isStickyList = false

    /** 加载更多失败后仍可继续加载 */
    var canLoadmoreWhenLoadFailed = false

    // news-a: 新闻 tab 的订阅栏目（NewsSubscribeModel / NewsSubscribeComposableModel）填写的参数

    /** 栏目类型（栏目的 class_type，如 toutiao、tuijian、scheme） */
    @JvmField
    var type: String? = null

    /** 网页栏目、scheme 栏目的链接 */
    @JvmField
    var url: String? = null

    @JvmField
    var lbo: String? = null

    /** 列表类型（NewsListStringType 的值） */
    @JvmField
    var listType: String? = null

    /** 来自订阅栏目 */
    @JvmField
    var fromSubscription = false

    /** 分地区栏目 */
    @JvmField
    var isArea = false

    /** 第一个栏目 */
    @JvmField
    var isFirst = false

    /** 选中时需要刷新 */
    @JvmField
    var needRefresh = false

    @JvmField
    var menuIconNormal: String? = null

    @JvmField
    var menuIconSelected: String? = null

    @JvmField
    var areaName: String? = null

    // newslist: 频道列表（XhnNewsCategoryComposable、NewsListWithBannerComposableModel 等）读取的参数

    /** 频道 id，即栏目分类 id（classId） */
    var channelId: String?
        get() = classId
        set(value) { classId = value }

    /** 频道名，即 title */
    var channelName: String?
        get() = title
        set(value) { title = value }

    /** 列表接口的栏目 id，即 classId */
    var listId: String?
        get() = classId
        set(value) { classId = value }

    /** 二级标签的 lbo / from / classTag */
    var channelCode: String? = null
    /**
     * Unlike channelId, these two are stored fields with their own values, not aliases of classId.
     */
    var channelGroup: String? = null
    var channelStyle: String? = null

    /** 二级标签的初始选中页 */
    var selectedIndex = 0

    /** 二级标签可左右滑动 */
    var userScrollEnabled = true

    /** 应用专属（appId 122）的列表 */
    var isAppSpecific = false

    /** 列表顶部轮播图的栏目 id 与是否为广告 */
    var bannerId: String? = null
    var bannerOption = false

    /**
     * These five are plain nullable strings that default to null and have no logic in this class.
     */
    var extraParam: String? = null
    var secondaryId: String? = null
    var hotNewsId: String? = null
    var personalPageId: String? = null
    var personalPageParam: String? = null

    /** 新闻 tab 的主列表（滚动时更新底部新闻按钮） */
    var isMainTab = false

    /** 底部按钮事件的标记 */
    var channelTag: String? = null

    /**
     * Delegates to the no-arg constructor first, so every default is in place before title and
     * keepState are overwritten; all other fields keep their defaults.
     */
    constructor(title: String, keepState: Boolean) : this() {
        this.title = title
        this.keepState = keepState
    }

    companion object {
        /**
         * A compile-time constant, so Kotlin and Java callers share one key string.
         */
        const val ARGS_KEY = "NewsListFragmentParams"
        const val SERIAL_VERSION_UID = 1L
    }
}
