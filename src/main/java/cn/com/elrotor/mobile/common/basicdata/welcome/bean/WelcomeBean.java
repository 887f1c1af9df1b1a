/*
 * Gson model of the CGI welcome reply, the type that fetchWelcome emits. BaseBean takes the code,
 * status and message values. The public fields, keyed by @SerializedName, gather splash images,
 * campaign data, publish buttons, navigation and top-bar theming, scheme lists, and record and
 * video limits. Lists start null, so a missing array stays null rather than becoming empty.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc：欢迎页数据
 */
@NotProguard
public class WelcomeBean extends BaseBean {
    @SerializedName("pics")
    @Expose
    public List<WelcomeImage> pics = null;
    @SerializedName("data")
    @Expose
    public List<WelcomeImage> data = null;
    @SerializedName("check")
    @Expose
    public Integer check;
    @SerializedName("PublishTime")
    @Expose
    public Integer publishTime;
    @SerializedName("HdUrl")
    @Expose
    public String hdUrl;
    @SerializedName("ID")
    @Expose
    public String ID;

    @SerializedName("Ishuodong")
    @Expose
    public Integer ishuodong;
    @SerializedName("share")
    @Expose
    public Integer share;
    @SerializedName("huodong")
    @Expose
    public Huodong huodong;

    @SerializedName("update")
    @Expose
    public Integer update;

    @SerializedName("refresh_bg")
    @Expose
    public List<RefreshBg> refreshBg = null;

    /**
     * The field follows the JSON key uid_comemt exactly. Changing the spelling in the annotation
     * would stop the value being read.
     */
    @SerializedName("uid_comemt")
    @Expose
    public List<Integer> uidComemt = null;

    @SerializedName("allow_scheme")
    @Expose
    public List<String> allowScheme = null;

    @SerializedName("allow_scheme_toast")
    @Expose
    public List<String> allowSchemeToast = null;

    @SerializedName("service_tag")
    @Expose
    public String service_tag;

    @SerializedName("record_max_duration")
    @Expose
    public Integer record_max_duration;

    @SerializedName("video_max_size")
    @Expose
    public Integer video_max_size;
    @SerializedName("robot")
    @Expose
    public String robot;

    @SerializedName("uuid_token")
    @Expose
    public String uuidToken;

    @SerializedName("publish")
    @Expose
    public List<Publish> publish = null;

    @SerializedName("news_bottom")
    @Expose
    public NewsBottom newsBottom;

    @SerializedName("news_top_bg")
    @Expose
    public NewsTopBg newsTopBg;

    /**
     * Builds a reply that carries only the status values passed to BaseBean, with every payload
     * field left null.
     */
    public WelcomeBean(int code, int status, String message) {
        super(code, status, message);
    }

    public WelcomeBean(BaseBean baseBean) {
        super(baseBean);
    }

}
