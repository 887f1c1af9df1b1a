/*
 * Describes the Gson-mapped detail response for a single post: the base response fields plus a
 * WZDetail record holding its text, counters, image lists and like state.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WZDetailBean extends BaseBean {

    /**
     * Copies only the base fields from another bean, leaving data null.
     */
    public WZDetailBean(BaseBean baseBean) {
        super(baseBean);
    }

    @SerializedName("data")
    public WZDetail data;

    /**
     * Static nested class, so instances hold no reference to an enclosing bean.
     */
    public static class WZDetail {
        @SerializedName("NewsID")
        public String newsId;

        @SerializedName("gov_name")
        public String govName;

        @SerializedName("leader_title")
        public String leaderTitle;

        @SerializedName("org_id")
        public int orgId;

        /**
         * The JSON carries the add time twice, as text under "add_time" and as a number under
         * "AddTime", and each is kept in its own field.
         */
        @SerializedName("add_time")
        public String addTimeText;

        @SerializedName("AddTime")
        public long addTime;

        @SerializedName("check_state")
        public int checkState;

        @SerializedName("Title")
        public String title;

        @SerializedName("Content")
        public String content;

        @SerializedName("hits")
        public int hits;

        @SerializedName("top")
        public int top;

        @SerializedName("receipts")
        public int receipts;

        @SerializedName("likes")
        public int likes;

        @SerializedName("comments")
        public int comments;

        /**
         * Both image lists start empty. When Gson builds WZDetail through its no-argument
         * constructor and the key is absent, the field stays an empty list, but an explicit JSON
         * null still sets it to null.
         */
        @SerializedName("imgs")
        public ArrayList<String> imgs = new ArrayList<String>();

        @SerializedName("thumb_imgs")
        public ArrayList<String> thumbImgs = new ArrayList<String>();

        @SerializedName("thumbed")
        public boolean thumbed;
        
        /**
         * 预览地址
         */
        @SerializedName("priview_url")
        public String previewUrl;
    }
}
