/*
 * Gson model for a news list response: the status comes from BaseBean, plus a refresh time, a
 * description and a Data block. Data gathers several NewsItem lists under different keys (plain,
 * pinned, hot, banner, leader, editor, city) and a few grouping objects, and each is null when its
 * key is absent. NewsItem nests through its data and jumpdata fields, and it keeps video and
 * channel as raw JSON. Most nested classes are inner classes, so building one in code needs an
 * enclosing NewsListBean.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新闻列表类
 */
@NotProguard
public class NewsListBean extends BaseBean {

    /**
     * This is boxed, so null means the key was absent rather than zero.
     */
    @SerializedName("rtime")
    @Expose
    public Integer rtime;
    @SerializedName("desc")
    @Expose
    public String desc;
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Copies the status values one by one, so base must not be null.
     */
    public NewsListBean(BaseBean base) {
        super(base.statecode, base.ErrorID, base.message);
    }

    public NewsListBean(int statecode, int errorid, String message) {
        super(statecode, errorid, message);
    }

    /**
     * Being an inner class, Data can only be built in code from an existing bean, as in bean.new
     * Data().
     */
    @NotProguard
    public class Data {

        @SerializedName("flag")
        @Expose
        public Integer flag;
        /**
         * It has an underscore because default is a Java keyword; the JSON key stays "default".
         */
        @SerializedName("default")
        @Expose
        public Integer _default;
        /**
         * total and totalpages arrive as strings and must be parsed before any arithmetic, and a
         * non-numeric value fails only at that point.
         */
        @SerializedName("total")
        @Expose
        public String total;
        @SerializedName("lasttime")
        @Expose
        public String lasttime;
        @SerializedName("totalpages")
        @Expose
        public String totalpages;
        @SerializedName("menu")
        @Expose
        public List<Menu> menu;
        /**
         * Items can come under "value" or "data"; both fields are kept and each is null when its
         * key is missing, so readers should check both.
         */
        @SerializedName("value")
        @Expose
        public List<NewsItem> value = null;
        @SerializedName("data")
        @Expose
        public List<NewsItem> data = null;
        @SerializedName("gcdt")
        @Expose
        public Gcdt gcdt = null;
        @SerializedName("leader")
        @Expose
        public List<NewsItem> leader = null;
        @SerializedName("editor")
        @Expose
        public List<NewsItem> editor = null;
        @SerializedName("city")
        @Expose
        public List<NewsItem> city = null;
        /** The cloud list's pinned, hot, banner and leader blocks (NewsListWithBannerModel) */
        @SerializedName("top_data")
        @Expose
        public List<NewsItem> top_data = null;
        @SerializedName("hot_data")
        @Expose
        public List<NewsItem> hot_data = null;
        @SerializedName("banner_data")
        @Expose
        public List<NewsItem> banner_data = null;
        /**
         * Unlike the other leader lists, this one is an object that holds an image, a link and its
         * own item list.
         */
        @SerializedName("leader_data")
        @Expose
        public LeaderData leader_data = null;
    }

    @NotProguard
    public class LeaderData {
        @Expose
        @SerializedName("img_url")
        public String img_url;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("data")
        public List<NewsItem> data = null;
    }

    /**
     * 新闻详情
     */
    @NotProguard
    public class NewsItem {

        /**
         * The "" defaults give empty strings rather than null for items made with new, but an
         * explicit JSON null still leaves null, so null checks are still needed.
         */
        @SerializedName("tid")
        @Expose
        public String tId = "";
        @SerializedName("ID")
        @Expose
        public String iD = "";
        @SerializedName("IsDirect")
        @Expose
        public String isDirect = "";
        @SerializedName("Statusdirect")
        @Expose
        public String statusdirect = "";
        @SerializedName("DID")
        @Expose
        public String dID = "";
        @SerializedName("ClassID")
        @Expose
        public String classID = "";
        @SerializedName("ParentID")
        @Expose
        public String parentID = "";
        @SerializedName("biaoqian")
        @Expose
        public String biaoqian = "";
        @SerializedName("Url")
        @Expose
        public String url = "";
        @SerializedName("IsPic")
        @Expose
        public String isPic = "";
        /**
         * Flags such as IsAtlas, IsPic and IsDirect are kept as strings, unlike isBigPic and flag,
         * so compare them as text.
         */
        @SerializedName("IsAtlas")
        @Expose
        public String isAtlas = "";
        @SerializedName("title")
        @Expose
        public String title = "";
        @SerializedName("location")
        @Expose
        public String location;
        /**
         * ratio is a primitive int and reads 0 when the key is absent.
         */
        @SerializedName("ratio")
        @Expose
        public int ratio;
        @SerializedName("IsBigPic")
        @Expose
        public Integer isBigPic;
        @SerializedName("ClassCn")
        @Expose
        public String classCn = "";
        @SerializedName("absContent")
        @Expose
        public String absContent = "";
        @SerializedName("tuji")
        @Expose
        public List<TujiItem> tuji;
        @SerializedName("BigPic")
        @Expose
        public String bigPic = "";
        /**
         * publishTime, pushtime and lastTime are longs read straight from the JSON numbers, with
         * no conversion here.
         */
        @SerializedName("PublishTime")
        @Expose
        public long publishTime;
        @SerializedName("uu")
        @Expose
        public String uu = "";
        @SerializedName("uv")
        @Expose
        public String uv = "";
        @SerializedName("pushtime")
        @Expose
        public long pushtime;
        @SerializedName("pic")
        @Expose
        public String pic = "";
        @SerializedName("ypic")
        @Expose
        public String ypic = "";
        /**
         * The reply value comes twice: once as an int under "reply" and once as a string under
         * "replynumber".
         */
        @SerializedName("reply")
        @Expose
        public int reply;
        @SerializedName("replynumber")
        @Expose
        public String replynumber = "";
        @SerializedName("lasttime")
        @Expose
        public long lastTime;
        @SerializedName("Hits")
        @Expose
        public String hits = "";
        @SerializedName("flag")
        @Expose
        public int flag;
        @SerializedName("isreply")
        @Expose
        public int isreply;
        @SerializedName("ClassIcon")
        @Expose
        public String ClassIcon;

        @SerializedName("zt")
        @Expose
        public int zt;
        @SerializedName("icon")
        @Expose
        public String icon = "";
        @SerializedName("show")
        @Expose
        public String show = "";
        @SerializedName("from")
        @Expose
        public int from;
        @SerializedName("introduction")
        @Expose
        public String introduction = "";//活动简介
        @SerializedName("Checker")
        @Expose
        public String checker;
        /**
         * Items nest here: data holds child items and jumpdata holds one more item, and both are
         * null when absent.
         */
        @SerializedName("data")
        @Expose
        public List<NewsItem> data = null;
        @SerializedName("jumpdata")
        @Expose
        public NewsItem jumpdata = null;

        /**
         * video and channel stay raw JsonElement values, so any JSON shape is accepted and the
         * reader must parse it; live uses the typed WatchTvLive instead.
         */
        @SerializedName("video")
        @Expose
        public JsonElement video;
        @SerializedName("live")
        @Expose
        public WatchTvLive live;
        @SerializedName("channel")
        @Expose
        public JsonElement channel;

        @SerializedName("support")
        @Expose
        public String support;

        @SerializedName("mjz")
        @Expose
        public Witness mjz;

        @SerializedName("title_tag")
        @Expose
        public String title_tag;

        /**
         * The tag background colour comes as a list of strings, while the text colour is a single
         * string.
         */
        @SerializedName("title_tag_bgcolor")
        @Expose
        public List<String> title_tag_bgcolor;

        @SerializedName("title_tag_color")
        @Expose
        public String title_tag_color;


        /**
         * This is boxed like isBigPic, so a missing tnum reads as null.
         */
        @Expose
        @SerializedName("tnum")
        public Integer tnum;

        @Expose
        @SerializedName("ad_tag")
        public String ad_tag;

        /**
         * 当前页面是否是广告
         */
        @SerializedName("isad")
        @Expose
        public int isad = 0;

        /**
         * As an inner class, this no-argument constructor still needs an enclosing bean, as in
         * bean.new NewsItem().
         */
        public NewsItem() {
        }
    }

    /**
     * One picture in an item's tuji list, read from "ImageUrl".
     */
    public class TujiItem {

        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;
    }

    /**
     * This class is static, so it can be built without a NewsListBean; all its live times and
     * states stay strings.
     */
    @NotProguard
    public static class WatchTvLive {

        @SerializedName("livestarts")
        @Expose
        public String livestarts;
        @SerializedName("livestartime")
        @Expose
        public String livestartime;
        @SerializedName("liveendtime")
        @Expose
        public String liveendtime;
        @SerializedName("liveendts")
        @Expose
        public String liveendts;
        @SerializedName("livestatus")
        @Expose
        public String livestatus;
        @SerializedName("livetype")
        @Expose
        public String livetype;
    }


    /**
     * The field names are capitalised to match the JSON keys exactly.
     */
    @NotProguard
    public class Menu {

        @SerializedName("Title")
        @Expose
        public String Title;
        @SerializedName("ID")
        @Expose
        public String ID;
        @SerializedName("IsAtlas")
        @Expose
        public String IsAtlas;
        @SerializedName("ClassID")
        @Expose
        public String ClassID;
        @SerializedName("Url")
        @Expose
        public String Url;
        @SerializedName("pic")
        @Expose
        public String pic;
        @SerializedName("toppic")
        @Expose
        public String toppic;
    }

    /**
     * A picture plus its own item list, read from the "gcdt" block.
     */
    @NotProguard
    public class Gcdt {

        @SerializedName("pic")
        @Expose
        public String pic;
        @SerializedName("data")
        @Expose
        public List<NewsItem> data = null;
    }
}
