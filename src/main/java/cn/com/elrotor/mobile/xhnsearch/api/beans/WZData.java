/*
 * One page of petition search results inside WZPackage: paging counters plus the item list, filled
 * from JSON keys that match the field names.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel;

import java.util.List;

/**
 * 问政搜索bean 的data字段
 */
@NotProguard
public class WZData {
    int total;
    int per_page;
    int current_page;
    int last_page;
    /**
     * Public as well as exposed through getLasttime, so it can be read or replaced directly.
     */
    public String lasttime;
    /**
     * Items are deserialised straight into ZWItemViewModel; a response without this key leaves the
     * list null.
     */
    List<ZWItemViewModel> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ZWItemViewModel> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getLasttime() {
        return lasttime;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<ZWItemViewModel> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
