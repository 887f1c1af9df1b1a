/*
 * Gson bean for one account entry. The four @Expose fields are read from JSON by their snake-case
 * keys.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.bean;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One 犇客 (short-video account) in the 犇客 search results; is_search_result tells a match from a
 * recommendation, is_first_item marks the first recommendation.
 */
public class BenKeRecItem extends BaseViewModel {
    @Expose
    @SerializedName("account_id")
    public String account_id;
    @Expose
    @SerializedName("avatar")
    public String avatar;
    @Expose
    @SerializedName("account_name")
    public String account_name;
    @Expose
    @SerializedName("desc")
    public String desc;
    /**
     * These two flags are not mapped from JSON. They stay false until set in code.
     */
    public boolean is_search_result;
    public boolean is_first_item;
}
