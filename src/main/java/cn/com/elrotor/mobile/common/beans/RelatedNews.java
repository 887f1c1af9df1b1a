/*
 * Extends the News_list row with a relatedTitle string and makes it Serializable.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.db.tables.News_list;

import java.io.Serializable;

public class RelatedNews extends News_list implements Serializable {
    public String relatedTitle;

    public RelatedNews() {}

    public RelatedNews(int ignored) {}
}
