/*
 * ORMLite row of the dingyue_list_xhn table, keyed by menu_id; the base class's display-name
 * accessors are overridden to use this class's own displayName column.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 新湖南客户端的频道（订阅）表：以栏目 menu_id 为主键，displayName 为频道 classid
 */
@DatabaseTable(tableName = "dingyue_list_xhn")
public class Dingyue_list_xhn extends Dingyue_list_base {
    /**
     * id = true makes menu_id the primary key, so no two rows can share one.
     */
    @DatabaseField(id = true)
    private String menu_id;

    @DatabaseField
    private String displayName;

    public String getMenuId() {
        return menu_id;
    }

    public void setMenuId(String menuId) {
        this.menu_id = menuId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
