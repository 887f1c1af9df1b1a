/*
 * Holds every setting of a news list page in public mutable fields, so one object can carry them
 * all into the page. Implementing Serializable lets it travel in a Bundle or Intent as it is.
 */
package cn.com.elrotor.mobile.common.router.newslist;

import java.io.Serializable;

/**
 * Parameters of a View-era news list page (NewsListActivity, INewsListFragmentService): passed to the list fragment
 * under "NewsListFragmentParams", as a Serializable or as JSON.
 */
public class NewsListParams implements Serializable {
    /**
     * Fields left unset keep Java defaults: null for the strings, false for the flags, and 0 for
     * grid, classType, listType and paddingBottom.
     */
    public String title;
    public String classId;
    public String firstClassId;
    public String url;
    public boolean replaceVideo;
    public boolean enableUpState;
    public int grid;
    public boolean isBannerList;
    public String bannerName;
    public String bannerPicPath;
    public String columnUrl;
    public int classType;
    public int listType;
    public String keyword;
    public String lbo;
    public String id;
    public String zhuantiId;
    public String from;
    /** read by the View-era list pages (NewsListFragment, NewsListPresenter, NewsCategoryFragment) */
    public String adapterMode;
    public boolean showAiRefreshButton;
    public int paddingBottom;
    public String adCodes;
    public boolean isLocalOnly;
    public String labelIds;
    public String entryFrom;
    public String logPrefix;
    /** set by the older News tab's adapter: the list is one page of a tab pager */
    public boolean inTab;
    /** set by the column page (ColumnActivity): the classes its list shows, the column's top picture, and that it hosts the list */
    public String classIds;
    public String topPic;
    /**
     * All fields are public and non-final, so any holder of the object can still change them after
     * it is passed on.
     */
    public boolean isColumnActivity;
}
