/*
 * Holds one channel row's fields; ChannelView reads parentId and parentName to build its
 * navigation on click.
 */
package cn.com.elrotor.mobile.xhnsearch.search.channelview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class ChannelViewModel extends BaseViewModel {
    public String label;
    public String placeholder = "";
    public String parentId;
    public String parentName;
}
