/*
 * One recommended-reading item, which getRouter turns into a router.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import java.io.Serializable;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

/**
 * 详情页推荐阅读（pushlist 数组的一项）
 */
public class PushList implements Serializable {
    public String ID;
    public String ClassID;
    public String title;
    public String pic;
    public String Url;
    public int IsAtlas;

    /**
     * Builds a new BaseRouter on every call and copies six fields: ID becomes newsId, pic becomes
     * smallPicUrl, and the rest keep their names.
     */
    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.isAtlas = IsAtlas;
        router.title = title;
        router.newsId = ID;
        router.classId = ClassID;
        router.url = Url;
        router.smallPicUrl = pic;
        return router;
    }
}
