/*
 * Path strings under "/xhntopic/" for the topic detail page and three hot-list fragments.
 * IntentUtil opens DETAIL_PATH for type code 20 with url and topic_id extras.
 */
package cn.com.elrotor.mobile.common.router;

/**
 * 话题相关
 */
public final class TopicRouter {
    private TopicRouter() {
    }

    private static final String PATH_PREFIX = "/xhntopic/";

    // 话题详情页面
    public static final String DETAIL_PATH = PATH_PREFIX + "detail";

    // 话题页面
    public static final String HOT_TOPIC_PATH = PATH_PREFIX + "hot_topic_fragment";

    // 热贴
    public static final String HOT_REPLY_PATH = PATH_PREFIX + "hot_reply_fragment";

    // 热闻
    public static final String HOT_NEWS_PATH = PATH_PREFIX + "hot_news_fragment";
}
