/*
 * Subscription channel list response: Gson reads a version number and a list of named categories,
 * and each category holds its channels. Channel carries the Gson-mapped fields and also plain
 * fields for the v5 menu, which are filled by name or in code. Both nested types are static, so
 * they can be built without an outer bean.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class DingyueListBean extends BaseBean {

    @SerializedName("version")
    @Expose
    public int version;
    /**
     * This is null when the response has no "data" key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<ChannelCategory> data = null;

    /**
     * Copies the three status values field by field, so a null base throws NullPointerException.
     */
    public DingyueListBean(BaseBean base) {
        super(base.statecode, base.ErrorID, base.message);

    }

    public DingyueListBean(int statecode, int errorid, String message) {
        super(statecode, errorid, message);
    }

    /**
     * Static: the v5 menu (DingyueListBeanForRmt) is read by Moshi, which can't build non-static nested classes.
     */
    @NotProguard
    public static class Channel {

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Adsplace")
        @Expose
        public String adsplace;
        @SerializedName("lbo")
        @Expose
        public String lbo;
        @SerializedName("IsAds")
        @Expose
        public String isAds;
        /**
         * Primitive int fields like this one read 0 when the key is absent, while the Integer
         * fields below read null, so only those can tell a missing key from 0.
         */
        @SerializedName("class_type")
        @Expose
        public int class_type;
        @SerializedName("classid")
        @Expose
        public String classid;
        @SerializedName("orders")
        @Expose
        public Integer orders;//默认订阅顺序
        @SerializedName("dingyue_orders")
        @Expose
        public Integer dingyue_orders;//已订阅顺序
        @SerializedName("noLogin")
        @Expose
        public Integer noLogin;
        @SerializedName("flag")
        @Expose
        public Integer flag;
        @SerializedName("defult")
        @Expose
        public Integer defult;
        @SerializedName("isArea")
        @Expose
        public Integer isArea;

        @SerializedName("from")
        @Expose
        public int from;
        // v5/app/getmenu 的栏目字段（NewsSubscribeModel.toXhnDingyueList）
        public String menu_id;
        public String areaId;
        public String area_name;
        public String menu_icon_normal;
        public String menu_icon_selected;
    }

    @NotProguard
    public static class ChannelCategory {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("data")
        @Expose
        public List<Channel> data = null;
    }
}
