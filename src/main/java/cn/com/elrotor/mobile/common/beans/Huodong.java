/*
 * Activity entry with display text, an image and routing ids; it is compared by value and can be
 * turned into a BaseRouter for navigation.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

public class Huodong {
    public int isAtlas;
    public String title = "";
    public String pic = "";
    public String newsId = "";
    public String classId = "";
    public String url = "";

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The classes must match exactly, so a subclass instance never equals a Huodong.
        if (Huodong.class == obj.getClass()) {
            Huodong other = (Huodong) obj;
            // All six fields must match, and two nulls count as equal; any mismatch falls through
            // to false.
            if (this.title == null ? other.title == null : this.title.equals(other.title)) {
                if (this.pic == null ? other.pic == null : this.pic.equals(other.pic)) {
                    if (this.isAtlas == other.isAtlas) {
                        if (this.newsId == null ? other.newsId == null : this.newsId.equals(other.newsId)) {
                            if (this.classId == null ? other.classId == null : this.classId.equals(other.classId)) {
                                if (this.url == null ? other.url == null : this.url.equals(other.url)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only isAtlas, newsId, classId and url go into the router; title and pic are dropped, so two
     * activities that differ only in those give equal routers.
     */
    public BaseRouter toRouter() {
        BaseRouter router = new BaseRouter();
        router.isAtlas = isAtlas;
        router.newsId = newsId;
        router.classId = classId;
        router.url = url;
        return router;
    }
}
