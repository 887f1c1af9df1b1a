/*
 * Gson model for news search responses, the result type of both SearchApi.searchXhnCloud and
 * SearchApi.searchNews. Data carries two lists of Value under the keys data and value, which are
 * read independently, so either one, both or neither may be present. Paging comes from total and
 * totalPages. Each Value is one article with an optional list of TujiItem images.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XhnSearchResultBean extends BaseBean {
    /**
     * Status-only constructor; data stays null.
     */
    public XhnSearchResultBean(int statecode, int errorId, String message) {
        super(statecode, errorId, message);
    }

    public XhnSearchResultBean(BaseBean baseBean) {
        super(baseBean);
    }

    @SerializedName("data")
    @Expose
    public Data data;


    /**
     * Flags such as IsPic and IsAtlas arrive as Strings, while tnum, reply, PublishTime and
     * IsBigPic are boxed Integer, so a missing key gives null, which must be checked before
     * unboxing.
     */
    public class Value {
        @SerializedName("ID")
        @Expose
        public String id;
        @SerializedName("tid")
        @Expose
        public String tid;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("ypic")
        @Expose
        public String thumbPic;
        @SerializedName("pic")
        @Expose
        public String pic;
        @SerializedName("ClassID")
        @Expose
        public String classId;
        @SerializedName("ClassCn")
        @Expose
        public String classCn;
        @SerializedName("DID")
        @Expose
        public String did;
        @SerializedName("Statusdirect")
        @Expose
        public String statusDirect;
        @SerializedName("Url")
        @Expose
        public String url;
        @SerializedName("IsPic")
        @Expose
        public String isPic;
        @SerializedName("IsAtlas")
        @Expose
        public String isAtlas;
        @SerializedName("tnum")
        @Expose
        public Integer tnum;
        @SerializedName("reply")
        @Expose
        public Integer reply;
        @SerializedName("replynumber")
        @Expose
        public String replyNumber;
        @SerializedName("PublishTime")
        @Expose
        public Integer publishTime;
        @SerializedName("biaoqian")
        @Expose
        public String tag;
        @SerializedName("IsBigPic")
        @Expose
        public Integer isBigPic;
        @SerializedName("BigPic")
        @Expose
        public String bigPic;

        /**
         * Null when the key tuji is absent from the item.
         */
        @SerializedName("tuji")
        @Expose
        public List<TujiItem> tujiItems;
    }

    /**
     * 图集中每个图片item的bean
     */
    @NotProguard
    public class TujiItem {
        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;
    }


    /**
     * Both lists default to null, and Gson replaces only those whose key appears in the response.
     */
    public class Data {
        @SerializedName("data")
        @Expose
        public List<Value> data = null;

        @SerializedName("value")
        @Expose
        public List<Value> value = null;

        @SerializedName("lasttime")
        @Expose
        public String lasttime = null;

        /**
         * total is kept as a String while totalPages is an Integer, so comparing the two needs a
         * parse first.
         */
        @SerializedName("total")
        @Expose
        public String total;
        @SerializedName("totalpages")
        @Expose
        public Integer totalPages;
    }

}
