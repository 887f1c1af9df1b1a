/*
 * One row of the service list, made of a title and the grid adapter that draws its entries.
 */
package cn.com.elrotor.mobile.zhengwu.db.table;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.ZhengwuBanshiGridAdapter;

/**
 * 办事列表的一行：标题和它的宫格
 */
@NotProguard
public class ZhengwuBanshi_list_item {
    private String title = "";
    /**
     * Gson skips transient fields by default, so JSON parsing never fills the adapter.
     */
    private transient ZhengwuBanshiGridAdapter adapter;

    public String getTitle() {
        return title;
    }

    public ZhengwuBanshiGridAdapter getAdapter() {
        return adapter;
    }
}
