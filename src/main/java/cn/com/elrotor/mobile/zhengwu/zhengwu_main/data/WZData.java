/*
 * Carries one page of ZWItemViewModel entries with paging counters (current page, last page, page
 * size, total) and a lasttime string. Each field has a plain getter and setter. The ints read as 0
 * and the list and lasttime read as null until they are set.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.data;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel;

import java.util.List;

@NotProguard
public class WZData {
    int current_page;
    List<ZWItemViewModel> data;
    int last_page;
    /**
     * Unlike the other fields, lasttime is public, so it can be read or written directly as well
     * as through its accessors.
     */
    public String lasttime;
    int per_page;
    int total;

    public int getCurrent_page() {
        return this.current_page;
    }

    public List<ZWItemViewModel> getData() {
        return this.data;
    }

    public int getLast_page() {
        return this.last_page;
    }

    public String getLasttime() {
        return this.lasttime;
    }

    public int getPer_page() {
        return this.per_page;
    }

    public int getTotal() {
        return this.total;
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
