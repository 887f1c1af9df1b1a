/*
 * One cached type row in the wz_type table. id is the primary key, and title and org_id start as
 * empty strings on a newly built object.
 */
package cn.com.elrotor.mobile.zhengwu.db.table;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 问政类型（投诉报料页的一个 tab），缓存在 ZhengwuDBHelper 的库里
 */
@NotProguard
@DatabaseTable(tableName = "wz_type")
public class WZType implements Serializable {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String org_id = "";

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrg_id() {
        return org_id;
    }
}
