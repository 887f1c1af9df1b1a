/*
 * One page of a paged response: the paging counters are kept as strings, plus a list of
 * MyWenZhengFollowViewModel items.
 */
package cn.com.elrotor.mobile.zhengwu.minshengpingtai.db;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@NotProguard
public class My_wenzheng_follow_list implements Serializable {
    public String total = "";
    public String per_page = "";
    public String current_page = "";
    public String last_page = "";
    /**
     * Gson fills this list from the JSON key data, not datas; it stays null when that key is
     * absent because the field has no initial value.
     */
    @SerializedName("data")
    public List<MyWenZhengFollowViewModel> datas;
}
