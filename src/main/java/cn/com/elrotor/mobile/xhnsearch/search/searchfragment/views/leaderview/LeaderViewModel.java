/*
 * Holds a leader row's title, picture, tag styling and record; the builder and the record start
 * empty, never null.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;

/** A leader found by the search; a tap opens the leader's page with {@link #map} as JSON. */
public class LeaderViewModel extends BaseViewModel {
    /** Title with the keyword highlighted. */
    public SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
    public String pictureUrl;
    public String tagName;
    public java.util.List<String> tagBackgroundColor;
    public String tagFontColor;
    public XZ_leader newsItem = new XZ_leader();
    /** What the leader page reads: the same object as newsItem. */
    public XZ_leader map = newsItem;
}
