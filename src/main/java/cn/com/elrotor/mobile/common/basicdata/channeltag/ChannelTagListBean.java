/*
 * Gson mapping for a channel tag list: each entry under "data" is a group with a title, a class id
 * and its classes, read from the JSON key "class" because class is a Java keyword.
 */
package cn.com.elrotor.mobile.common.basicdata.channeltag;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelTagListBean extends BaseBean {
    /**
     * Passes the envelope fields to BaseBean.
     */
    public ChannelTagListBean(int statecode, int time, String message) {
        super(statecode, time, message);
    }

    @SerializedName("data")
    @Expose
    public List<Datum> datumList = null;

    public class Datum {

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("classid")
        @Expose
        public String classId;
        @SerializedName("class")
        @Expose
        public List<Clas> classes = null;

    }

    public static class Clas {

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("classid")
        @Expose
        public String classId;
        @SerializedName("lbo")
        @Expose
        public String lbo;
        @SerializedName("from")
        @Expose
        public String from;
        public String classTag;

    }
}
