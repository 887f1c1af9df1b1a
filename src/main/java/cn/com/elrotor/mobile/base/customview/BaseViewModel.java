/*
 * Serializable base model for list rows, built on BaseComposableModel. It carries a BaseRouter and
 * display flags. The base router id, class id and title are read from that router, falling back to
 * empty strings when the router or the field is null. getZanCount builds the like-count text from
 * the server value and the saved like state.
 */
package cn.com.elrotor.mobile.base.customview;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.mobile.base.customview.BaseRouter;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseViewModel extends BaseComposableModel implements Serializable {
    public BaseRouter router;
    public boolean isShouCang=false;
    public String newsListString;
    public boolean isHistory;
    public String zhuanti_id;
    public boolean isShowBottomLine=true;
    /** 所属视频合辑（列表稿件） */
    public String collection_id;
    public String collection_title;
    public String collection_url;

    /** newslist: the like count a list row shows: the server's count, plus one when this user liked the item */
    public static String getZanCount(String newsId, String support) {
        boolean zanned = cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools.getZanStatus(newsId);
        try {
            // Worked cases: support "12" and liked gives "13", and "12" not liked stays "12".
            // Null, empty or "0" gives "1" if liked, otherwise "". A non-numeric count becomes ""
            // only when liked, since it is parsed only then.
            if (support != null && !support.isEmpty() && !"0".equals(support)) {
                return zanned ? "" + (Integer.parseInt(support) + 1) : support;
            }
            return zanned ? "1" : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 跳转路由；子类（如 News_ad）按自己的字段组出路由
     */
    public BaseRouter getRouter() {
        return router;
    }

    // 列表里的稿件由 router 标识
    @Override
    public String getBaseRouterId() {
        // Null-safe, so callers get an empty string instead of an exception when no router is set.
        return router == null || router.newsId == null ? "" : router.newsId;
    }

    @Override
    public String getBaseRouterClassId() {
        return router == null || router.classId == null ? "" : router.classId;
    }

    @Override
    public String getBaseRouterNewsTitle() {
        return router == null || router.title == null ? "" : router.title;
    }
}
