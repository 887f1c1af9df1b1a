/*
 * Holds a block title and the matching channel items; both list fields point at one ArrayList.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview.ChannelItemViewViewModel;

/** The "频道" block of the search results: the channels whose name or pinyin matches the keyword. */
public class SearchResultChannelViewModel extends BaseViewModel {
    public String title;
    public List<ChannelItemViewViewModel> channelList = new ArrayList<>();
    /** The same list as channelList, under the name the view reads. */
    public List<ChannelItemViewViewModel> channelItemViewViewModels = channelList;
}
