/*
 * Holds one page of ZWAppentranceItemViewModel entries together with paging counters: the current
 * page, the last page, the page size and the total count. Each field has a plain getter and
 * setter. The int fields read as 0 and the list reads as null until they are set.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.data;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.views.ZWAppentranceItemViewModel;

import java.util.List;

@NotProguard
public class WZAppentranceData {
    int current_page;
    List<ZWAppentranceItemViewModel> data;
    int last_page;
    int per_page;
    int total;

    public int getCurrent_page() {
        return this.current_page;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it show up in
     * this object.
     */
    public List<ZWAppentranceItemViewModel> getData() {
        return this.data;
    }

    public int getLast_page() {
        return this.last_page;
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

    public void setData(List<ZWAppentranceItemViewModel> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
