/*
 * Gson fills it; getBasicList and getBasic return the same list, which is null when the response
 * lacks basic.
 */
package cn.com.dallanor.cj.widget.bean.weather;

import java.util.List;

/**
 * 城市搜索（sdk/find）的一组结果
 */
public class Search {
    private String status;
    private List<SearchBasic> basic;

    public String getStatus() {
        return status;
    }

    public List<SearchBasic> getBasicList() {
        return basic;
    }

    public List<SearchBasic> getBasic() {
        return basic;
    }
}
