/*
 * Gson model for a petition search response: the BaseBean status fields plus a Data page that
 * holds a list of Datum entries. Each field is bound to its JSON key by @SerializedName, and
 * @Expose has an effect only when the Gson instance is built to require it.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问政搜索返回结果的bean
 */
public class WenzhengSearchResultBean extends BaseBean {
    /**
     * Builds a bean with status fields only; data stays null until it is set or deserialised.
     */
    public WenzhengSearchResultBean(int statecode, int errorId, String message) {
        super(statecode, errorId, message);
    }

    /**
     * Copies the status fields from an existing BaseBean through the superclass constructor; data
     * is not copied.
     */
    public WenzhengSearchResultBean(BaseBean baseBean) {
        super(baseBean);
    }

    @SerializedName("data")
    @Expose
    public Data data;


    /**
     * One search hit. Its numeric fields are boxed Integer, so a key missing from the JSON leaves
     * null, and unboxing that into an int throws NullPointerException.
     */
    public class Datum {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("object_type")
        @Expose
        public Integer objectType;
        @SerializedName("anonymous")
        @Expose
        public Integer anonymous;
        @SerializedName("submitter_id")
        @Expose
        public Integer submitterId;
        @SerializedName("submitter_name")
        @Expose
        public String submitterName;
        @SerializedName("submitter_phone")
        @Expose
        public String submitterPhone;
        @SerializedName("device")
        @Expose
        public Integer device;
        @SerializedName("receipts")
        @Expose
        public Integer receipts;
        @SerializedName("hits")
        @Expose
        public Integer hits;
        @SerializedName("comments")
        @Expose
        public Integer comments;
        @SerializedName("likes")
        @Expose
        public Integer likes;
        @SerializedName("check_time")
        @Expose
        public String checkTime;
        @SerializedName("create_time")
        @Expose
        public String createTime;
        @SerializedName("gov_name")
        @Expose
        public String govName;
        @SerializedName("leader_title")
        @Expose
        public String leaderTitle;
        @SerializedName("type_title")
        @Expose
        public String typeTitle;
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("detail_url")
        @Expose
        public String detailUrl;
        /**
         * Stays null when the response has no pics key.
         */
        @SerializedName("pics")
        @Expose
        public List<String> pics = null;
    }

    /**
     * Paging wrapper. The JSON key "data" appears twice: once for this object, and once inside it
     * for the list of hits.
     */
    public class Data {

        @SerializedName("total")
        @Expose
        public Integer total;
        @SerializedName("per_page")
        @Expose
        public Integer perPage;
        @SerializedName("current_page")
        @Expose
        public Integer currentPage;
        @SerializedName("last_page")
        @Expose
        public Integer lastPage;
        /**
         * Named items in Java even though its JSON key is "data".
         */
        @SerializedName("data")
        @Expose
        public List<Datum> items = null;
        /**
         * Kept as the String received under last_order_id, with no parsing.
         */
        @SerializedName("last_order_id")
        @Expose
        public String lastOrderId;

    }
}
