/*
 * Holds the data for one activity row as plain public fields with no logic, so each caller sets
 * the fields its source provides and the view reads them directly.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One activity (活动) row in the search results. Filled by the composite search model, the activity
 * search model and the service/activity model, each with its own field names.
 */
public class ActivityViewModel extends BaseViewModel {
    /** Label of the section the row belongs to, e.g. "活动". */
    public String label;
    public boolean isFirst;
    /**
     * Time display is on unless a caller turns it off.
     */
    public boolean showTime = true;
    public String title;
    public String context;
    public String picUrl;
    public String coverImg;
    public String icon;
    public String activityTime;
    public String time;
    /** 1 = ongoing. */
    public int state;
    public int status;
    /**
     * Boxed, so unlike state and status it can stay null when no code was supplied.
     */
    public Integer stateCode;
    public String activityId;
    public String aid;
    public String docId;
    public String url;
    public String docUrl;
    public String eventId = "search_activity_click";

    public ActivityViewModel(String label) {
        this.label = label;
    }
}
