/*
 * Three enums pair each display style with its string from the API. None offers a lookup, so a
 * string maps to a style only by comparing it with value.
 */
package cn.com.elrotor.mobile.common.customview

/** 列表新闻的展示样式：接口字段 ui_type */
enum class UiType(val value: String) {
    NO_PICTURE_NEWS("0"),
    PICTURE_ONLY_NEWS("1"),
    BIG_PICTURE_NEWS("2"),
    THREE_PICTURE_NEWS("3"),
    TWO_PICTURES_NEWS("4"),
    TOU_TIAO_BANNER("5")
}

/** 专题卡片的展示样式：接口字段 topic_ui_type（AI_REFRESH_LABEL 是 ui_type 上的 AI 刷新标签） */
enum class TopicUiType(val value: String) {
    ZHUANTI_BIG_PICTURE("1"),
    ZHUANTI_ARTICAL_CARD("2"),
    ZHUANTI_ARTICAL_BIG_PICTURE("3"),
    ZHUANTI_SINGLE_HOR_VIEW("4"),
    ZHUANTI_PIC_HOR_VIEW("5"),
    ZHUANTI_ARTICAL_TIMELINE("6"),
    ZHUANTI_BIG_PICTURE_HOR("7"),
    /**
     * Its value sits above the card styles 1 to 7, so it cannot collide with them.
     */
    AI_REFRESH_LABEL("100")
}

/** 视频合集的展示样式：接口字段 collection_ui_type */
enum class CollectionVideoUiType(val value: String) {
    /**
     * Starts at 0, unlike the topic styles; values 1 to 7 mirror those styles by name.
     */
    COLLECTION_VIDEO_DEFAULT("0"),
    COLLECTION_VIDEO_BIG_PICTURE("1"),
    COLLECTION_VIDEO_ARTICAL_CARD("2"),
    COLLECTION_VIDEO_ARTICAL_BIG_PICTURE("3"),
    COLLECTION_VIDEO_SINGLE_HOR_VIEW("4"),
    COLLECTION_VIDEO_PIC_HOR_VIEW("5"),
    COLLECTION_VIDEO_ARTICAL_TIMELINE("6"),
    COLLECTION_VIDEO_BIG_PIC_HOR_VIEW("7"),
    COLLECTION_VIDEO_VERTICAL_VIEW("8")
}
