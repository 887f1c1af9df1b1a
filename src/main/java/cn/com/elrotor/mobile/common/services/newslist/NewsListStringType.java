/*
 * Ties each list type constant to a fixed lowercase string, exposed through the public value field
 * and getValue, and offers allTypes to list every constant.
 */
package cn.com.elrotor.mobile.common.services.newslist;

/**
 * Description PageType为String时需要传参时的类型
 */
public enum NewsListStringType {

    PAGE("page"),

    GROUP("group"),

    TUIJIAN("tuijian"),
    TOUTIAO("toutiao"),
    XIANGWEN("xiangwen"),

    XIANGYING("xiangying"),
    NORMAL("normal"),
    FAST_ZHUANTI("fast_zhuanti"),
    XHNH_RECOMMEND_PAGE("xhnh_recommend_page"),
    JYH_RECOMMEND_PAGE("jyh_recommend_page"),
    MY_FAVORITE("my_favorite"),
    READ_HISTORY("read_history"),
    MAIN_EDITOR_RECOMMEND("main_editor_recommend"),
    YAO_WEN_TUI_SONG("yao_wen_tui_song"),
    HOT_24_HOURS_NEWS("hot_24_hours_news"),
    LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST("leader_related_news_and_zhuanti_tag_news_list"),
    JUHE("juhe"),
    HUATI("huati"),
    XIANGXIANG_LEADER_NEWS("xiangxiang_leader_news"),
    BEN_VIDEO_LIVE_HOME_MODEL_V2("ben_video_live_home_model_v2"),
    XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST("xin_hu_nan_hao_personal_page_list"),
    JIAO_YU_HAO_PERSONAL_PAGE_LIST("jiao_yu_hao_personal_page_list"),
    JIN_RI_LA_PING("jin_ri_la_ping"),

    SCHEME("scheme"),

    BEN_KE_HOME("ben_ke_home"),
    ;

    /**
     * Final and set once by the constructor; getValue returns this same field.
     */
    public final String value;

    NewsListStringType(String value){
        this.value = value;
    }

    /**
     * Builds a new array on every call listing all 25 constants in declaration order, so a caller
     * may change it freely; the array is written out by hand, so a new constant must be added here
     * as well to appear in it.
     */
    public static NewsListStringType[] allTypes(){
        return new NewsListStringType[]{PAGE,GROUP,TUIJIAN,TOUTIAO,XIANGWEN,XIANGYING,NORMAL,FAST_ZHUANTI,
                XHNH_RECOMMEND_PAGE,JYH_RECOMMEND_PAGE,MY_FAVORITE,READ_HISTORY,MAIN_EDITOR_RECOMMEND,
                YAO_WEN_TUI_SONG,HOT_24_HOURS_NEWS,LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST,
                JUHE,HUATI,XIANGXIANG_LEADER_NEWS,BEN_VIDEO_LIVE_HOME_MODEL_V2,XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST,
                JIAO_YU_HAO_PERSONAL_PAGE_LIST,JIN_RI_LA_PING,SCHEME,BEN_KE_HOME};
    }

    public String getValue() {
        return value;
    }
}
