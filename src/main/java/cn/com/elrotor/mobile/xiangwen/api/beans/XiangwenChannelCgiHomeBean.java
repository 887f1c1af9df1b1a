/*
 * Gson-mapped channel home response carrying `rtime`, `desc` and a `data` object with a carousel
 * item (`lunbotu`), headline (`toutiao`) and video (`shipin`) items plus a top menu. Each `Item`
 * groups a column id and title with a list of `NewsListBean.NewsItem`. The constructors let
 * callers build the bean directly from status fields, or copy them from another `BaseBean`.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class XiangwenChannelCgiHomeBean extends BaseBean {

    @Expose
    @SerializedName("rtime")
    public Integer rtime;

    /**
     * 描述
     */
    @Expose
    @SerializedName("desc")
    public String desc;

    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Copies only `statecode`, `ErrorID` and `message` from the given bean; `rtime`, `desc` and
     * `data` stay unset.
     */
    public XiangwenChannelCgiHomeBean(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

    public XiangwenChannelCgiHomeBean(int statecode, int errorID, String message) {
        super(statecode, errorID, message);
    }

    /**
     * Non-static inner class, so instances are tied to an enclosing bean.
     */
    @NotProguard
    public class Data {

        @Expose
        @SerializedName("lunbotu")
        public Item lunbotu;

        /**
         * 顶部导航
         */
        @Expose
        @SerializedName("menu")
        public List<NewsListBean.Menu> menu;

        @Expose
        @SerializedName("toutiao")
        public Item toutiao;

        @Expose
        @SerializedName("shipin")
        public Item shipin;

    }

    /**
     * Static nested class, so it can be created without an outer bean instance.
     */
    @NotProguard
    public static class Item {

        /**
         * 栏目ID
         */
        @Expose
        @SerializedName("id")
        public String id;

        /**
         * 栏目名称
         */
        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("value")
        public List<NewsListBean.NewsItem> value = null;

        @Expose
        @SerializedName("pic")
        public String pic;

        /**
         * Gson matches keys case-sensitively, so `Title` and `title` are separate JSON fields that
         * fill separate Java fields.
         */
        @Expose
        @SerializedName("Title")
        public String Title;

    }

}
