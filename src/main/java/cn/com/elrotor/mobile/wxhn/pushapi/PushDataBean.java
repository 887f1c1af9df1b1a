/*
 * Builds a Gson-serializable snapshot of app, device, user and location data whose fields are
 * filled by initializers from the application instance, shared preferences, android.os.Build and
 * permission checks. Those initializers run on every construction, so each instance reflects the
 * state at the moment it is created. The caller supplies the root status, and the two error fields
 * stay null until assigned.
 */
package cn.com.elrotor.mobile.wxhn.pushapi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.Tools;
import cn.com.elrotor.mobile.wxhn.UMengApplicationInitHandler;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 上报
 */
public class PushDataBean {
    /**
     * Dereferences ComposeBaseApplication.instance, as the status fields below also do, so the
     * application instance must exist before any PushDataBean is built.
     */
    @Expose
    @SerializedName("app_id")
    public String appId = ComposeBaseApplication.instance.getString(R.string.appid);
    @Expose
    @SerializedName("app_version")
    public String appVersion = ComposeBaseApplication.channelName;
    @Expose
    @SerializedName("device_token")
    public String deviceToken = SharedPreferencesTools.getDeviceToken();
    @Expose
    @SerializedName("device_brand")
    public String deviceBrand = android.os.Build.BRAND;
    @Expose
    @SerializedName("device_model")
    public String deviceModel = android.os.Build.MODEL;
    @Expose
    @SerializedName("user_id")
    public String userId = SharedPreferencesTools.getUserInfo("uid");
    @Expose
    @SerializedName("user_name")
    public String userName = SharedPreferencesTools.getUserInfo("nickname");
    @Expose
    @SerializedName("user_mobile")
    public String userMobile = SharedPreferencesTools.getUserInfo("mobile");
    /**
     * Coordinates are read by position, index 1 into lng and index 0 into lat, with a separate
     * getLocationCoordinates call for each field.
     */
    @Expose
    @SerializedName("lng")
    public String lng = SharedPreferencesTools.getLocationCoordinates()[1];
    @Expose
    @SerializedName("lat")
    public String lat = SharedPreferencesTools.getLocationCoordinates()[0];
    /**
     * Location info is read by position, index 5 for country, 2 for province, 0 for city and 4 for
     * area, so an array shorter than six entries makes construction throw.
     */
    @Expose
    @SerializedName("country")
    public String country = SharedPreferencesTools.getLocationInfo()[5];
    @Expose
    @SerializedName("province")
    public String province = SharedPreferencesTools.getLocationInfo()[2];
    @Expose
    @SerializedName("city")
    public String city = SharedPreferencesTools.getLocationInfo()[0];
    @Expose
    @SerializedName("area")
    public String area = SharedPreferencesTools.getLocationInfo()[4];
    @Expose
    @SerializedName("app_build_version")
    public String appBuildVersion = String.valueOf(ComposeBaseApplication.versionCode);
    @Expose
    @SerializedName("device_system_version")
    public String deviceSystemVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
    @Expose
    @SerializedName("root_status")
    public String rootStatus = "0";
    /**
     * Enabled notifications give "1" and disabled ones give "0".
     */
    @Expose
    @SerializedName("notification_status")
    public String notificationStatus = String.valueOf(NotificationManagerCompat.from(ComposeBaseApplication.instance).areNotificationsEnabled() ? 1 : 0);
    /**
     * Only a granted fine-location permission gives "1"; coarse location alone still yields "0".
     */
    @Expose
    @SerializedName("location_status")
    public String locationStatus = String.valueOf(ComposeBaseApplication.instance.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0);
    @Expose
    @SerializedName("device_os")
    public String deviceOs = "1";
    @Expose
    @SerializedName("device_id")
    public String deviceId = Tools.getDeviceId();
    @Expose
    @SerializedName("error_message")
    public Object errorMessage;
    @Expose
    @SerializedName("error_json")
    public Object errorJson;
    /**
     * Reads the value stored under UMengApplicationInitHandler.umidKey, passing an empty string as
     * the default.
     */
    @Expose
    @SerializedName("mac")
    public String mac = SharedPreferencesTools.getString(UMengApplicationInitHandler.umidKey, "");

    public PushDataBean(int rootStatus) {
        // Runs after all field initializers, so the "0" default is always replaced; new
        // PushDataBean(1) ends with rootStatus "1".
        this.rootStatus = String.valueOf(rootStatus);
    }
}
