/*
 * Gson model for the comment-reply response. A top-level "data" object holds a "total" count and a
 * "data" array, and each array element is a Support record for one reply. When Gson is set to
 * require @Expose, only marked fields are mapped. Each @SerializedName gives the JSON key, which
 * differs from the Java name for addtime, newsid, reply_content and IsAtlas.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class CommentReplyListBean extends BaseBean {

    @SerializedName("data")
    @Expose
    public Data data;

    public CommentReplyListBean(BaseBean badSeed) {
        super(badSeed);
    }

    public class Data {

        @SerializedName("total")
        @Expose
        public Integer total;
        @SerializedName("data")
        @Expose
        public List<Support> supports = null;
    }

    public class Support {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uid")
        @Expose
        public Integer uid;
        @SerializedName("username")
        @Expose
        public String username;
        @SerializedName("avatar")
        @Expose
        public String avatar;
        /**
         * An integer time value, turned into display text by DateUtil.getStrTime in the model.
         */
        @SerializedName("addtime")
        @Expose
        public Integer addTime;
        @SerializedName("author")
        @Expose
        public String author;
        @SerializedName("cid")
        @Expose
        public String cid;
        @SerializedName("newsid")
        @Expose
        public String newsId;
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("reply_content")
        @Expose
        public String replyContent;
        @SerializedName("IsAtlas")
        @Expose
        public String isAtlas;
    }
}
