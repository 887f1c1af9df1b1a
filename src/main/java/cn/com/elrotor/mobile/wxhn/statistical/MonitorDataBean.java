/*
 * Holds one event for Gson to write as JSON, with each exposed field under its @SerializedName
 * key. The app, device and user fields are filled from application and preference state when an
 * instance is built, so a bean keeps the user values stored at that moment.
 * ComposeBaseApplication.instance must already be set, or the app_id initializer throws
 * NullPointerException.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.utils.Tools;
import cn.com.elrotor.mobile.wxhn.xhn_umeng.R;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

@NotProguard
public class MonitorDataBean {
    @Expose
    @SerializedName("app_version")
    public String app_version = ComposeBaseApplication.channelName;

    @Expose
    @SerializedName("app_id")
    public String app_id = ComposeBaseApplication.instance.getString(R.string.appid);

    @Expose
    @SerializedName("device_id")
    public String device_id = Tools.getDeviceId();

    @Expose
    @SerializedName("user_id")
    public String user_id = SharedPreferencesTools.getUserInfo("uid");

    @Expose
    @SerializedName("user_name")
    public String user_name = SharedPreferencesTools.getUserInfo("nickname");

    @Expose
    @SerializedName("mobile")
    public String mobile = SharedPreferencesTools.getUserInfo("mobile");

    @Expose
    @SerializedName("os")
    public String os = "android";

    @Expose
    @SerializedName("event_id")
    public String event_id = "";

    @Expose
    @SerializedName("params")
    public Map<String, String> params = new HashMap<>();
}
