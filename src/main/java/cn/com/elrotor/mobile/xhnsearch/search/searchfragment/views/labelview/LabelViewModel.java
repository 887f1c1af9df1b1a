/*
 * Holds the text of one section label and whether a tag is shown; hasTag starts false, so only
 * callers that set it get the tag.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/** A section label in the search results, e.g. "新闻". */
public class LabelViewModel extends BaseViewModel {
    public String title;
    /** The first entry under the label carries a title tag. */
    public boolean hasTag;

    public LabelViewModel(String title) {
        this.title = title;
    }
}
