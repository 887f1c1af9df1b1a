/*
 * Gson-mapped home-page response whose `data` groups a banner, a notice, a list of function
 * entries, a complaint count, a last-time string and a list of `Complaint` items. Nested classes
 * mirror the nested JSON objects. `Data` points to `Banner`, `Notice` and `Function`, and `Notice`
 * holds a list of `Datum`. Fields marked `@Expose` are read under the JSON key in
 * `@SerializedName`. A missing key leaves its field null, including the boxed `Integer` fields, so
 * readers must null-check before unboxing.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XiangWenHomeBean extends BaseBean {

    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * One banner image (`pic`) with the link (`url`) it opens.
     */
    public class Banner {

        @SerializedName("pic")
        @Expose
        public String pic;
        @SerializedName("url")
        @Expose
        public String url;

    }
    public class Data {

        @Expose
        @SerializedName("banner")
        public Banner banner;

        @Expose
        @SerializedName("notice")
        public Notice notice;

        @Expose
        @SerializedName("function")
        public List<Function> function = null;

        /**
         * Boxed `Integer`, so an absent count stays null instead of 0.
         */
        @Expose
        @SerializedName("complaintTotalNumber")
        public Integer complaintTotalNumber;

        /**
         * Kept as the raw string from the response; this bean does no date parsing.
         */
        @Expose
        @SerializedName("lasttime")
        public String lasttime;

        @Expose
        @SerializedName("complaint")
        public List<Complaint> complaint = null;

    }

    /**
     * One entry of a notice's `data` list, with id, url, type, name and content.
     */
    public class Datum {

        @Expose
        @SerializedName("id")
        public Integer id;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("content")
        public String content;
    }
    public class Function {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("icon")
        public String icon;

        @Expose
        @SerializedName("url")
        public String url;

        /**
         * Nullable badge number for a function entry.
         */
        @Expose
        @SerializedName("badge")
        public Integer badge;

    }
    /**
     * Notice block with its own icon and a list of `Datum` entries.
     */
    public class Notice {

        @Expose
        @SerializedName("icon")
        public String icon;

        @Expose
        @SerializedName("data")
        public List<Datum> data = null;

    }

}
