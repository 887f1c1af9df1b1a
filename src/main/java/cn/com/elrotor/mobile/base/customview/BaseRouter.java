package cn.com.elrotor.mobile.base.customview;

import java.io.Serializable;

/**
 * Serializable so it can be passed in an Intent or Bundle; the -1 and empty defaults mark fields
 * the sender did not set.
 */
public class BaseRouter implements Serializable {
    public String newsId = "-1";
    public String classId = "-1";
    public int columnId = -1;
    public int isAtlas = -1;
    public String title = "";
    public String url = "";
    public String smallPicUrl = "";
    public String absContent = "";
    public String classCn;
    public int zt = 0;
    public int from;
    public boolean isOpenPl = false;

    public int IsBigPic = 0;
    public String BigPic = "";
    public long publishTime;

    public String toppic = "";
    public int flag = 0;

    public String didForAiRefresh = "";
    public String witnessJson = "";

    public boolean isWZ = false;//是否来自问政
    // Compose 列表的路由：新闻类型（有值时按类型跳转，否则按 isAtlas）与视频合集
    public cn.com.elrotor.mobile.common.customview.NewsType newsType;
    /** 来源页面类型（4 推荐视频页、14 本视频合集页），短视频详情据此决定点击视频与“查看详情”的去向 */
    public int pageType;
    public String collectionId;
    public String collectionTitle;
    public String collectionUrl;
    /** 卡片内各条稿件的 tid，以 ";" 相连 */
    public String tids = "";
    /** news-a: the list item's own tid when newsId is a media account's ("<mediaId>_media") */
    public String lunbo;
    /** news-a: media account (自媒体) of the item, when isMedia is "1" */
    public String isMedia;
    public String mediaId;
    public String mediaName;
    public String mediaIcon;
    public String mediaStyle;
    /** newslist: whether the signed-in user has stored (favourited) the item, as the share popup shows it; not serialized */
    public transient androidx.lifecycle.MutableLiveData<Boolean> isFavorite = new androidx.lifecycle.MutableLiveData<>(false);

    /** The news id without its routing suffix: "123_media" gives "123". */
    public static String getNewsIdFromString(String id) {
        if (id == null) {
            return "";
        }
        int index = id.indexOf('_');
        return index >= 0 ? id.substring(0, index) : id;
    }

    /** Whether the id carries a routing suffix such as "_media". */
    public static boolean isRouterId(String id) {
        return id != null && id.endsWith("_media");
    }
}
