/*
 * Serializable holder for one parent subscription row: a title that defaults to an empty string
 * and a count of subscriptions under that type that defaults to zero, each with a plain getter and
 * setter.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.bean;

import java.io.Serializable;

public class DingyueParent implements Serializable {
    /**
     * <p>
     * 一条订阅数据的第一行数据
     * </p>
     * <p>
     * 父订阅
     * </p>
     */
    private String title = "";
    /**
     * <p>
     * 该类型下订阅的个数
     * </p>
     */
    private int count = 0;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
