/*
 * Gson model of a recommended-list response. On top of VocBaseResponse it reads lasttime, rtime,
 * desc and a data list whose items are NewsListBean.NewsItem, not the NewsItem declared here. In
 * the nested classes, BaseNewsItem holds the shared item fields, while NewsItem and
 * NewsItemRelated add PublishTime as a number or as a string. Data, Gcdt, LeaderData and Menu
 * group item lists into sections. Items can nest, because BaseNewsItem.data and jumpdata hold
 * further NewsItem objects, so one JSON item can carry a whole sub-list.
 */
package cn.com.elrotor.mobile.common.beans.videos;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.beans.LivePackage;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@NotProguard
public class BenRecommendedListBean extends VocBaseResponse {
    /**
     * A string here, while items read the same key into a long; Gson converts each by its declared
     * type, so this one keeps the raw text.
     */
    @Expose
    @SerializedName("lasttime")
    public String lasttime = "";
    /**
     * Boxed, so it stays null when the key is absent, whereas int fields read 0.
     */
    @Expose
    @SerializedName("rtime")
    public Integer rtime;

    @Expose
    @SerializedName("desc")
    public String desc;
    /**
     * Elements are NewsListBean.NewsItem, so the fields filled in follow that class and not the
     * item classes below.
     */
    @Expose
    @SerializedName("data")
    public List<NewsListBean.NewsItem> datas;

    /**
     * PublishTime becomes a long, so "PublishTime": 42 and "PublishTime": "42" both give 42, while
     * non-numeric text makes parsing fail.
     */
    @NotProguard
    public class NewsItem extends BaseNewsItem implements Serializable {
        @Expose
        @SerializedName("PublishTime")
        public long  publishTime;
    }

    /**
     * Same shape as NewsItem, but PublishTime keeps the raw string, so "42" stays "42".
     */
    @NotProguard
    public class NewsItemRelated extends BaseNewsItem implements Serializable {
        @Expose
        @SerializedName("PublishTime")
        public String  publishTime;
    }

    /**
     * Shared by both item classes; the keys mix cases ("ID", "title", "Url"), and each must match
     * the JSON exactly.
     */
    @NotProguard
    public class BaseNewsItem implements Serializable {

        @Expose
        @SerializedName("ID")
        public String iD = "";
        @Expose
        @SerializedName("DID")
        public String dID = "";
        @Expose
        @SerializedName("ClassID")
        public String classID = "";
        @Expose
        @SerializedName("ParentID")
        public String parentID = "";
        @Expose
        @SerializedName("IsPic")
        public String isPic = "";
        @Expose
        @SerializedName("IsAtlas")
        public String isAtlas = "";
        @Expose
        @SerializedName("title")
        public String title = "";
        @Expose
        @SerializedName("editor_text")
        public String editor_text = "";
        @Expose
        @SerializedName("ClassCn")
        public String classCn = "";
        @Expose
        @SerializedName("absContent")
        public String absContent = "";

        @Expose
        @SerializedName("BigPic")
        public String bigPic = "";

        @Expose
        @SerializedName("KeyWords")
        public String keyWords;
        @Expose
        @SerializedName("Checker")
        public String checker;
        @Expose
        @SerializedName("uu")
        public String uu = "";

        @Expose
        @SerializedName("uv")
        public String uv = "";

        @Expose
        @SerializedName("zt")
        public int zt;

        /**
         * Read as a number, as is lastTime below, which uses the same "lasttime" key that the
         * outer class reads as a string.
         */
        @Expose
        @SerializedName("pushtime")
        public long pushtime;

        @Expose
        @SerializedName("pic")
        public String pic = "";

        @Expose
        @SerializedName("ypic")
        public String ypic = "";

        @Expose
        @SerializedName("ratio")
        public int ratio;

        @Expose
        @SerializedName("uitype")
        public int uitype;

        @Expose
        @SerializedName("uiimg")
        public String uiimg;

        @Expose
        @SerializedName("ClassIcon")
        public String ClassIcon;

        @Expose
        @SerializedName("location")
        public String location;

        @Expose
        @SerializedName("lasttime")
        public long lastTime;
        @Expose
        @SerializedName("replynumber")
        public String replynumber = "";
        @Expose
        @SerializedName("reply")
        public int reply;

        @Expose
        @SerializedName("support")
        public String support;
        @Expose
        @SerializedName("isreply")
        public int isreply;
        @Expose
        @SerializedName("issupport")
        public int issupport;
        /**
         * Boxed like tnum, so an absent key is null rather than 0.
         */
        @Expose
        @SerializedName("IsBigPic")
        public Integer isBigPic;

        @Expose
        @SerializedName("IsDirect")
        public String isDirect = "";

        @Expose
        @SerializedName("Statusdirect")
        public String statusdirect = "";

        @Expose
        @SerializedName("Hits")
        public String hits = "";

        @Expose
        @SerializedName("icon")
        public String icon = "";

        @Expose
        @SerializedName("Url")
        public String url = "";
        @Expose
        @SerializedName("show")
        public String show = "";

        @Expose
        @SerializedName("showchannelname")
        public int showchannelname;

        @Expose
        @SerializedName("introduction")
        public String introduction = "";
        /**
         * Parsed as a nested LivePackage object.
         */
        @Expose
        @SerializedName("live")
        public LivePackage live;

        @Expose
        @SerializedName("ad_tag")
        public String ad_tag;

        @Expose
        @SerializedName("tnum")
        public Integer tnum;
        @Expose
        @SerializedName("source")
        public String source = "";

        /**
         * Kept as a raw JsonElement, so any JSON shape is accepted and must be interpreted by
         * whoever reads it.
         */
        @Expose
        @SerializedName("channel")
        public JsonElement channel;

        @SerializedName("media")
        public JsonElement media;

        @Expose
        @SerializedName("mjz")
        public Witness mjz;


        /**
         * A list of TujiItem, each holding one image URL.
         */
        @Expose
        @SerializedName("tuji")
        public List<TujiItem> tuji;


        @SerializedName("topicid_media")
        public JsonElement topicid_media;

        /**
         * 二级栏目相关内容 标题、副标题、组件背景色
         */
        @Expose
        @SerializedName("title_tag")
        public String title_tag;
        @Expose
        @SerializedName("title_tag_color")
        public String title_tag_color;
        /**
         * Declared as a list, so the JSON value must be an array of strings.
         */
        @Expose
        @SerializedName("title_tag_bgcolor")
        public List<String> title_tag_bgcolor;

        /**
         * 跳转多级子新闻列表
         */
        @Expose
        @SerializedName("data")
        public List<NewsItem> data = null;

        /**
         * 跳转h5页地址
         */
        @Expose
        @SerializedName("jumpdata")
        public NewsItem jumpdata = null;

        /**
         * Plain ints such as this read 0 when the key is missing, the same as the initial value.
         */
        @Expose
        @SerializedName("isad")
        public int isad = 0;

        @Expose
        @SerializedName("biaoqian")
        public String biaoqian = "";

        @Expose
        @SerializedName("from")
        public int from;

        /*话题相关参数*/
        @Expose
        @SerializedName("is_video_topic")
        public int is_video_topic = 0; //是否是话题

        @Expose
        @SerializedName("topic_title")
        public String topic_title = ""; // 话题名称

        @Expose
        @SerializedName("topic_id")
        public int topic_id = 0; //话题id

        @Expose
        @SerializedName("topic_pic")
        public String topic_pic = ""; //话题图

        @Expose
        @SerializedName("topic_num")
        public int topic_num = 0;  //话题下视频数量

        @Expose
        @SerializedName("topic_url")
        public String topic_url = "";  //话题H5页面url

        @Expose
        @SerializedName("is_media")
        public int is_media = 0;

        @Expose
        @SerializedName("topicid_is_media")
        public int topicid_is_media = 0;

        /**
         * Raw JsonElement, left for later interpretation like channel and media.
         */
        @Expose
        @SerializedName("video")
        public JsonElement video;

        @Expose
        @SerializedName("tid")
        public String tId = "";
        /**
         * Shares the "flag" key with Data.flag, but here it is a primitive int.
         */
        @Expose
        @SerializedName("flag")
        public int flag;
    }

    /**
     * Pairs a list of items with a single picture string.
     */
    @NotProguard
    public class Gcdt {

        @Expose
        @SerializedName("data")
        public List<NewsItem> data = null;
        @Expose
        @SerializedName("pic")
        public String pic;
    }

    /**
     * An image URL, a link and a list of items for the leader section.
     */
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
     * Groups several item lists under separate keys; each list starts as null and stays null when
     * its key is absent.
     */
    @NotProguard
    public class Data {
        /**
         * A single item, not a list.
         */
        @Expose
        @SerializedName("news")
        public NewsItem news = null;

        @Expose
        @SerializedName("value")
        public List<NewsItem> value = null;
        @Expose
        @SerializedName("data")
        public List<NewsItem> data = null;

        @Expose
        @SerializedName("top_data")
        public List<NewsItem> top_data = null;

        @Expose
        @SerializedName("hot_data")
        public List<NewsItem> hot_data = null;
        @Expose
        @SerializedName("flag")
        public Integer flag;

        @Expose
        @SerializedName("lasttime")
        public String lasttime = "";

        @Expose
        @SerializedName("gcdt")
        public Gcdt gcdt = null;

        @Expose
        @SerializedName("leader")
        public List<NewsItem> leader = null;

        @Expose
        @SerializedName("editor")
        public List<NewsItem> editor = null;

        @Expose
        @SerializedName("city")
        public List<NewsItem> city = null;

        @Expose
        @SerializedName("default")
        public Integer _default;

        @Expose
        @SerializedName("banner_data")
        public List<NewsItem> banner_data = null;

        @Expose
        @SerializedName("leader_data")
        public LeaderData leader_data = null;

        /**
         * The totals arrive as strings here, and this class does no numeric conversion.
         */
        @Expose
        @SerializedName("total")
        public String total;
        @Expose
        @SerializedName("totalpages")
        public String totalpages;

        @Expose
        @SerializedName("menu")
        public List<Menu> menu;
    }

    /**
     * Menu keys are capitalised and the fields keep those exact names.
     */
    @NotProguard
    public class Menu {
        @Expose
        @SerializedName("ID")
        public String ID;
        @Expose
        @SerializedName("ClassID")
        public String ClassID;
        @Expose
        @SerializedName("Title")
        public String Title;
        @Expose
        @SerializedName("IsAtlas")
        public String IsAtlas;
        @Expose
        @SerializedName("Url")
        public String Url;
        @Expose
        @SerializedName("pic")
        public String pic;
        @Expose
        @SerializedName("toppic")
        public String toppic;
    }

    /**
     * Holds one image URL for an entry in BaseNewsItem.tuji.
     */
    public class TujiItem {
        @Expose
        @SerializedName("ImageUrl")
        public String ImageUrl;
    }
}
