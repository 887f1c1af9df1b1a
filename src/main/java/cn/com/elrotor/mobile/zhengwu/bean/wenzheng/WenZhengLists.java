/*
 * One page of Wenzheng_item results with its paging counters. The counters are kept as strings and
 * start as empty strings, not null.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.db.table.Wenzheng_item;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

@NotProguard
public class WenZhengLists implements Serializable {
    /**
     * Row key that the database assigns on insert.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    @DatabaseField
    public String total = "";
    @DatabaseField
    public String per_page = "";
    @DatabaseField
    public String current_page = "";
    @DatabaseField
    public String last_page = "";

    @SerializedName("data")
    public List<Wenzheng_item> datas;
}
