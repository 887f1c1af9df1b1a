/*
 * Holds one brief row's strings, copied from an action by ComplaintBriefModel and shown by
 * ComplaintBriefRecyclerViewItemView.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class ComplaintBriefRecyclerViewItemViewModel extends BaseViewModel {

    public String id;
    public String title;
    /**
     * Holds only the action's first picture, or null when it has none.
     */
    public String picture;
    public String summary;
    public String url;
    /** 详情类型 */
    public String type;
}
