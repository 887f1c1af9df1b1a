/*
 * Holds one page of ZhengWu_itemViewModel entries plus the current page, last page, page size and
 * total count, each read and written through plain accessors. Unset ints read as 0 and the list
 * reads as null.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.data;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel;

import java.util.List;

@NotProguard
public class WenZhengData {
    int current_page;
    List<ZhengWu_itemViewModel> data;
    int last_page;
    int per_page;
    int total;

    public int getCurrent_page() {
        return this.current_page;
    }

    /**
     * Hands back this same list reference, so callers share it with this object.
     */
    public List<ZhengWu_itemViewModel> getData() {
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

    public void setData(List<ZhengWu_itemViewModel> data) {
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
