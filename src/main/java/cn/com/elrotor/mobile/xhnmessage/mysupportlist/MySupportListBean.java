/*
 * Gson-mapped response for the support list: the top-level data object carries a total and a
 * nested data array whose entries become Support objects, e.g.
 * {"data":{"total":2,"data":[{"uid":5,"newsid":9,"content":"ok"}]}}.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class MySupportListBean extends BaseBean {
    public MySupportListBean(BaseBean baseBean) {
        super(baseBean);
    }

    /**
     * Inner payload; supportList starts null and stays null if the JSON holds no data array.
     */
    public class Data {

        @SerializedName("total")
        @Expose
        public Integer total;
        @SerializedName("data")
        @Expose
        public List<Support> supportList = null;

    }

    /**
     * One support record whose JSON keys differ from the field names, e.g. uid maps to userId,
     * addtime to addTime and IsAtlas to isAtlas.
     */
    public class Support {

        @SerializedName("uid")
        @Expose
        public Integer userId;
        @SerializedName("username")
        @Expose
        public String userName;
        @SerializedName("avatar")
        @Expose
        public String avatar;
        @SerializedName("addtime")
        @Expose
        public Integer addTime;
        @SerializedName("id")
        @Expose
        public String supportId;
        @SerializedName("author")
        @Expose
        public String author;
        @SerializedName("newsid")
        @Expose
        public Integer newsId;
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("comment_id")
        @Expose
        public String commentId;
        @SerializedName("IsAtlas")
        @Expose
        public String isAtlas;
    }
    @SerializedName("data")
    @Expose
    public Data data;
}
