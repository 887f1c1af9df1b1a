/*
 * Holds the row's text in two fields; content is copied from title when the object is built, so
 * later edits to title leave content unchanged.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/** The row under a short title-search result that switches to searching the full text. */
public class TryAllContentViewModel extends BaseViewModel {
    public String title = "试试全文搜索";
    public String content = title;
}
