/*
 * Holds bottom news-button state; the one-argument constructor sets only isNewsVisible and leaves
 * hasNews and showBadge false and eventFrom "unknown".
 */
package cn.com.elrotor.mobile.common.rxbusevent

/**
 * @Description :
 * 1. 是否有新闻 如名
 * 2. 显示/取消显示 红点 如名
 * 3. eventFrom 事件来源
 */
class MainActivityBottomItemNewsButtonUpdateEvent(
    hasNews: Boolean,
    @JvmField var showBadge: Boolean,
    @JvmField var eventFrom: String
) {
    @JvmField
    var hasNews = false
    @JvmField
    var isNewsVisible = false
    constructor(isNewsVisible: Boolean) : this(false, false, "unknown") {
        this.isNewsVisible = isNewsVisible
    }

    /**
     * Runs after the field initializer above, so the constructor argument replaces the default
     * false.
     */
    init {
        this.hasNews = hasNews
    }
}
