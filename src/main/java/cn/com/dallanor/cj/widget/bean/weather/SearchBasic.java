/*
 * Holds one search hit as Gson fills it, with parent_city and admin_area mapped by
 * @SerializedName. getCityId and getCid both return the cid text, and any absent key makes its
 * getter return null.
 */
package cn.com.dallanor.cj.widget.bean.weather;

import com.google.gson.annotations.SerializedName;

/**
 * 城市搜索到的一个城市：cid 为城市 id（如 CN101010100），名字依次取 location、parent_city、admin_area
 */
public class SearchBasic {
    private String cid;
    private String location;
    @SerializedName("parent_city")
    private String parentCity;
    @SerializedName("admin_area")
    private String adminArea;

    public String getCityId() {
        return cid;
    }

    public String getCid() {
        return cid;
    }

    public String getLocation() {
        return location;
    }

    public String getParentCity() {
        return parentCity;
    }

    public String getAdminArea() {
        return adminArea;
    }

}
