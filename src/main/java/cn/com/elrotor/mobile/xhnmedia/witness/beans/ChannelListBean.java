/*
 * Gson response model for the channel list: the "data" array maps onto Datum entries, each holding
 * an id, display name, site address and type string, which WitnessHomePresenter copies into Tag
 * objects for the tabs.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelListBean extends BaseBean {

    @SerializedName("data")
    @Expose
    public List<Datum> channels = null;

    public ChannelListBean(int code, int status, String message) {
        super(code, status, message);
    }

    public ChannelListBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class Datum {

        @SerializedName("ClassID")
        @Expose
        public String classId;

        @SerializedName("ClassCn")
        @Expose
        public String className;

        @SerializedName("SiteUrl")
        @Expose
        public String siteUrl;

        @SerializedName("Type")
        @Expose
        public String type;
    }
}
