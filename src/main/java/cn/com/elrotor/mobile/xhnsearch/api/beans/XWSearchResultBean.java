/*
 * Gson model for the TS search response that SearchApi.searchTs requests: the BaseBean status
 * fields plus a list of Value hits, each with an optional list of Image entries.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 信为号新闻搜索结果容器类
 */
public class XWSearchResultBean extends BaseBean {
    public XWSearchResultBean(int statecode, int errorId, String message) {
        super(statecode, errorId, message);
    }

    public XWSearchResultBean(BaseBean baseBean) {
        super(baseBean);
    }

    /**
     * Stays null when the response has no data key, so callers must check it before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<Value> data = null;


    /**
     * id, isNews, isAtlas and zan are primitive ints, so a missing key reads as 0 rather than
     * null; the other fields are Strings.
     */
    public class Value {

        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("isNews")
        @Expose
        public int isNews;
        @SerializedName("isAtlas")
        @Expose
        public int isAtlas;
        @SerializedName("views")
        @Expose
        public String views;
        @SerializedName("format_time")
        @Expose
        public String formatTime;
        @SerializedName("cat_name")
        @Expose
        public String catName;
        @SerializedName("pushTitle")
        @Expose
        public String pushTitle;
        @SerializedName("location")
        @Expose
        public String location;
        @SerializedName("cid")
        @Expose
        public String cid;
        @SerializedName("area")
        @Expose
        public String area;
        @SerializedName("zan")
        @Expose
        public int zan;

        /**
         * The field is named images while its JSON key is imgs; each entry carries only a url.
         */
        @SerializedName("imgs")
        @Expose
        public List<Image> images;

    }


    /**
     * 数据实体：图片
     */
    @NotProguard
    public class Image {

        @SerializedName("url")
        @Expose
        public String url;

    }
}
