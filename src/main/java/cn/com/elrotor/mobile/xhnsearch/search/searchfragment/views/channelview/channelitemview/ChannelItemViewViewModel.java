/*
 * Data for one channel chip; name, pinyin and keyword default to empty strings rather than null.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/** One matching channel; a tap opens its column list. */
public class ChannelItemViewViewModel extends BaseViewModel {
    /** The channel's class id. */
    public String displayName = "";
    public String channelName = "";
    public String classType;
    /** Pinyin of the channel name, for matching Latin input. */
    public String pingyin = "";
    /** The keyword that matched, highlighted in the name. */
    public String keyword = "";

    /**
     * Returns displayName unchanged, because the id lives in that field and not in channelName.
     */
    public String getChannelId() {
        return displayName;
    }

    /**
     * classType has no default, so this returns null until a caller sets it.
     */
    public String getChannelType() {
        return classType;
    }
}
